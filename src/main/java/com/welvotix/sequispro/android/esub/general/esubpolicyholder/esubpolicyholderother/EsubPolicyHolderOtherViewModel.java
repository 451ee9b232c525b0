/*
 * View model contract with an untyped listen() stream and handleIntent accepting
 * EsubPolicyHolderOtherIntent values.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother;

import io.reactivex.rxjava3.core.Observable;

public interface EsubPolicyHolderOtherViewModel {
    Observable listen();
    void handleIntent(EsubPolicyHolderOtherIntent intent);
}
