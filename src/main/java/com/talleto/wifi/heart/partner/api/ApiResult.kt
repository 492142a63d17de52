package com.talleto.wifi.heart.partner.api

/**
 * The backend's answer envelope: code 200 means success, message explains any other code.
 */
data class ApiResult<out T>(val code: Int, val message: String, val data: T)
