/*
 * Emits an untyped master list for a GeneralMasterType, so callers must cast each Object element
 * themselves.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.GeneralMasterType;


import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface EFLKMasterUsecase {
    Single<List<Object>> getMasterList(GeneralMasterType masterType);
}
