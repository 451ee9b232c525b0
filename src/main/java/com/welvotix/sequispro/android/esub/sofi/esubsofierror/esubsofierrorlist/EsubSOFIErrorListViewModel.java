/*
 * View model contract whose dispatch accepts only the Reload intent and whose listen emits lists
 * of state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface EsubSOFIErrorListViewModel {
	void dispatch(EsubSOFIErrorListIntent.Reload intent);

	Observable<List<EsubSOFIErrorListState>> listen();
}
