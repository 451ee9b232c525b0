/*
 * Turns reload intents into the insured index screen's states. In mode 1, Reload intents go to the
 * view model's mode 0 instance. That instance's handleReload maps each Esub to one row per
 * EsubInsuredFormType, plus a self hint. For each form, the verifier usecase picks a completion
 * status, which selects the row's color and image, and the resource usecase supplies its title.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex

import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Mode 0 turns reload intents into states; any other mode routes intents to their composers.
class EsubInsuredIndexComposer(
    private val viewModel: EsubInsuredIndexViewModelImpl,
    private val mode: Int
) : ObservableTransformer<EsubInsuredIndexIntent, EsubInsuredIndexState> {

    override fun apply(upstream: Observable<EsubInsuredIndexIntent>): ObservableSource<EsubInsuredIndexState> {
        return when (mode) {
            0 -> handleReload(upstream)
            else -> handleIntent(upstream)
        }
    }

    private fun handleIntent(upstream: Observable<EsubInsuredIndexIntent>): Observable<EsubInsuredIndexState> {
        // Only Reload intents pass ofType, so the cast in handleReload holds. flatMap merges the
        // one-element list with unbounded concurrency.
        return Observable.fromIterable(
            listOf(
                upstream.ofType(EsubInsuredIndexIntent.Reload::class.java)
                    .compose(viewModel.reloadComposer)
            )
        ).flatMap({ it }, Int.MAX_VALUE)
    }

    private fun handleReload(upstream: Observable<EsubInsuredIndexIntent>): Observable<EsubInsuredIndexState> = upstream.flatMapIterable {
        // The cast needs every upstream item to be a Reload; a mode 0 composer fed any other
        // intent throws ClassCastException.
        val esub = (it as EsubInsuredIndexIntent.Reload).esub

        val effectivePh = esub.insured

        // A null insured gives a null relation, so the self hint is false.
        val isSelf = effectivePh?.relationToPh == "rel_self"

        val rawData = EsubInsuredFormType.values().mapIndexed { index, insuredFormType ->

            val productStatus = with(viewModel.verifierUsecase) {
                // Any counted error wins over verification: a form with one error is ERROR even if
                // verifyInsuredForm would pass it.
                if (countInsuredErrors(
                        insuredFormType, esub
                    ) > 0
                ) {
                    EsubCompletionStatus.ERROR
                } else {
                    if (verifyInsuredForm(insuredFormType, esub)) {
                        EsubCompletionStatus.COMPLETE
                    } else {
                        EsubCompletionStatus.NOT_COMPLETE
                    }
                }
            }

            // String resource ids of the form titles, by declaration order of the form types
            val titleStringRef = when (insuredFormType.ordinal) {
                // An ordinal above 3 reaches the throw, which fails flatMapIterable and ends the
                // stream with that exception.
                0 -> 2132018872
                1 -> 2132018199
                2 -> 2132019144
                3 -> 2132017911
                else -> throw Exception("Invalid type")
            }

            val title = viewModel.resourceUsecase.getString(titleStringRef)

            // values() keeps declaration order, so index equals ordinal and the first form type is
            // numbered "1".
            val number = (index + 1).toString()

            val color = when (productStatus) {
                EsubCompletionStatus.NOT_COMPLETE -> 2131100296
                EsubCompletionStatus.COMPLETE -> 2131100367
                EsubCompletionStatus.ERROR -> 2131100367
            }

            val image = when (productStatus) {
                EsubCompletionStatus.NOT_COMPLETE -> 2131230866
                EsubCompletionStatus.COMPLETE -> 2131230865
                EsubCompletionStatus.ERROR -> 2131230868
            }

            EsubIndexViewParam(
                insuredFormType.name,
                title,
                number,
                color,
                image
            )
        }

        // flatMapIterable emits these in list order, so ShowData comes before ShowSelfHint on
        // every reload.
        listOf(
            EsubInsuredIndexState.ShowData(ArrayList(rawData)),
            EsubInsuredIndexState.ShowSelfHint(isSelf)
        )

    }

}
