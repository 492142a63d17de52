package com.talleto.wifi.heart.partner.util

import com.talleto.wifi.heart.partner.bean.base.ResultData

/**
 * Runs [call]; an exception it throws (no network, bad answer) comes back as [ResultData.Error].
 */
suspend fun <T : Any> safeApiCall(call: suspend () -> ResultData<T>): ResultData<T> =
    try {
        call()
    } catch (e: Exception) {
        ResultData.Error(e)
    }
