/*
 * Declares the asset list view model: dispatch takes intents and listen emits lists of states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAssetListViewModel {
    void dispatch(EsubSOFIInsuredAssetListIntent intent);
    Observable<java.util.List<EsubSOFIInsuredAssetListState>> listen();
}
