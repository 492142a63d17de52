/*
 * Sends an update request through a Retrofit client on NEW_URL and maps the reply to Success or
 * Error by its code field.
 */
package app.repository.datasource

import com.talleto.wifi.heart.partner.api.ApiConstantsKt
import com.talleto.wifi.heart.partner.api.RetrofitClient
import com.talleto.wifi.heart.partner.bean.UpdateBean
import com.talleto.wifi.heart.partner.bean.UpdateRequest
import com.talleto.wifi.heart.partner.bean.base.ResultData
import java.io.IOException

class RemoteDataSource  {
    suspend fun getUpdateStatus(updateRequest: UpdateRequest): ResultData<UpdateBean> {
        // A new RetrofitClient is built on every call.
        val result = RetrofitClient(ApiConstantsKt.NEW_URL).service.getUpdate(updateRequest)
        // Only a code of exactly 200 counts as success; any other code, such as 404, becomes an
        // Error.
        return if (result.code == 200) {
            ResultData.Success(result.data)
        } else {
            // A message of "timeout" gives "Failed to timeout".
            ResultData.Error(IOException("Failed to " + result.message))
        }
    }
}
