/*
 * Runs the lead list's intent pipeline: dispatch pushes intents into a relay, and listen returns
 * that relay passed through the splitting transformer, which sends Init to the init composer and
 * Reload to the reload composer.
 */
package com.welvotix.sequispro.android.lead.leadlist

import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class LeadListViewModelImpl(
        val leadUsecase: LeadUsecase
) : LeadListViewModel {

    val networkScheduler = Schedulers.io()
    val mainScheduler = AndroidSchedulers.mainThread()
    private val intentRelay = PublishRelay.create<LeadListIntent>()

    /**
     * Created before the two composers below, which works because it reads them only when listen
     * applies it.
     */
    val composer = LeadListTransformer(this, 1)
    val reloadComposer = LeadListTransformer(this, 0)
    val initComposer = LeadListInitComposer()


    /**
     * A publish relay does not replay, so intents dispatched before listen's result is subscribed
     * are lost.
     */
    override fun dispatch(intent: LeadListIntent) = intentRelay.accept(intent)
    override fun listen(): Observable<*> = intentRelay.compose(composer)
}
