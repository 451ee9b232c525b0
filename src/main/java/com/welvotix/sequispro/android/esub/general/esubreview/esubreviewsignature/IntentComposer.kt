/*
 * Turns signature-screen intents into lists of states, with the constructor's mode choosing which
 * chain apply builds. Init intents become one ShowData list carrying a header, the name, signature
 * bytes read from disk and notes used only for PARENTS. ClickSave intents are validated and either
 * yield error states or write the bytes under the cache directory and return SaveAndClose. The
 * merged mode splits the upstream by intent class and reuses the view model's two single-mode
 * composers, so those fields must exist by the time compose runs.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewSignatureType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

import java.io.File

// Mode 0 handles Init intents, mode 1 handles ClickSave intents, any other mode merges both streams.
class IntentComposer(
    val viewModel: EsubReviewSignatureViewModelImpl,
    val mode: Int
) : ObservableTransformer<EsubReviewSignatureIntent, List<EsubReviewSignatureState>> {

    /**
     * Builds a fresh chain on each call; an exception thrown inside a map lambda, such as a failed
     * cast or the Invalid type throw, reaches subscribers as onError and ends that stream.
     */
    override fun apply(upstream: Observable<EsubReviewSignatureIntent>): ObservableSource<List<EsubReviewSignatureState>> {
        when (mode) {
            0 -> {
                // Mode 0 assumes every upstream item is Init; any other intent fails the cast with
                // ClassCastException.
                return upstream.map { intent ->
                    intent as EsubReviewSignatureIntent.Init
                    // Resolves the section-title string resource for the signer type; a type
                    // outside these four raises an exception.
                    val type = when(intent.esubReviewSignatureViewParam.esubReviewSignatureType) {
                        EsubReviewSignatureType.AGENT -> R.string.TILE_slaAndreviewSignature_sectionTitle_agent
                        EsubReviewSignatureType.POLICY_HOLDER ->
                            R.string.common_policy_holder
                        EsubReviewSignatureType.INSURED ->
                            R.string.TILE_slaAndreviewSignature_sectionTitle_client
                        EsubReviewSignatureType.PARENTS ->
                            R.string.TILE_slaAndreviewSignature_additionalSignature_title
                        else ->
                            throw Exception("Invalid type")
                    }

                    // ShowData arguments in order: the header formatted from the title string, the
                    // name or empty when null, a flag that is true for every type except AGENT,
                    // the signature bytes, and two notes that are filled only for PARENTS.
                    listOf(
                        EsubReviewSignatureState.ShowData(
                            EsubReviewSignatureData(viewModel.resourceUsecase.getFormattedString(
                                R.string.LABEL_slaAndreviewSignature_signatureName_header,
                                viewModel.resourceUsecase.getString(type)
                            ),
                                intent.esubReviewSignatureViewParam.name ?: "",
                                intent.esubReviewSignatureViewParam.esubReviewSignatureType != EsubReviewSignatureType.AGENT,
                                intent.esubReviewSignatureViewParam.filePath?.let {
                                    // Reads the file synchronously on the thread running the map;
                                    // a null filePath yields an empty byte array instead.
                                    FileUtil.readFileBytes(File(it))
                                } ?: byteArrayOf(),
                                when (intent.esubReviewSignatureViewParam.esubReviewSignatureType) {
                                    EsubReviewSignatureType.PARENTS -> viewModel.resourceUsecase.getString(
                                        R.string.TEXT_additionalSignature_note1
                                    )
                                    else -> ""
                                },
                                when (intent.esubReviewSignatureViewParam.esubReviewSignatureType) {
                                    EsubReviewSignatureType.PARENTS -> viewModel.resourceUsecase.getString(
                                        R.string.TEXT_additionalSignature_note2
                                    )
                                    else -> ""
                                }
                            )
                        )
                    )
                }
            }
            1 -> {
                // Mode 1 assumes every item is ClickSave, and byteArray must be non-null because
                // of the !! below.
                return upstream.map { intent ->
                    intent as EsubReviewSignatureIntent.ClickSave
                    // An empty string means the name passed; otherwise the required-field message
                    // wraps the same header that Init shows, so this type mapping must stay in
                    // step with the one in mode 0.
                    val nameError =
                        if (intent.name.isEmpty()) viewModel.resourceUsecase.getFormattedString(
                            R.string.validation_genericFieldRequired,
                            viewModel.resourceUsecase.getFormattedString(
                                R.string.LABEL_slaAndreviewSignature_signatureName_header,
                                viewModel.resourceUsecase.getString(
                                    when (intent.esubReviewSignatureViewParam.esubReviewSignatureType) {
                                        EsubReviewSignatureType.AGENT -> R.string.TILE_slaAndreviewSignature_sectionTitle_agent
                                        EsubReviewSignatureType.POLICY_HOLDER ->
                                            R.string.common_policy_holder
                                        EsubReviewSignatureType.INSURED ->
                                            R.string.TILE_slaAndreviewSignature_sectionTitle_client
                                        EsubReviewSignatureType.PARENTS ->
                                            R.string.TILE_slaAndreviewSignature_additionalSignature_title
                                        else ->
                                            throw Exception("Invalid type")
                                    }
                                )
                            )
                        ) else ""
                    // A null byteArray throws NullPointerException here rather than counting as
                    // missing; only an empty array produces the signature error.
                    val signatureError =
                        if (intent.byteArray!!.isEmpty()) viewModel.resourceUsecase.getFormattedString(
                            R.string.validation_genericFieldRequired,
                            viewModel.resourceUsecase.getString(R.string.LABEL_resthColWriteYourSignature)
                        ) else ""
                    // Example: an empty name and empty bytes give [ShowNameError,
                    // ShowSignatureError] in that order, while an empty name with bytes present
                    // gives only [ShowNameError], because filterNotNull drops the null slot.
                    if (nameError.isNotEmpty() || signatureError.isNotEmpty()) {
                        arrayOf(
                            if (nameError.isNotEmpty()) EsubReviewSignatureState.ShowNameError(
                                nameError
                            ) else null,
                            if (signatureError.isNotEmpty()) EsubReviewSignatureState.ShowSignatureError(
                                signatureError
                            ) else null
                        ).filterNotNull()
                    } else {
                        // Both checks passed: the bytes go to FileUtil.writeBytesToFile with
                        // cacheDir and the current millisecond timestamp, and the view param is
                        // copied with that file's absolute path, the typed name and isError set to
                        // false.
                        listOf(
                            EsubReviewSignatureState.SaveAndClose(
                                intent.esubReviewSignatureViewParam.copy(
                                    filePath = FileUtil.writeBytesToFile(
                                        intent.byteArray,
                                        viewModel.cacheDir,
                                        System.currentTimeMillis().toString()
                                    ).absolutePath,
                                    name = intent.name,
                                    isError = false
                                )
                            )
                        )
                    }
                }
            }
            else -> {
                // Each branch subscribes to upstream separately and keeps only its own intent
                // class, so the casts in modes 0 and 1 hold; flatMap with identity and
                // Int.MAX_VALUE concurrency subscribes to both at once and interleaves their lists
                // as they arrive.
                return Observable.fromIterable(
                    listOf(
                        upstream.ofType(EsubReviewSignatureIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                        upstream.ofType(EsubReviewSignatureIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveComposer)
                    )
                ).flatMap(Functions.identity(), Int.MAX_VALUE)
            }
        }
    }

}
