/*
 * View model contract with an untyped listen() stream and handleIntent accepting
 * EsubReviewIndexIntent values.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex;

import io.reactivex.rxjava3.core.Observable;

public interface EsubReviewIndexViewModel {
    Observable listen();
    void handleIntent(EsubReviewIndexIntent intent);
}
