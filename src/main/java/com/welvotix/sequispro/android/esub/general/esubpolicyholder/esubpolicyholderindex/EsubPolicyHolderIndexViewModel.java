/*
 * View model contract whose listen() emits EsubPolicyHolderIndexState values and whose only input
 * method is handleReload, which takes a Reload intent.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex;

import io.reactivex.rxjava3.core.Observable;

public interface EsubPolicyHolderIndexViewModel {
    Observable<EsubPolicyHolderIndexState> listen();
    void handleReload(EsubPolicyHolderIndexIntent.Reload intent);
}
