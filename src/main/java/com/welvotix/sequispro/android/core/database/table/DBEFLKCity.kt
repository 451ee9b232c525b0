package com.welvotix.sequispro.android.core.database.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table name is the class name; primaryId 0 gets a generated id.
 */
@Entity
data class DBEFLKCity (
    @PrimaryKey(autoGenerate = true)
    val primaryId: Int,
    val provinceId: Long,
    val content: String,
    val createdDate: Long
)
