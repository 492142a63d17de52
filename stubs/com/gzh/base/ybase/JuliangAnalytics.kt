// Stand-in for the gzh ad/analytics SDK (com.gzh.base): its analytics reporter; it only logs.
package com.gzh.base.ybase

import com.gzh.base.ybuts.LogUtils
import com.gzh.base.yuts.YMmkvUtils

object JuliangAnalytics {

    private var fid = ""

    /** Reports the hourly keep-alive event, tagged with the fid. */
    fun trackKeepHeart() {
        LogUtils.d("trackKeepHeart fid=$fid")
    }

    /** Takes up the fid that device activation stored. */
    fun setFid() {
        fid = YMmkvUtils.getString("fid", "")
    }
}
