/*
 * View model contract whose listen() emits whole lists of EsubPolicyHolderTaxState, with actions
 * passed in through handleIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax;

import io.reactivex.rxjava3.core.Observable;

public interface EsubPolicyHolderTaxViewModel {
    Observable<java.util.List<EsubPolicyHolderTaxState>> listen();
    void handleIntent(EsubPolicyHolderTaxIntent intent);
}
