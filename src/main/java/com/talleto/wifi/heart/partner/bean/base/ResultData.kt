package com.talleto.wifi.heart.partner.bean.base

/**
 * Outcome of a backend call as the repositories hand it on.
 */
sealed class ResultData<out T : Any> {
    data class Success<out T : Any>(val data: T) : ResultData<T>()
    data class Error(val exception: Exception) : ResultData<Nothing>()
}
