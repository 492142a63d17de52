/*
 * Forwards an update-status request to the remote data source, with the call wrapped in
 * safeApiCall.
 */
package app.repository

import app.repository.datasource.RemoteDataSource
import com.talleto.wifi.heart.partner.bean.UpdateBean
import com.talleto.wifi.heart.partner.bean.UpdateRequest
import com.talleto.wifi.heart.partner.bean.base.ResultData
import com.talleto.wifi.heart.partner.util.safeApiCall

class MainRepository(private val mainDatasource: RemoteDataSource) {
    /**
     * The data source's ResultData is the block's value; this repository adds no handling of its
     * own.
     */
    suspend fun getUpdate(updateRequest: UpdateRequest): ResultData<UpdateBean> = safeApiCall {
        mainDatasource.getUpdateStatus(updateRequest)
    }

}
