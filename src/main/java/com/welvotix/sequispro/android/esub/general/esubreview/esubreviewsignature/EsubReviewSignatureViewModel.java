/*
 * View model contract whose listen() emits whole lists of EsubReviewSignatureState, with actions
 * passed in through handleIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature;

import io.reactivex.rxjava3.core.Observable;

public interface EsubReviewSignatureViewModel {
    Observable<java.util.List<EsubReviewSignatureState>> listen();
    void handleIntent(EsubReviewSignatureIntent intent);
}
