// Stand-in for the gzh ad/analytics SDK (com.gzh.base): the device fields of its registration.
package com.gzh.base.yuts

import android.os.Build
import com.gzh.base.YSky

object XDeviceUtil {

    /** A new map on each read, so a caller may add its own fields. */
    val deviceTrackRegiste: MutableMap<String, Any>
        get() = hashMapOf(
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "os_version" to Build.VERSION.RELEASE,
            "app_source" to YSky.getAppSource(),
            "app_version" to YSky.getVersion()
        )
}
