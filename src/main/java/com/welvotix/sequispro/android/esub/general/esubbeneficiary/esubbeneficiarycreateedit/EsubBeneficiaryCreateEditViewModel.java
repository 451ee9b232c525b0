/*
 * Contract for the beneficiary create-or-edit form: intents go in, and
 * EsubBeneficiaryCreateEditState values come out through listen.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit;

import io.reactivex.rxjava3.core.Observable;

public interface EsubBeneficiaryCreateEditViewModel {

    Observable<EsubBeneficiaryCreateEditState> listen();

    void processIntent(EsubBeneficiaryCreateEditIntent intent);
}
