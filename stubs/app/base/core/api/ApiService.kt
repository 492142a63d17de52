// Stand-in for the gzh ad/analytics SDK's backend client: its two calls, JSON over OkHttp + Gson.
package app.base.core.api

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.gzh.base.data.makemoneybean.IpRegion
import com.gzh.base.yapi.YApiResult
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each call posts its params as JSON and blocks until the answer `{"code": .., "data": ..}`.
 * An HTTP error gives its status as code and no data; a network failure throws.
 */
class ApiService internal constructor(private val baseUrl: HttpUrl) {

    /** Registers the device; data is the server's JSON object (it carries "fid"). */
    fun registerDevice(params: Map<String, Any>): YApiResult = post("device/register", params, Any::class.java)

    /** Asks whether this device is in the region; data is an [IpRegion]. */
    fun getIpRegion(params: Map<String, Any>): YApiResult = post("ip/region", params, IpRegion::class.java)

    private fun post(path: String, params: Map<String, Any>, dataType: Class<*>): YApiResult {
        val request = Request.Builder()
            .url(baseUrl.resolve(path)!!)
            .post(gson.toJson(params).toRequestBody(JSON))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return YApiResult(response.code, null)
            val answer = JsonParser.parseString(response.body!!.string()).asJsonObject
            return YApiResult(answer.get("code").asInt, gson.fromJson(answer.get("data"), dataType))
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
        val client = OkHttpClient()
        val gson = Gson()
    }
}
