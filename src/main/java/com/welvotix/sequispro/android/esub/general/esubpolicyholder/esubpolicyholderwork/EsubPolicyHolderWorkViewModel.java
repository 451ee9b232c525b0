/*
 * View model contract whose listen() emits whole lists of EsubPolicyHolderWorkState, with actions
 * passed in through handleIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork;

import io.reactivex.rxjava3.core.Observable;

public interface EsubPolicyHolderWorkViewModel {
    Observable<java.util.List<EsubPolicyHolderWorkState>> listen();
    void handleIntent(EsubPolicyHolderWorkIntent intent);
}
