/*
 * Connects the screen to the composers: dispatch pushes intents into a relay, and listen composes
 * that relay with the merging composer to produce state lists. The companion converts response
 * rows to entities.
 */
package com.welvotix.sequispro.android.si.siwithdrawallist

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.GetSIWithdrawalResponse
import com.welvotix.sequispro.android.core.entity.SIWithdrawal
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SIWithdrawalViewModelImpl(val usecase: SIUsecase) : SIWithdrawalViewModel {

    /**
     * Usecase calls in the composers subscribe on this I/O scheduler.
     */
    val scheduler: Scheduler = Schedulers.io()
    /**
     * A PublishRelay does not replay, so intents dispatched before listen() is subscribed are
     * lost.
     */
    val intentRelay: PublishRelay<SIWithdrawalIntent> = PublishRelay.create<SIWithdrawalIntent>()

    /**
     * Each composer receives this before the later fields are set; that works only because they
     * read the view model inside apply.
     */
    val stateComposer: ComposerTransformer = ComposerTransformer(this, 4)
    val reloadComposer: ComposerTransformer = ComposerTransformer(this, 0)
    val initComposer: ComposerTransformer = ComposerTransformer(this, 1)
    val deleteComposer: ComposerTransformer = ComposerTransformer(this, 2)
    val onClickBackComposer: ComposerTransformer = ComposerTransformer(this, 3)
    val errorComposer: ErrorTransformer = ErrorTransformer()

    override fun dispatch(intent: SIWithdrawalIntent) {
        this.intentRelay.accept(intent)
    }

    /**
     * Each call builds a new chain, so every subscriber runs its own requests for the same intent.
     */
    override fun listen(): Observable<List<SIWithdrawalState>> {
        return this.intentRelay.compose(this.stateComposer)
    }

    companion object {
        @JvmStatic
        fun toSIWithdrawal(withdrawal: GetSIWithdrawalResponse.Withdrawal): SIWithdrawal {
            return SIWithdrawal(withdrawal.policyYear, withdrawal.amount)
        }
    }
}
