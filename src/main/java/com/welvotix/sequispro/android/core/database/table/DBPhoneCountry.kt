/*
 * Same columns as DBMasterTin, but countryCode is a String here, so a code keeps any leading zeros
 * or plus sign exactly as given.
 */
package com.welvotix.sequispro.android.core.database.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DBPhoneCountry(
    @PrimaryKey(autoGenerate = true)
    val primaryId: Int,
    val countryCode: String,
    val countryNameEn: String,
    val countryNameId: String,
    val serverUpdatedAt: String,
    val lastUpdateTime: String
)
