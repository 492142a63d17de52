// Stand-in for the gzh ad/analytics SDK (com.gzh.base): its config holder.
package com.gzh.base.data

import com.gzh.base.ybase.YBastApp
import com.gzh.base.ybuts.LogUtils

class YConfig private constructor() {

    /** When the app was first installed, from the package manager. */
    val firstInstallTime: Long
        get() {
            val app = YBastApp.yApp!!
            return app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime
        }

    /** The SDK readies its ad player here; the stand-in plays no ads and only logs. */
    fun initAdPlay() {
        LogUtils.d("initAdPlay")
    }

    companion object {
        private val instance = YConfig()

        @JvmStatic
        fun getInstance(): YConfig = instance
    }
}
