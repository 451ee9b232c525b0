/*
 * Contract for the beneficiary list screen, which emits untyped states and accepts intents.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist;

import io.reactivex.rxjava3.core.Observable;

public interface EsubBeneficiaryListViewModel {

    Observable listen();

    void processIntent(EsubBeneficiaryListIntent intent);
}
