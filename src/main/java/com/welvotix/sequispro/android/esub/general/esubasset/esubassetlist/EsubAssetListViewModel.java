/*
 * Contract for the asset list screen: intents go in, and untyped states come out.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAssetListViewModel {

    Observable listen();

    void processIntent(EsubAssetListIntent intent);

}
