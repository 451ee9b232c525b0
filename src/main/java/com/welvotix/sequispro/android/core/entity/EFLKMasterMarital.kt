/*
 * Marital master record keyed by a String id, defaulting to empty.
 */
package com.welvotix.sequispro.android.core.entity

data class EFLKMasterMarital(
    val id: String = "",

    val name: String = "",

    val publish: Long = 0
)
