/*
 * Holds the premium-due screen state. Intents passed to accept go into a relay, are routed by
 * resultTransformer into first-page and next-page loads, and each result is folded into a
 * PremiumDueState by listen. The three transformers hold a reference to this view model so they
 * can reach the use case, the scheduler and each other. Loaded records are turned into display
 * rows, grouped and ordered by due date.
 */
package com.welvotix.sequispro.android.premiumDue

import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute
import com.welvotix.sequispro.android.core.server.contract.PremiumDueData
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.premiumDue.useCase.GetPremiumDueListUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import org.joda.time.LocalDate
import com.jakewharton.rxrelay3.PublishRelay

class PremiumDueViewModelImpl(
    val useCase: GetPremiumDueListUseCase,
    val scheduler: Scheduler
) : ViewModel(), PremiumDueViewModel {

    /**
     * A PublishRelay does not replay, so intents accepted before observeState is subscribed are
     * dropped.
     */
    val intents = PublishRelay.create<PremiumDueIntent>()

    /**
     * Declaring this before initTransformer and newPageTransformer is fine because those are only
     * read inside apply, at subscription time.
     */
    val resultTransformer =
        PremiumDueTransformer(this, 0)

    val initTransformer = PremiumDueTransformer(this, 1)

    val newPageTransformer =
        PremiumDueTransformer(this, 2)

    override fun accept(intent: PremiumDueIntent) = intents.accept(intent)

    /**
     * skip(1) drops the empty seed state, so subscribers only see states produced by results; each
     * new subscriber composes its own chain and therefore triggers its own requests.
     */
    override fun observeState(): Observable<PremiumDueState> {
        // Folds every result into the state, starting from an empty state
        return intents.compose(resultTransformer).scan(PremiumDueState(), ::listen).skip(1)
    }

    private fun listen(state: PremiumDueState, result: PremiumDueResult): PremiumDueState =
        when (result) {
            is PremiumDueResult.InitResult -> {
                val response = result.premiumDueResponse
                // A first-page result replaces the list and clears the error and both loading
                // flags, keeping pagination.nextPage for later paging.
                PremiumDueState(
                    "",
                    false,
                    toGroup(response.data),
                    response.meta.pagination.nextPage,
                    false
                )
            }

            is PremiumDueResult.NextPageResult -> {
                val response = result.premiumDueResponse
                // Groups are appended, not merged: if two pages both contain a given date, the
                // list ends up with two groups for that date.
                PremiumDueState(
                    "",
                    false,
                    state.premiumDue + toGroup(response.data),
                    response.meta.pagination.nextPage,
                    false
                )
            }

            is PremiumDueResult.UpdateError -> state.copy(
                error = result.updateError,
                isLoading = false,
                bottomLoading = false
            )

            is PremiumDueResult.UpdateLoading -> state.copy(isLoading = true)

            is PremiumDueResult.NoOps -> state

            is PremiumDueResult.UpdateLoadingBottom -> state.copy(bottomLoading = true)
        }

    private companion object {
        /**
         * Example: rows dated A, B, A become group A with two rows and group B with one. Sorting
         * parses each date as a Joda ISO LocalDate, so a non-ISO date string throws here. All
         * groups use the same time of day, so ordering is by date ascending.
         */
        fun toGroup(data: List<DataWithAttribute<PremiumDueData>>) =
            data.map { it.attributes }
                .map {
                    // money joins the currency, a space and the billing amount formatted by
                    // NumberUtil through AepUtil.concatThree.
                    PremiumDue(
                        name = it.phName,
                        date = it.nextDueDate,
                        money = AepUtil.concatThree(
                            it.currency,
                            " ",
                            NumberUtil.formatDecimal(it.billingAmount.toDouble())
                        ),
                        caraBayar = it.modeOfPayment,
                        policyNumber = it.policyNo,
                        lastUpdate = it.updatedAt
                    )
                }.groupBy { it.date }
                .map { PremiumDueGroup(it.key, it.value) }
                .sortedBy { LocalDate.parse(it.date).toDateTimeAtCurrentTime().millis }
    }
}
