/*
 * Declares the family list view model: dispatch takes intents and listen emits lists of states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredFamilyListViewModel {
    void dispatch(EsubSOFIInsuredFamilyListIntent intent);
    Observable<java.util.List<EsubSOFIInsuredFamilyListState>> listen();
}
