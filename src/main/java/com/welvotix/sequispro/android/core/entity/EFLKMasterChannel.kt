/*
 * Plain id and name pair with empty-string defaults.
 */
package com.welvotix.sequispro.android.core.entity

/**
 * Equality, hashing and copy come from the data class and use both fields.
 */
data class EFLKMasterChannel(
        val id: String = "",
        val name: String = ""
)
