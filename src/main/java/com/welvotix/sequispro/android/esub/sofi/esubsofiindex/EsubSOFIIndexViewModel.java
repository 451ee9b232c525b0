package com.welvotix.sequispro.android.esub.sofi.esubsofiindex;

import io.reactivex.rxjava3.core.Observable;

/**
 * Intents go in through dispatch; results are observed through listen.
 */
public interface EsubSOFIIndexViewModel {
	void dispatch(EsubSOFIIndexIntent intent);

	Observable listen();
}
