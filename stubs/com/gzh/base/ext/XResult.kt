// Stand-in for the gzh ad/analytics SDK (com.gzh.base): receives the device id.
package com.gzh.base.ext

interface XResult {
    fun result(oaid: String)
}
