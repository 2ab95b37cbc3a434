/*
 * Immutable pair of a numeric type code and its display name.
 */
package com.lansanex.yiboapp.entify

class CanAddBankBean(val type: Int, val typeName: String)
