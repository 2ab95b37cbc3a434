package com.lansanex.yiboapp.entify

/** One odds cell of a bet play (Gson bean). */
class PeilvWebResult(
    var numName: String = "",
    var playCode: String = "",
    var code: String = "",
    var lotType: Int = 0,
    var maxOdds: Float = 0f,
    var minOdds: Float = 0f,
    var currentOdds: Float = 0f,
    var currentSecondOdds: Float = 0f,
    var currentMinOdds: Float = 0f,
    var isSelected: Boolean = false,
    var inputMoney: Float = 0f
)
