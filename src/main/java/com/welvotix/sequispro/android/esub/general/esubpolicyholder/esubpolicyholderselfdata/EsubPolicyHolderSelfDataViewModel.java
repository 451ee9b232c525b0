/*
 * View model contract whose listen() emits whole lists of EsubPolicyHolderSelfDataState, with user
 * actions arriving through handleIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface EsubPolicyHolderSelfDataViewModel {
    Observable<List<EsubPolicyHolderSelfDataState>> listen();
    void handleIntent(EsubPolicyHolderSelfDataIntent intent);
}
