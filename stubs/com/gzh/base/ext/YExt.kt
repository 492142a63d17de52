// Stand-in for the gzh ad/analytics SDK (com.gzh.base): its device-id and config helpers.
package com.gzh.base.ext

import android.provider.Settings
import com.gzh.base.ybase.YBastApp
import com.gzh.base.yuts.YMmkvUtils
import java.util.UUID

/**
 * Hands the device id, passed through [transform], to [result]: the ANDROID_ID, or where there is
 * none a random UUID stored once under "device_id".
 */
fun initDeviceId(result: XResult, transform: (String) -> String) {
    val app = YBastApp.yApp!!
    var id: String? = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
    if (id.isNullOrEmpty()) {
        id = YMmkvUtils.getString("device_id", "")
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString()
            YMmkvUtils.set("device_id", id)
        }
    }
    result.result(transform(id))
}

/**
 * The SDK decodes its config here with its own scheme. The stand-in has no decoder: it hands the
 * input back unchanged, so configs are plain JSON.
 */
fun decode(input: String): String = input
