// Stand-in for the gzh ad/analytics SDK's debug log.
package app.base.core.util

import android.util.Log

fun logDebug(msg: String) {
    Log.d("YSdkDebug", msg)
}
