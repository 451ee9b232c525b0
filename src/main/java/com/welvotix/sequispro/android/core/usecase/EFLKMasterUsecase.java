package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.GeneralMasterType;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface EFLKMasterUsecase {
    /**
     * One entry point serves every master list, chosen by GeneralMasterType.
     */
    SingleMap getMasterList(GeneralMasterType masterType);
}
