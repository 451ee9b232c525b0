/*
 * Contract for the new asset list screen: intents go in through processIntent, and typed states
 * come out.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist;

import io.reactivex.rxjava3.core.Observable;

public interface EsubNewAssetListViewModel {

    Observable<EsubNewAssetListState> listen();

    void processIntent(EsubNewAssetListIntent intent);

}
