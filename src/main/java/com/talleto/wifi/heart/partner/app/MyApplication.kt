package com.talleto.wifi.heart.partner.app

import android.app.Application
import android.content.Context
import app.di.AppModules
import com.blankj.utilcode.util.Utils
import com.gzh.base.ybase.YBastApp
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MyApplication : Application() {

    companion object {
        lateinit var instance: MyApplication

        fun getContext(): Context = instance
    }

    fun getContext(): Context = this

    /** Set once SplashActivity has started the startup work in this process. */
    var startupStarted = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Every screen reads MMKV and utilcodex first, so both are ready before any of them opens.
        MMKV.initialize(this)
        Utils.init(this)
        YBastApp.yApp = this
        startKoin {
            androidContext(this@MyApplication)
            modules(AppModules.appModules)
        }
    }
}
