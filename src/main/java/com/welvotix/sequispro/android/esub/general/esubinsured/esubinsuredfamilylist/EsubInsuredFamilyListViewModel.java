/*
 * Returns a raw, untyped Observable from listen; family-list intents enter through sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist;

import io.reactivex.rxjava3.core.Observable;

public interface EsubInsuredFamilyListViewModel {
    Observable listen();
    void sendIntent(EsubInsuredFamilyListIntent intent);
}
