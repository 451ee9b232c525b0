package com.welvotix.sequispro.android.core.database.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table named after the class; primaryId 0 receives a generated id.
 */
@Entity
data class DBMasterBankCode(
    @PrimaryKey(autoGenerate = true)
    val primaryId: Int,
    val bankCode: String,
    val bankName: String,
    val serverUpdatedAt: String,
    val lastUpdateTime: String
)
