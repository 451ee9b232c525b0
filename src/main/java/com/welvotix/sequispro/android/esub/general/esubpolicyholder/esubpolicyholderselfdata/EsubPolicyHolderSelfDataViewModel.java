package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata;

import io.reactivex.rxjava3.core.Observable;

/**
 * Self-data contract: state is emitted from listen, and actions are taken by handleIntent.
 */
public interface EsubPolicyHolderSelfDataViewModel {
    Observable listen();
    void handleIntent(EsubPolicyHolderSelfDataIntent intent);
}
