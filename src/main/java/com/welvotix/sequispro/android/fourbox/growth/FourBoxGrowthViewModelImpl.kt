/*
 * Connects intents to states: sendIntent pushes into a relay, and listen runs that relay through
 * the filtering and mapping transformers.
 */
package com.welvotix.sequispro.android.fourbox.growth

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.fourbox.usecase.FourBoxUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class FourBoxGrowthViewModelImpl(
    val fourBoxUsecase: FourBoxUsecase,
    val resourceUsecase: ResourceUsecase
) : FourBoxGrowthViewModel {

    /**
     * Used by the mapping transformer for the branch fetch.
     */
    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * A PublishRelay drops intents sent before listen is subscribed, so subscribe first.
     */
    private val intentRelay = PublishRelay.create<FourBoxGrowthIntent>()
    internal val initIntentFilter = FourBoxGrowthTransformer(this, 1)
    internal val initStateMapper = FourBoxGrowthTransformer(this, 0)

    override fun sendIntent(intent: FourBoxGrowthIntent.Init) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<List<FourBoxGrowthState>> {
        return intentRelay.compose(initIntentFilter)
    }
}
