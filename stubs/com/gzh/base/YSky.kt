// Stand-in for the gzh ad/analytics SDK (com.gzh.base): the app facts the SDK hands to its requests.
package com.gzh.base

import android.content.pm.PackageManager
import com.gzh.base.ybase.YBastApp
import com.gzh.base.yuts.YMmkvUtils

object YSky {

    /** The app the requests come from: its package name. */
    fun getAppSource(): String = YBastApp.yApp!!.packageName

    /** The fid that device activation stored, "" before it. */
    fun getRegisterId(): String = YMmkvUtils.getString("fid", "")

    /** The channel named by the application meta-data "CHANNEL", "" when it names none. */
    fun getCnl(): String {
        val app = YBastApp.yApp!!
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get("CHANNEL")?.toString() ?: ""
    }

    /** The app's version name. */
    fun getVersion(): String {
        val app = YBastApp.yApp!!
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
