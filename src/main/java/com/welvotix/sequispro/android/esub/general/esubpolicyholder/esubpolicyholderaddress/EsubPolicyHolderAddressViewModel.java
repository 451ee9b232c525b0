/*
 * View model contract: callers subscribe to listen() for updates and send
 * EsubPolicyHolderAddressIntent actions in through handleIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress;

import io.reactivex.rxjava3.core.Observable;

public interface EsubPolicyHolderAddressViewModel {
    Observable<Object> listen();
    void handleIntent(EsubPolicyHolderAddressIntent intent);
}
