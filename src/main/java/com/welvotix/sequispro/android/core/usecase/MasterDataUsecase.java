package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.MasterDataType;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface MasterDataUsecase {
    /**
     * One method serves every master list, chosen by MasterDataType.
     */
    SingleMap getMasterData(MasterDataType dataType);
}
