/*
 * Turns each save click into exactly one state. If the note fails the 1 to 100 range check, the
 * screen is shown again with the typed note and the file URL. Otherwise a save-and-close state
 * carries the parcel data with the note filled in. The strings and the check come from the view
 * model's use cases.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class ClickSaveComposer(
    private val viewModel: EsubAssetReviewViewModelImpl
): ObservableTransformer<EsubAssetReviewIntent, EsubAssetReviewState> {
    override fun apply(
        upstream: Observable<EsubAssetReviewIntent>
    ): Observable<EsubAssetReviewState> {
        return upstream.flatMapIterable<EsubAssetReviewState> {
            // Any other intent type would throw here; EsubAssetReviewComposer only sends ClickSave
            // intents to this composer.
            val clickSave = it as EsubAssetReviewIntent.ClickSave
            val fieldName = viewModel.resourceUsecase.getString(2132017719)
            // A non-empty result is the validation error for the note
            val noteError = viewModel.formVerifierUsecase.verifyRange(clickSave.note, fieldName, 1, 100, false, false)
            if (noteError.length > 0) {
                listOf(
                    EsubAssetReviewState.ShowData(
                        note = clickSave.note,
                        fileUrl = clickSave.esubAssetReviewParcelData.fileUrl
                    )
                )
            } else {
                // A blank note is saved as the default text
                val note = if (clickSave.note.isBlank()) viewModel.resourceUsecase.getString(2132017213) else clickSave.note
                // copy keeps every other parcel field and replaces only the note.
                listOf(
                    EsubAssetReviewState.SaveAndClose(
                        clickSave.esubAssetReviewParcelData.copy(note = note)
                    )
                )
            }
        }
    }
}
