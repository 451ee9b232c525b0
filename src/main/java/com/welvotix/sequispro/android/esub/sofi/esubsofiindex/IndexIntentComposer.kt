/*
 * Builds the SOFI index state stream from intents. The kind value picks one composer that handles
 * every upstream intent, or, for any other value, splits intents by type onto the view model's
 * three transformers and merges their outputs.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class IndexIntentComposer(
    private val viewModel: EsubSOFIIndexViewModelImpl,
    private val kind: Int
) :
    ObservableTransformer<EsubSOFIIndexIntent, EsubSOFIIndexState> {
    override fun apply(upstream: Observable<EsubSOFIIndexIntent>): ObservableSource<EsubSOFIIndexState> {
        when(kind) {
            // Int.MAX_VALUE lets every inner stream run at once, so results from slow intents may
            // arrive after those of later ones; the upstream is not filtered by type here.
            RELOAD_KIND -> return upstream.flatMap(
                ReloadComposer(
                    viewModel
                ), Int.MAX_VALUE
            )
            RELOAD_PREMIUM_KIND -> return upstream.flatMap(
                ReloadPremiumComposer(
                    viewModel
                ), Int.MAX_VALUE
            )
            CLICK_REVIEW_ESUB_KIND -> return upstream.flatMap(
                ClickReviewEsubComposer(
                    viewModel
                ), Int.MAX_VALUE
            )
            else -> {
                // Merges the streams built for each intent type
                return Observable.merge(
                    listOf(
                        upstream
                            .ofType(EsubSOFIIndexIntent.Reload::class.java)
                            .compose(viewModel.reloadTransformer),
                        upstream
                            .ofType(EsubSOFIIndexIntent.ReloadPremium::class.java)
                            .compose(viewModel.reloadPremiumTransformer),
                        upstream
                            .ofType(EsubSOFIIndexIntent.ClickReviewEsub::class.java)
                            .compose(viewModel.clickReviewEsubTransformer)
                    )
                )
            }
        }
    }

    companion object {
        const val RELOAD_KIND = 1
        const val RELOAD_PREMIUM_KIND = 2
        /**
         * This is zero rather than three, so values such as 3 or -1 fall through to the merge
         * branch.
         */
        const val CLICK_REVIEW_ESUB_KIND = 0
    }
}
