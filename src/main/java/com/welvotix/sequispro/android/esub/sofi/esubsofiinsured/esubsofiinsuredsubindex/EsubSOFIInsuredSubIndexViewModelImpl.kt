/*
 * Pushes Reload intents into a relay and exposes them as a stream of state lists through
 * SubIndexComposer, whose composers reach back into this view model for its usecases. Because a
 * PublishRelay drops values while it has no observers, handleReload calls made before listen() is
 * subscribed produce nothing.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredSubIndexViewModelImpl (
    val resourceUsecase: ResourceUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase
) : EsubSOFIInsuredSubIndexViewModel {
    private val intents = PublishRelay.create<Any>()
    private val stateComposer = SubIndexComposer(this)
    /**
     * SubIndexComposer reads this only when its apply runs, so declaring it after stateComposer
     * does not leave it null there.
     */
    internal val reloadComposer = ReloadComposer(this)

    override fun handleReload(reload: EsubSOFIInsuredSubIndexIntent.Reload) {
        intents.accept(reload)
    }

    override fun listen(): Observable<List<EsubSOFIInsuredSubIndexState>> {
        return intents.compose(stateComposer)
    }
}
