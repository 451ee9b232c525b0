/*
 * Loads the errors for one EsubSOFI record as a Single that emits a pair: a list of EsubError and
 * a list of strings.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofierror;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;

import com.welvotix.sequispro.android.esub.general.esuberror.EsubError;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

public interface EsubSOFIErrorUsecase {
	Single<Pair<List<EsubError>, List<String>>> loadErrors(EsubSOFI esubSOFI);
}
