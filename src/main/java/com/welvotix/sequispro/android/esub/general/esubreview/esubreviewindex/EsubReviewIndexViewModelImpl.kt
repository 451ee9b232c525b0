package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.LocalDate

/**
 * The SPAJ review's view model: the SPAJ's PDFs and the signatures it needs (agent, policy holder, then the insured
 * when not the policy holder, or a parent for an insured under 18), the signing place and the agreement; its process
 * checks all three, uploads each signature and finalizes the SPAJ with their identifiers.
 */
class EsubReviewIndexViewModelImpl(
    val generalUsecase: EsubGeneralUsecase,
    val resourceUsecase: ResourceUsecase,
    val agentUsecase: AgentUsecase,
) : EsubReviewIndexViewModel {
    private val scheduler = Schedulers.io()
    private val intentRelay = PublishRelay.create<EsubReviewIndexIntent>()

    private val errorComposer = ObservableTransformer<List<EsubReviewIndexState>, List<EsubReviewIndexState>> { upstream ->
        upstream.onErrorReturn { listOf(EsubReviewIndexState.Error(StringUtil.getErrorMessage(it))) }
    }

    val initComposer = ObservableTransformer<EsubReviewIndexIntent.Init, List<EsubReviewIndexState>> { upstream ->
        upstream.flatMap { intent ->
            Observable.concat(
                Observable.just(listOf(EsubReviewIndexState.Loading)),
                agentUsecase.loadAgents(false).toObservable().subscribeOn(scheduler)
                    .map { agent -> initStates(intent.esub, agent) }.compose(errorComposer),
            )
        }
    }

    val onLocationSelectedComposer = ObservableTransformer<EsubReviewIndexIntent.OnLocationSelected, List<EsubReviewIndexState>> { upstream ->
        upstream.map {
            listOf(EsubReviewIndexState.ShowData(it.esubReviewViewParam.copy(selectedSimpleLocation = it.simpleLocation, locationError = "")))
        }
    }

    val onSignatureDoneComposer = ObservableTransformer<EsubReviewIndexIntent.OnSignatureDone, List<EsubReviewIndexState>> { upstream ->
        upstream.map { intent ->
            val signed = intent.esubReviewSignatureViewParam
            val signatures = intent.esubReviewViewParam.listEsubReviewSignatureViewParam.map {
                if (it.esubReviewSignatureType == signed.esubReviewSignatureType) signed else it
            }
            // the signatures' message stays while one of them is still in error
            listOf(EsubReviewIndexState.ShowData(intent.esubReviewViewParam.copy(
                listEsubReviewSignatureViewParam = signatures,
                signatureError = if (signatures.any { it.isError }) signatureError() else "",
            )))
        }
    }

    val onAgreeClickedComposer = ObservableTransformer<EsubReviewIndexIntent.OnAgreeClicked, List<EsubReviewIndexState>> { upstream ->
        upstream.map {
            listOf(EsubReviewIndexState.ShowData(it.esubReviewViewParam.copy(isAgree = it.isSelected, isAgreeError = "")))
        }
    }

    val onClickProcessComposer = ObservableTransformer<EsubReviewIndexIntent.OnClickProcess, List<EsubReviewIndexState>> { upstream ->
        upstream.flatMap { intent ->
            val param = intent.esubReviewViewParam
            val signatures = param.listEsubReviewSignatureViewParam.map { it.copy(isError = it.filePath.isNullOrEmpty()) }
            val checked = param.copy(
                listEsubReviewSignatureViewParam = signatures,
                signatureError = if (signatures.any { it.isError }) signatureError() else "",
                locationError = if (param.selectedSimpleLocation == null) resourceUsecase.getFormattedString(
                    R.string.error_template_required_field,
                    resourceUsecase.getString(R.string.layout_policy_review_disclosure_location)
                ) else "",
                isAgreeError = if (!param.isAgree) resourceUsecase.getString(R.string.combined_checkbox_error) else "",
            )
            if (checked.signatureError.isNotEmpty() || checked.locationError.isNotEmpty() || checked.isAgreeError.isNotEmpty()) {
                Observable.just(listOf(EsubReviewIndexState.ShowData(checked)))
            } else {
                // each signature is uploaded, then the SPAJ is finalized with their identifiers by signer
                val finalize = Observable.fromIterable(signatures)
                    .concatMapSingle { signature ->
                        generalUsecase.findByCodePair(signature.filePath.orEmpty(), signature.name.orEmpty())
                            .map { signature.esubReviewSignatureType to it.id.orEmpty() }
                    }
                    .toList()
                    .flatMap { uploaded ->
                        val ids = uploaded.toMap()
                        generalUsecase.createEsub(
                            intent.esub.applyNumber.orEmpty(),
                            param.selectedSimpleLocation?.name.orEmpty(),
                            ids[EsubReviewSignatureType.AGENT].orEmpty(),
                            ids[EsubReviewSignatureType.POLICY_HOLDER].orEmpty(),
                            ids[EsubReviewSignatureType.INSURED].orEmpty(),
                            ids[EsubReviewSignatureType.PARENTS],
                        ).toSingleDefault(listOf<EsubReviewIndexState>(EsubReviewIndexState.ReviewDone))
                    }
                    .toObservable()
                    .subscribeOn(scheduler)
                    .compose(errorComposer)
                Observable.concat(Observable.just(listOf(EsubReviewIndexState.Loading)), finalize)
            }
        }
    }

    val onSeePdfComposer = ObservableTransformer<EsubReviewIndexIntent.OnSeePdf, List<EsubReviewIndexState>> { upstream ->
        upstream.flatMap { intent ->
            val pdf = intent.pdfViewParam
            if (pdf.url.isNotEmpty()) {
                Observable.just(listOf(EsubReviewIndexState.GoToPreviewPdf(pdf)))
            } else {
                // the server's status names the SPAJ's PDFs
                Observable.concat(
                    Observable.just(listOf(EsubReviewIndexState.Loading)),
                    generalUsecase.findOptionsByCode(pdf.applyNumber).toObservable().subscribeOn(scheduler).map { status ->
                        val url = when (pdf.type) {
                            EsubPDFViewParam.Type.SPAJ -> status.spajPreviewPdfUrl
                            EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME -> status.spajMotherMaidenNamePreviewPdfUrl
                            EsubPDFViewParam.Type.SI -> status.siPdfUrl
                        }.orEmpty()
                        if (url.isEmpty()) {
                            listOf(EsubReviewIndexState.Error(resourceUsecase.getString(R.string.esub_error_invalid_pdf_url)))
                        } else {
                            val found = pdf.copy(url = url)
                            listOf(
                                EsubReviewIndexState.ShowData(intent.esubReviewViewParam.copy(
                                    listPDFViewParam = intent.esubReviewViewParam.listPDFViewParam.map { if (it == pdf) found else it }
                                )),
                                EsubReviewIndexState.GoToPreviewPdf(found),
                            )
                        }
                    }.compose(errorComposer),
                )
            }
        }
    }

    override fun handleIntent(intent: EsubReviewIndexIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<List<EsubReviewIndexState>> = intentRelay.publish { shared ->
        Observable.mergeArray(
            shared.ofType(EsubReviewIndexIntent.Init::class.java).compose(initComposer),
            shared.ofType(EsubReviewIndexIntent.OnLocationSelected::class.java).compose(onLocationSelectedComposer),
            shared.ofType(EsubReviewIndexIntent.OnSignatureDone::class.java).compose(onSignatureDoneComposer),
            shared.ofType(EsubReviewIndexIntent.OnAgreeClicked::class.java).compose(onAgreeClickedComposer),
            shared.ofType(EsubReviewIndexIntent.OnClickProcess::class.java).compose(onClickProcessComposer),
            shared.ofType(EsubReviewIndexIntent.OnSeePdf::class.java).compose(onSeePdfComposer),
        )
    }

    private fun signatureError() = resourceUsecase.getFormattedString(
        R.string.error_template_required_field, resourceUsecase.getString(R.string.esub_sofi_signature)
    )

    private fun initStates(esub: Esub, agent: Agent): List<EsubReviewIndexState> {
        val policyHolderName = esub.policyHolder?.name.orEmpty()
        val applyNumber = esub.applyNumber.orEmpty()
        val pdfs = listOf(
            EsubPDFViewParam(EsubPDFViewParam.Type.SPAJ, "", policyHolderName, resourceUsecase.getString(R.string.esub_pdf_type_spaj),
                2131100300, resourceUsecase.getString(R.string.esub_pdf_type_spaj), applyNumber),
            EsubPDFViewParam(EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME, "", policyHolderName, resourceUsecase.getString(R.string.esub_mother_maiden_name),
                2131100300, resourceUsecase.getString(R.string.esub_pdf_type_cf_mmn), applyNumber),
            EsubPDFViewParam(EsubPDFViewParam.Type.SI, "", policyHolderName, resourceUsecase.getString(R.string.esub_si),
                2131100297, resourceUsecase.getString(R.string.esub_pdf_type_ssi), applyNumber),
        )
        val insured = esub.insured
        val age = insured?.age ?: insured?.birthdate?.let { DateUtil.getYearsBetween(it, LocalDate.now()) } ?: 0
        val signatures = listOfNotNull(
            EsubReviewSignatureViewParam(EsubReviewSignatureType.AGENT, null, agent.name, false),
            EsubReviewSignatureViewParam(EsubReviewSignatureType.POLICY_HOLDER, null, policyHolderName, false),
            when {
                insured == null || insured.relationToPh == "rel_self" -> null
                age < 18 -> EsubReviewSignatureViewParam(EsubReviewSignatureType.PARENTS, null, null, false)
                else -> EsubReviewSignatureViewParam(EsubReviewSignatureType.INSURED, null, insured.name, false)
            },
        )
        return listOf(
            EsubReviewIndexState.ShowData(EsubReviewViewParam(pdfs, null, "", signatures, "", false, "")),
            EsubReviewIndexState.ShowLicenseState(agentUsecase.getLicenseState(agent)),
        )
    }
}
