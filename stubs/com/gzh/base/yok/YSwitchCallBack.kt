// Stand-in for the gzh ad/analytics SDK (com.gzh.base): the switch-config callback.
package com.gzh.base.yok

import com.gzh.base.mode.YLuckRelevantEntry

interface YSwitchCallBack {
    fun success(entry: YLuckRelevantEntry)

    fun error()
}
