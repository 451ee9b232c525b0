/*
 * Emits the DBMasterData table rows for a given MasterDataType as one list through a Single.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.MasterDataType;

import com.welvotix.sequispro.android.core.database.table.DBMasterData;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface MasterDataUsecase {
    Single<List<DBMasterData>> getMasterData(MasterDataType dataType);
}
