package com.welvotix.sequispro.android.core.database.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored under the class name; a primaryId of 0 is auto-assigned.
 */
@Entity
data class DBGeneralMaster (
    @PrimaryKey(autoGenerate = true)
    val primaryId: Int,
    val name: String,
    val content: String,
    val createdDate: Long
)
