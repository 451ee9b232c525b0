/*
 * Pairs a customCode with two names, and localeName always returns nameId.
 */
package com.welvotix.sequispro.android.core.entity

data class MasterParam(
    val customCode: String = "",
    val nameId:String = "",
    val nameEn:String = ""
){

    val localeName: String
        get() = nameId

    fun isEmpty(): Boolean {
        // Counts as empty when any one of the three strings is empty, not only when all are.
        return !(customCode.isNotEmpty() && nameId.isNotEmpty() && nameEn.isNotEmpty())
    }

}
