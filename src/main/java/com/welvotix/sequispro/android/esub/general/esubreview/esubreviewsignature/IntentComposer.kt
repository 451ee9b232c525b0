package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature

import collections.iterableOf
import collections.nonNullItems
import util.itemsOf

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
) : ObservableTransformer<EsubReviewSignatureIntent, EsubReviewSignatureState> {

    override fun apply(upstream: Observable<EsubReviewSignatureIntent>): ObservableSource<EsubReviewSignatureState> {
        when (mode) {
            0 -> {
                return upstream.j { intent ->
                    intent as EsubReviewSignatureIntent.Init
                    // Any signature type outside these four throws, and the exception surfaces
                    // through the stream rather than returning a state.
                    val type = when(intent.viewParam.signatureType) {
                        EsubReviewSignatureType.AGENT -> R.string.TILE_slaAndreviewSignature_sectionTitle_agent
                        EsubReviewSignatureType.MEDICAL_PERSONNEL ->
                            R.string.TILE_medicalPersonnel_title
                        EsubReviewSignatureType.CLIENT ->
                            R.string.TILE_slaAndreviewSignature_sectionTitle_client
                        EsubReviewSignatureType.ADDITIONAL_SIGNATURE ->
                            R.string.TILE_slaAndreviewSignature_additionalSignature_title
                        else ->
                            throw Exception("Invalid type")
                    }

                    itemsOf(
                        EsubReviewSignatureState.ShowData(
                            EsubReviewSignatureData(viewModel.resourceUsecase.getFormattedString(
                                R.string.LABEL_slaAndreviewSignature_signatureName_header,
                                viewModel.resourceUsecase.getString(type)
                            ),
                                intent.viewParam.signatureName ?: "",
                                intent.viewParam.signatureType != EsubReviewSignatureType.AGENT,
                                intent.viewParam.filePath?.let {
                                    // A null filePath gives an empty byte array instead of reading
                                    // a file.
                                    FileUtil.readFileBytes(File(it))
                                } ?: byteArrayOf(),
                                when (intent.viewParam.signatureType) {
                                    // Only ADDITIONAL_SIGNATURE gets notes; every other type gets
                                    // empty strings for both.
                                    EsubReviewSignatureType.ADDITIONAL_SIGNATURE -> viewModel.resourceUsecase.getString(
                                        R.string.TEXT_additionalSignature_note1
                                    )
                                    else -> ""
                                },
                                when (intent.viewParam.signatureType) {
                                    EsubReviewSignatureType.ADDITIONAL_SIGNATURE -> viewModel.resourceUsecase.getString(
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
                return upstream.j { intent ->
                    intent as EsubReviewSignatureIntent.ClickSave
                    // This type-to-title mapping repeats the one in mode 0, so both must change
                    // together for the header text to match.
                    val nameError =
                        if (intent.signatureName.isEmpty()) viewModel.resourceUsecase.getFormattedString(
                            R.string.validation_genericFieldRequired,
                            viewModel.resourceUsecase.getFormattedString(
                                R.string.LABEL_slaAndreviewSignature_signatureName_header,
                                viewModel.resourceUsecase.getString(
                                    when (intent.viewParam.signatureType) {
                                        EsubReviewSignatureType.AGENT -> R.string.TILE_slaAndreviewSignature_sectionTitle_agent
                                        EsubReviewSignatureType.MEDICAL_PERSONNEL ->
                                            R.string.TILE_medicalPersonnel_title
                                        EsubReviewSignatureType.CLIENT ->
                                            R.string.TILE_slaAndreviewSignature_sectionTitle_client
                                        EsubReviewSignatureType.ADDITIONAL_SIGNATURE ->
                                            R.string.TILE_slaAndreviewSignature_additionalSignature_title
                                        else ->
                                            throw Exception("Invalid type")
                                    }
                                )
                            )
                        ) else ""
                    val signatureError =
                        if (intent.signature.isEmpty()) viewModel.resourceUsecase.getFormattedString(
                            R.string.validation_genericFieldRequired,
                            viewModel.resourceUsecase.getString(R.string.LABEL_resthColWriteYourSignature)
                        ) else ""
                    // Both checks run before branching, so an empty name and an empty signature
                    // each produce their own error state in one emission.
                    if (nameError.isNotEmpty() || signatureError.isNotEmpty()) {
                        arrayOf(
                            if (nameError.isNotEmpty()) EsubReviewSignatureState.ShowNameError(
                                nameError
                            ) else null,
                            if (signatureError.isNotEmpty()) EsubReviewSignatureState.ShowSignatureError(
                                signatureError
                            ) else null
                        ).nonNullItems()
                    } else {
                        // The file is written only when both fields are filled; any validation
                        // error skips the write entirely.
                        itemsOf(
                            EsubReviewSignatureState.SaveAndClose(
                                intent.viewParam.copy(
                                    filePath = FileUtil.writeBytesToFile(
                                        intent.signature,
                                        viewModel.cacheDir,
                                        System.currentTimeMillis().toString()
                                    ).absolutePath,
                                    signatureName = intent.signatureName,
                                    isError = false
                                )
                            )
                        )
                    }
                }
            }
            else -> {
                // Each branch receives only its own intent type, which keeps the casts in modes 0
                // and 1 from failing.
                return Observable.h(
                    iterableOf(
                        upstream.ofType(EsubReviewSignatureIntent.Init::class.java)
                            .compose<EsubReviewSignatureState>(viewModel.initComposer),
                        upstream.ofType(EsubReviewSignatureIntent.ClickSave::class.java)
                            .compose<EsubReviewSignatureState>(viewModel.clickSaveComposer)
                    )
                ).f(Functions.identity(), Int.MAX_VALUE)
            }
        }
    }

}
