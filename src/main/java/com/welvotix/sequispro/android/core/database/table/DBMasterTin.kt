package com.welvotix.sequispro.android.core.database.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DBMasterTin(
    @PrimaryKey(autoGenerate = true)
    val primaryId: Int,
    val countryCode: Long,
    val countryNameEn: String,
    val countryNameId: String,
    val serverUpdatedAt: String,
    val lastUpdateTime: String
)
