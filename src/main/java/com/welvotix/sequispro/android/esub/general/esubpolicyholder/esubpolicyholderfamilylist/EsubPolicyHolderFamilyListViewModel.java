/*
 * View model contract with an untyped listen() stream and handleIntent accepting
 * EsubPolicyHolderFamilyListIntent values.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist;

import io.reactivex.rxjava3.core.Observable;

public interface EsubPolicyHolderFamilyListViewModel {
    Observable listen();
    void handleIntent(EsubPolicyHolderFamilyListIntent intent);
}
