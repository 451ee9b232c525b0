/*
 * Connects the new-lead work screen. Intents passed to dispatch go into a relay, pass through
 * intentFilter to become results, and are folded by ListenReducer into the states that listen
 * emits. The functions and the reducer read the field ids, scheduler and composers through this
 * view model, so these members are the shared configuration of the whole flow.
 */
package com.welvotix.sequispro.android.newlead.work

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class NewLeadWorkViewModelImpl(
        val leadUsecase: LeadUsecase,
        val masterDataUsecase: MasterDataUsecase,
        val objectConverterUsecase: ObjectConverterUsecase,
        @JvmField val resourceUsecase: ResourceUsecase,
        @JvmField val formVerifierUsecase: FormVerifierUsecase
): NewLeadWorkViewModel {

    /**
     * IO scheduler used by InitFunction and ClickSaveFunction for their usecase calls.
     */
    val scheduler = Schedulers.io()
    /**
     * A PublishRelay does not replay, so intents dispatched before listen() is subscribed are
     * lost.
     */
    val intentRelay = PublishRelay.create<NewLeadWorkIntent>()

    /**
     * Ids 1 to 11 are distinct. Every lookup matches with firstOrNull on the id, so a repeated id
     * would make lookups return only the first field that matches.
     */
    val companyNameFieldId = 1
    val officeTelFieldId = 2
    val incomeSourceFieldId = 3
    val industryFieldId = 4
    val otherIndustryFieldId = 5
    val jobCategoryFieldId = 6
    val otherJobCategoryFieldId = 7
    val incomeFieldId = 8
    val otherIncomeCheckFieldId = 9
    val otherIncomeFieldId = 10
    val otherIncomeSelectFieldId = 11

    val initComposer = NewLeadWorkComposer(this, 0)
    val clickSaveComposer = NewLeadWorkComposer(this, 1)
    val onComposeFieldContentChangedComposer = NewLeadWorkComposer(this, 2)

    val intentFilter = NewLeadWorkComposer(this, 3)
    val errorComposer = ErrorComposer()

    override fun dispatch(intent: NewLeadWorkIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a new chain seeded with a default NewLeadWorkState, and skip(1) drops that
     * seed so subscribers see only states produced by results. ListenReducer takes
     * NewLeadWorkResult values, so intentFilter must turn intents into results.
     */
    override fun listen(): Observable<NewLeadWorkState> {
        return intentRelay.compose(intentFilter)
                .scan(
                        NewLeadWorkState(),
                        ListenReducer(this)
                )
                .skip(1)
    }

    companion object {

        @JvmStatic
        fun bothNotEmpty(s1: String?, s2: String?): Boolean {
            // True only when both strings are non-null and non-empty; for example, ("3000", "")
            // gives false.
            return !s1.isNullOrEmpty() && !s2.isNullOrEmpty()
        }

    }

}
