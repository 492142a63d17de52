// Stand-in for the gzh ad/analytics SDK (com.gzh.base): the device-activation callback.
package com.gzh.base.ext

import org.json.JSONObject

interface XCallback {
    fun error(info: String)

    fun successful(registerId: JSONObject)
}
