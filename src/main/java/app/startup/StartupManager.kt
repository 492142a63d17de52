/*
 * Gets the app's startup state ready: it loads a bundled switch config when none is cached, starts
 * an hourly heartbeat, decides the IP-region flag and registers the device. These steps share
 * state only through YMmkvUtils keys such as "position_detail_list", "base_ip_region", "fid",
 * "reg_info" and "register_fid_time". Network calls run on Dispatchers.IO inside coroutines
 * launched on Main, so results and callbacks arrive back on Main. checkIpRegion goes to
 * requestIpRegion only when no region is cached yet.
 */
package app.startup

import app.base.core.api.ApiClient
import app.base.core.util.logDebug
import com.gzh.base.YSky
import com.gzh.base.data.YConfig
import com.gzh.base.data.YRequest
import com.gzh.base.data.makemoneybean.IpRegion
import com.gzh.base.ext.XCallback
import com.gzh.base.ext.XResult
import com.gzh.base.ext.decode
import com.gzh.base.ext.initDeviceId
import com.gzh.base.mode.YLuckRelevantEntry
import com.gzh.base.yapi.YApiResult
import com.gzh.base.ybase.JuliangAnalytics
import com.gzh.base.ybase.YBastApp
import com.gzh.base.ybuts.LogUtils
import com.gzh.base.ybuts.NetWorkUtils
import com.gzh.base.ybuts.StringUtils
import com.gzh.base.yok.YSwitchCallBack
import com.gzh.base.yuts.XDeviceUtil
import com.gzh.base.yuts.YMmkvUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader

object StartupManager {

    fun loadDefaultConfig(callback: YSwitchCallBack) {
        // The bundled asset is read only when "position_detail_list" is empty; if that key holds
        // any value, nothing is parsed and the callback gets error().
        val key = YMmkvUtils.getString("position_detail_list", "")
        if (StringUtils.isEmpty(key)) {
            LogUtils.e("启用本地策略")
            //没有配置，使用默认的
            val sb = StringBuilder()
            // A failure to open or read the asset is only printed, and parsing still goes ahead
            // with whatever text was read into sb.
            try {
                BufferedReader(InputStreamReader(YBastApp.yApp!!.assets.open("default_config.json"))).use { reader ->
                    //读到末尾时 readLine() 返回 null，结束循环并关闭读取流
                    while (true) {
                        val line: String = reader.readLine() ?: break
                        sb.append(line)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var yBean: YLuckRelevantEntry? = null
            try {
                // The asset text goes through decode before Gson maps it; a parse exception leaves
                // yBean null, which ends in callback.error().
                yBean = Gson().fromJson<YLuckRelevantEntry>(decode(sb.toString()), YLuckRelevantEntry::class.java)
                if (YMmkvUtils.getBoolean("app_is_log_debug", false)) {
                    logDebug("saveDefaultConfigYBean" + decode(sb.toString()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (yBean != null) {
                // The parsed config is saved through YRequest before success is reported, so the
                // callback runs with it already stored.
                YRequest.saveSwitchData(yBean)
                LogUtils.e("本地策略加载成功")
                callback.success(yBean)
            } else {
                LogUtils.e("本地策略加载失败")
                callback.error()
            }
        } else {
            LogUtils.e("启用本地策略=" + 3)
            callback.error()
        }
    }

    /**
     * 心跳上报线程
     * 每隔一小时 上传一次事件
     */
    fun startKeepHeart() {
        //上报事件
        CoroutineScope(Dispatchers.Main).launch {
            try {
                LogUtils.e("startTrackKeepHeart")
                delay((1000 * 60 * 60).toLong())
                JuliangAnalytics.trackKeepHeart()
                startKeepHeart()
            } catch (e: JSONException) {
            }
        }
    }

    fun checkIpRegion(callback: IpRegionCallback?) {
        val key = YMmkvUtils.getString("base_ip_region", "")
        if (StringUtils.isEmpty(key)) {
            LogUtils.e("wey= KEY_IP_REGION1" + YMmkvUtils.getString("base_ip_region", ""))
            requestIpRegion(callback)
        } else {
            // A cached "1" reports true and any other non-empty value, such as "0", reports false.
            if ("1" == YMmkvUtils.getString("base_ip_region", "1")) {
                LogUtils.e("wey= KEY_IP_REGION" + YMmkvUtils.getString("base_ip_region", ""))
                callback?.onRegion(true)
                return
            }
            callback?.onRegion(false)
        }
    }

    /**
     * 设备激活
     *  1.oaid 信息
     *  2缓存
     */
    fun activateDevice(callback: XCallback) {
        initDeviceId(object : XResult {
            override fun result(oaid: String) {
                // fingerprint (the oaid) and install_ts are written into the map that
                // deviceTrackRegiste returns before it is sent.
                val params = XDeviceUtil.deviceTrackRegiste
                params["fingerprint"] = oaid
                params["install_ts"] = YConfig.getInstance().firstInstallTime
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val yBeanAppApiResult = withContext(Dispatchers.IO) {
                            ApiClient(7).getApiService().registerDevice(params)
                        } as YApiResult
                        // Success needs code 200 and non-null data. The data is turned back into
                        // JSON to read "fid", so a missing or non-string fid throws, and the catch
                        // below retries.
                        if (yBeanAppApiResult.code == 200) {
                            //fid 返回为空时，不存fid
                            if (yBeanAppApiResult.data != null) {
                                val jsonStr: String = Gson().toJson(yBeanAppApiResult.data)
                                val json = JSONObject(jsonStr)
                                YMmkvUtils.set("fid", json.get("fid") as String)
                                YMmkvUtils.set("reg_info", jsonStr)
                                JuliangAnalytics.setFid()
                                callback.successful(json)
                                YConfig.getInstance().initAdPlay()
                                LogUtils.d("设备注册初始化成功 " + yBeanAppApiResult.data)
                            } else {
                                // Every failure path waits 5000 ms and calls activateDevice again
                                // with no limit. A null data response retries without calling
                                // callback.error.
                                delay(5000)
                                activateDevice(callback)
                                LogUtils.d("设备注册初始化失败1，正在重试")
                            }
                        } else {
                            delay(5000)
                            activateDevice(callback)
                            LogUtils.d("设备注册初始化失败,正在重试")
                            // Here, and in the catch block, error() is reported after the next
                            // attempt has already been started.
                            callback.error("设备注册初始化失败2,正在重试")
                        }
                    } catch (e: Exception) {
                        delay(5000)
                        activateDevice(callback)
                        LogUtils.d("设备注册初始化失败,正在重试")
                        callback.error("设备注册初始化失败3,正在重试$e")
                    }
                }
            }
        }) { it }
    }

    fun requestIpRegion(callback: IpRegionCallback?) {
        val params = HashMap<String, Any>()
        params["appSource"] = YSky.getAppSource()
        params["fid"] = YSky.getRegisterId()
        params["channel"] = YSky.getCnl()
        // Dots are removed from the version, so "1.2.3" is sent as "123".
        params["appVersion"] = YSky.getVersion().replace(".", "")
        params["wifi"] = NetWorkUtils.isWifi(YBastApp.yApp)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val yBeanAppApiResult = withContext(Dispatchers.IO) {
                    ApiClient(2).getApiService().getIpRegion(params)
                } as YApiResult
                // Only a 200 response caches the flag. Non-200 replies and exceptions report true
                // without caching, so the next checkIpRegion sends the request again.
                if (yBeanAppApiResult.code == 200) {
                    val flag: Boolean = (yBeanAppApiResult.data as IpRegion).flag
                    YMmkvUtils.set("base_ip_region", if (flag) "1" else "0")
                    // The callback runs before register_fid_time is stored from the response's ts.
                    callback?.onRegion(flag)
                    YMmkvUtils.set(
                        "register_fid_time",
                        (yBeanAppApiResult.data as IpRegion).ts
                    )
                } else {
                    callback?.onRegion(true)
                }
            } catch (e: Exception) {
                callback?.onRegion(true)
            }
        }
    }
}
