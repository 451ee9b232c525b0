/*
 * Contract for adding a new beneficiary; the only intent it accepts is Init.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew;

import io.reactivex.rxjava3.core.Observable;

public interface EsubBeneficiaryAddNewViewModel {

    Observable listen();

    void processIntent(EsubBeneficiaryAddNewIntent.Init init);
}
