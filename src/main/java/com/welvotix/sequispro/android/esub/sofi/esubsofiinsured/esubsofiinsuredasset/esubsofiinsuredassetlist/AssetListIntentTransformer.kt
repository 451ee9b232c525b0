/*
 * Turns a stream of asset-list intents into a stream of asset-list states by handing it to the
 * view model, with the branch fixed by the kind given at construction. Kinds 0 and 3 pass a
 * view-model mapper and Int.MAX_VALUE to f, and kinds 1 and 2 pass a mapper to j. The default
 * branch splits upstream by intent class with m and sends each part through the matching
 * view-model composer. It then joins the six results with Observable.h and applies f with the
 * identity function.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// Kinds 0..3 are the per-intent composers; any other kind routes every intent type to its composer.
class AssetListIntentTransformer(
    private val viewModel: EsubSOFIInsuredAssetListViewModelImpl,
    private val kind: Int
) : ObservableTransformer<EsubSOFIInsuredAssetListIntent, EsubSOFIInsuredAssetListState> {
    /**
     * The default branch has one entry for each of the six subclasses of the sealed intent class,
     * so a new intent subclass needs its own entry there with a composer.
     */
    override fun apply(
        upstream: Observable<EsubSOFIInsuredAssetListIntent>
    ): ObservableSource<EsubSOFIInsuredAssetListState> =
        when (kind) {
            // Kinds 0 and 3 use the same Int.MAX_VALUE argument that the default branch passes to
            // f after joining its streams.
            0 -> upstream.f(viewModel.clickSaveMapper(), Int.MAX_VALUE)
            // Kinds 1 and 2 hand j the mapper alone, with no second argument.
            1 -> upstream.j(viewModel.clickContentItemMapper())
            2 -> upstream.j(viewModel.onFileSelectedMapper())
            3 -> upstream.f(viewModel.initMapper(), Int.MAX_VALUE)
            else ->
                // merge
                Observable.h(
                    listOf(
                        upstream
                            .m(EsubSOFIInsuredAssetListIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                        upstream
                            .m(EsubSOFIInsuredAssetListIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveComposer),
                        upstream
                            .m(EsubSOFIInsuredAssetListIntent.DeleteItem::class.java)
                            .compose(viewModel.deleteItemComposer),
                        upstream
                            .m(EsubSOFIInsuredAssetListIntent.OnFileSelected::class.java)
                            .compose(viewModel.onFileSelectedComposer),
                        upstream
                            .m(EsubSOFIInsuredAssetListIntent.ClickContentItem::class.java)
                            .compose(viewModel.clickContentItemComposer),
                        upstream
                            .m(EsubSOFIInsuredAssetListIntent.OnReviewDone::class.java)
                            .compose(viewModel.onReviewDoneComposer),
                    )
                ).f(Functions.identity(), Int.MAX_VALUE)
        }
}
