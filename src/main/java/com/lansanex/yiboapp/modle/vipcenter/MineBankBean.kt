/*
 * Read-only record of one saved account; only bankName and the two defaultMobile fields may be
 * null.
 */
package com.lansanex.yiboapp.modle.vipcenter

class MineBankBean(
    val id: String,
    val bankName: String?,
    val defaultTypeName: String,
    val realName: String,
    val cardNoSc: String,
    val createTime: String,
    val status: Int,
    val defaultMobileColorCode: String?,
    val defaultMobileImageUrl: String?
)
