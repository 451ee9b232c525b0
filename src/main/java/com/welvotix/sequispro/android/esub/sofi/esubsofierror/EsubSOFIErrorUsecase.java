package com.welvotix.sequispro.android.esub.sofi.esubsofierror;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Loads the errors for the given EsubSOFI as a mapped Single.
 */
public interface EsubSOFIErrorUsecase {
	SingleMap loadErrors(EsubSOFI esubSOFI);
}
