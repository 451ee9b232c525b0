package com.welvotix.sequispro.android.esub.sofi.esubsofidetail;

import io.reactivex.rxjava3.core.Observable;

/**
 * Intents go in through dispatch; results are observed through listen.
 */
public interface EsubSOFIDetailViewModel {
	void dispatch(EsubSOFIDetailIntent intent);

	Observable listen();
}
