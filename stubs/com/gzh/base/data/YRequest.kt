// Stand-in for the gzh ad/analytics SDK (com.gzh.base): keeps the switch config it is given.
package com.gzh.base.data

import com.gzh.base.mode.YLuckRelevantEntry
import com.gzh.base.yuts.YMmkvUtils

object YRequest {

    /** Stores the entry's position list under "position_detail_list", where the config is read back. */
    fun saveSwitchData(entry: YLuckRelevantEntry) {
        val list = entry.position_detail_list ?: return
        YMmkvUtils.set("position_detail_list", list.toString())
    }
}
