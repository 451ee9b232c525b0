/*
 * View model contract for the insured address screen: dispatch takes intents, and listen emits
 * lists of state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAddressViewModel {
	void dispatch(EsubSOFIInsuredAddressIntent intent);

	Observable<java.util.List<EsubSOFIInsuredAddressState>> listen();
}
