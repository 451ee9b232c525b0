/*
 * Room entity for a plan code and name. expiredDate and both update times are stored as strings,
 * not as dates or numbers.
 */
package com.welvotix.sequispro.android.core.database.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DBMasterPlan(
    @PrimaryKey(autoGenerate = true)
    val primaryId: Int,
    val planCode: String,
    val planName: String,
    val expiredDate: String,
    val serverUpdatedAt: String,
    val lastUpdateTime: String
)
