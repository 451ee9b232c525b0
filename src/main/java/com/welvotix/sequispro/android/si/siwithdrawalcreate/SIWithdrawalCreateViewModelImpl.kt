/*
 * Wires the withdrawal-create screen. Dispatched intents go into a relay, and listen() passes the
 * relay through a routing composer that sends each intent type to the Init or ClickContinue
 * composer. The composers read this class's use cases, field ids, scheduler and error composer.
 */
package com.welvotix.sequispro.android.si.siwithdrawalcreate

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

internal class SIWithdrawalCreateViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val siUsecase: SIUsecase
) : SIWithdrawalCreateViewModel {

    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * These ids tie the fields built on Init to the lookups done on ClickContinue, so changing one
     * side alone breaks the lookup.
     */
    val siNumberFieldId = 1
    val amountFieldId = 2

    /**
     * A PublishRelay keeps no past items, so intents dispatched before listen() is subscribed are
     * lost.
     */
    private val intentRelay = PublishRelay.create<SIWithdrawalCreateIntent>()
    private val intentComposer = SIWithdrawalCreateComposer(this, 2)
    val clickContinueComposer = SIWithdrawalCreateComposer(this, 0)
    val initComposer = SIWithdrawalCreateComposer(this, 1)
    val errorComposer = SIWithdrawalCreateErrorComposer()

    override fun dispatch(intent: SIWithdrawalCreateIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a new chain. The unchecked cast relies on every composer emitting lists of
     * states.
     */
    override fun listen(): Observable<List<SIWithdrawalCreateState>> {
        return intentRelay
            .compose(intentComposer) as Observable<List<SIWithdrawalCreateState>>
    }

}
