/*
 * View model contract: intents go in through dispatch, and lists of state come out through listen.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiindex;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface EsubSOFIIndexViewModel {
	void dispatch(EsubSOFIIndexIntent intent);

	Observable<List<EsubSOFIIndexState>> listen();
}
