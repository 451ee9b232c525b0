/*
 * View model contract with an untyped listen() stream and handleIntent accepting
 * EsubPolicyHolderBankIntent values.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank;

import io.reactivex.rxjava3.core.Observable;

public interface EsubPolicyHolderBankViewModel {
    Observable listen();
    void handleIntent(EsubPolicyHolderBankIntent intent);
}
