// Stand-in for the gzh ad/analytics SDK's backend client: real HTTP calls to the host that the
// setting "sdk_api_host" (KeyValueCache) names.
package app.base.core.api

import lib.base.util.tools.KeyValueCache
import okhttp3.HttpUrl.Companion.toHttpUrl

/** [type] picks one of the SDK's backends; the stand-in has the one host of the setting. */
class ApiClient(val type: Int) {

    private val baseUrl = KeyValueCache.getInstance().getString(HOST_KEY).ifEmpty { DEFAULT_HOST }.toHttpUrl()

    fun getApiService(): ApiService = ApiService(baseUrl)

    companion object {
        const val HOST_KEY = "sdk_api_host"
        const val DEFAULT_HOST = "https://sdk-api.backend.example/"
    }
}
