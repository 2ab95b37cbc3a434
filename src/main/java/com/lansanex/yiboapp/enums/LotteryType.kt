/*
 * Maps a site lotType code to a known kind and its ball colour.
 */
package com.lansanex.yiboapp.enums

enum class LotteryType(val lotType: Int, val ballColor: Int) {
    UNKNOWN(0, 0xFF9E9E9E.toInt()),
    LHC(6, 0xFFE53935.toInt()),
    K3(10, 0xFF1E88E5.toInt());

    fun isK3() = this == K3

    companion object {
        /**
         * Scans values() in order; for example, 10 gives K3 and any unlisted code gives UNKNOWN.
         */
        fun getByLotType(lotType: Int) = values().firstOrNull { it.lotType == lotType } ?: UNKNOWN
    }
}
