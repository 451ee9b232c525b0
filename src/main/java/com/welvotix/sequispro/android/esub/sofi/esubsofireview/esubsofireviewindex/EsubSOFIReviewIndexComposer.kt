/*
 * Routes the review screen's intent stream through a transformer chosen by an integer id. Ids 0 to
 * 3 each map every intent through one function object built around the view model. Any other id
 * splits the stream by intent subtype, sends each subtype through the matching composer held by
 * the view model, and merges all outputs back into one stream.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIReviewIndexComposer(
    private val viewModel: EsubSOFIReviewIndexViewModelImpl,
    private val composerId: Int
) : ObservableTransformer<EsubSOFIReviewIndexIntent, EsubSOFIReviewIndexIntent> {

    companion object {
        const val INIT = 0
        const val SIGNATURE = 1
        const val SEE_PDF = 2
        const val PROCESS = 3
    }

    /**
     * The id is fixed at construction, so each instance always applies the same branch to every
     * stream it composes.
     */
    override fun apply(upstream: Observable<EsubSOFIReviewIndexIntent>): ObservableSource<EsubSOFIReviewIndexIntent> {
        return when (composerId) {
            // A concurrency limit of Int.MAX_VALUE lets every inner stream run at once, so outputs
            // from different intents may interleave.
            INIT -> upstream.flatMap(InitComposerFunction(viewModel), Int.MAX_VALUE)

            // concatMap handles signature intents one at a time: the next intent waits until the
            // previous inner stream completes, which keeps results in arrival order.
            SIGNATURE -> upstream.concatMap(OnSignatureDoneComposerFunction(viewModel))

            SEE_PDF -> upstream.flatMap(OnSeePdfComposerFunction(viewModel), Int.MAX_VALUE)

            PROCESS -> upstream.flatMap(OnClickProcessComposerFunction(viewModel), Int.MAX_VALUE)

            else -> Observable.merge(
                listOf(
                    upstream.ofType(EsubSOFIReviewIndexIntent.Init::class.java).compose(viewModel.initComposer),
                    upstream.ofType(EsubSOFIReviewIndexIntent.OnLocationSelected::class.java).compose(viewModel.onLocationSelectedComposer),
                    upstream.ofType(EsubSOFIReviewIndexIntent.OnSignatureDone::class.java).compose(viewModel.onSignatureDoneComposer),
                    upstream.ofType(EsubSOFIReviewIndexIntent.OnAgreeClicked::class.java).compose(viewModel.onAgreeClickedComposer),
                    upstream.ofType(EsubSOFIReviewIndexIntent.OnClickProcess::class.java).compose(viewModel.onClickProcessComposer),
                    upstream.ofType(EsubSOFIReviewIndexIntent.OnSeePdf::class.java).compose(viewModel.onSeePdfComposer)

                )
            )
        }
    }
}
