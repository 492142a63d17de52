// Stand-in for the gzh ad/analytics SDK (com.gzh.base): the application the SDK works in.
package com.gzh.base.ybase

import android.app.Application

object YBastApp {
    /** Set by the app's Application.onCreate. */
    var yApp: Application? = null
}
