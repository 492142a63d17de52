package com.talleto.wifi.heart.partner.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent

object WebHelper {

    /**
     * Opens [url] in WAActivity; [title] travels as the "title" extra until the page names itself.
     */
    fun showWeb(context: Context, url: String, title: String) {
        val intent = Intent(context, WAActivity::class.java)
            .putExtra("url", url)
            .putExtra("title", title)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * What WAActivity.setWebLoadCallBack keeps for the page's owner; it declares no callbacks.
     */
    interface WebLoadCallBack
}
