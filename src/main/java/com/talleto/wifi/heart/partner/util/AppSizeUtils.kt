package com.talleto.wifi.heart.partner.util

class AppSizeUtils {
    companion object {
        /**
         * True when the dotted version [latest] is newer than [current], part by part as numbers
         * ("1.10.0" is newer than "1.9.3"); missing or non-numeric parts count as 0.
         */
        fun isUpdata(current: String, latest: String): Boolean {
            val currentParts = current.split(".")
            val latestParts = latest.split(".")
            for (i in 0 until maxOf(currentParts.size, latestParts.size)) {
                val c = currentParts.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                val l = latestParts.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                if (c != l) return l > c
            }
            return false
        }
    }
}
