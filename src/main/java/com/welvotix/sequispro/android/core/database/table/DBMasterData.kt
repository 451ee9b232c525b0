/*
 * Room entity for the masterdata table that DaoMasterData_Impl reads and writes. masterDataType is
 * stored as text via DBTypeConverter, position sets getAll's order, and a primaryId of 0 lets
 * SQLite assign the id.
 */
package com.welvotix.sequispro.android.core.database.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welvotix.sequispro.android.core.entity.MasterDataType

@Entity(tableName = "masterdata")
data class DBMasterData(
    @PrimaryKey(autoGenerate = true)
    val primaryId: Int,
    val masterDataType: MasterDataType,
    val customCode: String,
    val position: Int,
    val nameId: String,
    val nameEn: String,
    val serverUpdatedAt: String,
    val lastUpdateTime: String
)
