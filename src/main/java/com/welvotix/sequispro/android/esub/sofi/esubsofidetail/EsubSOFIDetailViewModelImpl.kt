/*
 * Turns detail-screen intents into lists of screen states for one SOFI application. dispatch
 * pushes each intent into a relay. listen pipes that relay through a routing composer, which sends
 * Init intents to a loader and OnSeePdf intents to a PDF resolver. Both fetch on the IO scheduler,
 * emit Loading first and then the result, and pass failures through ErrorComposer so that an error
 * becomes an Error state instead of ending the stream.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofidetail

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewParam
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

class EsubSOFIDetailViewModelImpl(
    private val resourceUsecase: ResourceUsecase,
    private val generalUsecase: EsubGeneralUsecase,
    private val sofiUsecase: EsubSOFIUsecase
) : EsubSOFIDetailViewModel {
    /**
     * subscribeOn uses this scheduler for each use-case call in the Init and OnSeePdf branches, so
     * lookups and file deletions run off the caller's thread.
     */
    private val scheduler = Schedulers.io()
    /**
     * PublishRelay does not buffer, so intents dispatched before listen() is subscribed are
     * dropped; every listen() call builds a separate pipeline over this one relay.
     */
    private val intents = PublishRelay.create<EsubSOFIDetailIntent>()
    /**
     * The routing instance: kind 2 falls into the else branch, which filters by intent type before
     * handing off to the two instances below.
     */
    private val intentComposer = IntentComposer(this, kind = 2)
    private val initComposer = IntentComposer(this, kind = 0)
    private val onSeePdfComposer = IntentComposer(this, kind = 1)
    private val errorComposer = ErrorComposer()

    /**
     * Emits the intent to every current listen() subscriber; with none subscribed it is discarded.
     */
    override fun dispatch(intent: EsubSOFIDetailIntent) = intents.accept(intent)

    override fun listen(): Observable<List<EsubSOFIDetailState>> = intents.compose(intentComposer)

    // kind 0 handles Init, kind 1 handles OnSeePdf, any other kind routes intents to those two
    private class IntentComposer(
        private val viewModel: EsubSOFIDetailViewModelImpl,
        private val kind: Int
    ) : ObservableTransformer<EsubSOFIDetailIntent, List<EsubSOFIDetailState>> {
        // The casts in the kind 0 and kind 1 branches rely on the ofType filters in the routing
        // branch; feeding those instances any other intent type would throw ClassCastException.
        override fun apply(upstream: Observable<EsubSOFIDetailIntent>): ObservableSource<List<EsubSOFIDetailState>> = when (kind) {
            0 -> {
                // flatMap does not cancel earlier loads, so two Init intents in a row run
                // concurrently and their states may interleave.
                upstream.flatMap { intent ->
                    val applyNumber = (intent as EsubSOFIDetailIntent.Init).applyNumber
                    val obs = viewModel.sofiUsecase.findEsubById(applyNumber)
                        .toObservable()
                        .subscribeOn(viewModel.scheduler)
                        .map { sofi: EsubSOFI ->
                            val policyHolder = sofi.esub?.policyHolder
                            val policyHolderName = policyHolder?.name.orEmpty()
                            val resourceUsecase = viewModel.resourceUsecase

                            // sortedBy is stable, so forms of the same type, such as several CHILD
                            // forms, keep the order buildInsuredForms returned.
                            val forms = viewModel.sofiUsecase.buildInsuredForms(sofi)
                                .sortedBy {
                                    when (it) {
                                        EsubSOFIInsuredFormType.MAIN -> 1
                                        EsubSOFIInsuredFormType.MOTHER -> 2
                                        EsubSOFIInsuredFormType.FATHER -> 3
                                        EsubSOFIInsuredFormType.CHILD -> 4
                                    }
                                }
                            // mapNotNull drops any form for which getEsubForForm returns null, so
                            // the PDF list can be shorter than the form list.
                            forms.mapNotNull { form ->
                                val esub = viewModel.sofiUsecase.getEsubForForm(sofi, form)
                                    ?: return@mapNotNull null
                                // Only the MAIN form uses the fixed main-plan title; every other
                                // form is titled by its own product name, or empty if that is
                                // null.
                                val title = when (form) {
                                    EsubSOFIInsuredFormType.MAIN -> resourceUsecase.getString(R.string.title_main_plan)
                                    else -> esub.productName.orEmpty()
                                }
                                // The url argument is left empty, so the first OnSeePdf for this
                                // item takes the fetch branch rather than opening the PDF
                                // directly.
                                EsubPDFViewParam(
                                    EsubPDFViewParam.Type.SPAJ,
                                    "",
                                    policyHolderName,
                                    title,
                                    R.color.app_yellow,
                                    resourceUsecase.getString(R.string.sublabel_pdf_esub_detail),
                                    esub.applyNumber.orEmpty()
                                )
                            }.let {
                                // Two fixed entries are appended after the insured forms, in this
                                // order. For example, MAIN and CHILD forms with esubs give four
                                // items: MAIN, CHILD, mother-maiden-name, SI.
                                it + listOf(
                                    EsubPDFViewParam(
                                        EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME,
                                        "",
                                        policyHolderName,
                                        resourceUsecase.getString(R.string.title_self_raw_pdf),
                                        R.color.app_yellow,
                                        resourceUsecase.getString(R.string.sublabel_mother_raw_pdf),
                                        sofi.esub?.applyNumber.orEmpty()
                                    )
                                )
                            }.let {
                                it + listOf(
                                    EsubPDFViewParam(
                                        EsubPDFViewParam.Type.SI,
                                        "",
                                        policyHolderName,
                                        resourceUsecase.getString(R.string.esub_pdf_si),
                                        R.color.app_blue,
                                        resourceUsecase.getString(R.string.esub_sublabel_si),
                                        sofi.esub?.applyNumber.orEmpty()
                                    )
                                )
                            }.let {
                                // The error text is set only when submissionStatus equals "failed"
                                // exactly; any other value, including null, leaves it empty.
                                val errorMessage = if (sofi.esub?.submissionStatus == "failed") {
                                    resourceUsecase.getString(R.string.esub_submission_document_not_found)
                                } else ""
                                val item = EsubDetailViewParam(
                                    policyHolderName,
                                    sofi.esub?.applyNumber.orEmpty(),
                                    listPDFViewParam = it,
                                    policyNumber = sofi.esub?.policyCode.orEmpty(),
                                    errorMessage = errorMessage
                                )

                                listOf<EsubSOFIDetailState>(EsubSOFIDetailState.ShowData(item))
                            }
                        }
                        .compose(viewModel.errorComposer)
                    // concat subscribes to obs only after Loading is emitted, so every Init yields
                    // Loading followed by either ShowData or Error.
                    Observable.concat(Observable.just(listOf<EsubSOFIDetailState>(EsubSOFIDetailState.Loading)), obs)
                }
            }

            1 -> {
                upstream.flatMap { intent ->
                    val onSeePdfIntent = intent as EsubSOFIDetailIntent.OnSeePdf
                    val pdfViewParam = onSeePdfIntent.pdfViewParam
                    // An item whose URL was filled in by an earlier tap opens at once, with no
                    // Loading and no fetch.
                    if (pdfViewParam.url.isEmpty()) {
                        val obs = viewModel.generalUsecase.findOptionsByCode(pdfViewParam.applyNumber)
                            .toObservable()
                            .subscribeOn(viewModel.scheduler)
                            .map { response ->
                                val siPdfUrl = response.siPdfUrl.orEmpty()
                                val spajFinalPdfUrl = response.spajFinalPdfUrl.orEmpty()
                                val spajMotherMaidenNameFinalPdfUrl = response.spajMotherMaidenNameFinalPdfUrl.orEmpty()

                                // Whatever type was tapped, files at the paths
                                // StringUtil.extractPathSuffix derives from all three URLs are
                                // deleted when they exist, before the URL is returned.
                                val spajFinalPdfFile = File(StringUtil.extractPathSuffix(spajFinalPdfUrl))
                                if (spajFinalPdfFile.exists()) {
                                    spajFinalPdfFile.delete()
                                }

                                val siPdfFile = File(StringUtil.extractPathSuffix(siPdfUrl))
                                if (siPdfFile.exists()) {
                                    siPdfFile.delete()
                                }

                                val spajMotherMaidenNameFinalPdfFile = File(StringUtil.extractPathSuffix(spajMotherMaidenNameFinalPdfUrl))
                                if (spajMotherMaidenNameFinalPdfFile.exists()) {
                                    spajMotherMaidenNameFinalPdfFile.delete()
                                }

                                // The tapped item's type picks which fetched URL it needs; if that
                                // one is empty, an Error state is emitted and the item list is not
                                // updated.
                                val url = when (pdfViewParam.type) {
                                    EsubPDFViewParam.Type.SPAJ -> spajFinalPdfUrl
                                    EsubPDFViewParam.Type.SI -> siPdfUrl
                                    EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME -> spajMotherMaidenNameFinalPdfUrl
                                }

                                if (url.isEmpty()) {
                                    listOf<EsubSOFIDetailState>(
                                        EsubSOFIDetailState.Error(
                                            viewModel.resourceUsecase.getString(R.string.esub_pdf_not_found)
                                        )
                                    )
                                } else {
                                    val newParam = onSeePdfIntent.esubDetailViewParam.withPdfList(
                                        onSeePdfIntent.esubDetailViewParam.listPDFViewParam.map {
                                            // Every item sharing the tapped applyNumber gets the
                                            // URL for its own type, not only the tapped item. For
                                            // example, tapping the SI item of number X also fills
                                            // the SPAJ and mother-maiden-name items of X, so a
                                            // later tap on a filled item skips the fetch.
                                            if (it.applyNumber != pdfViewParam.applyNumber) it
                                            else {
                                                val newUrl = when (it.type) {
                                                    EsubPDFViewParam.Type.SPAJ -> spajFinalPdfUrl
                                                    EsubPDFViewParam.Type.SI -> siPdfUrl
                                                    EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME -> spajMotherMaidenNameFinalPdfUrl
                                                }

                                                it.copy(url = newUrl)
                                            }
                                        }
                                    )

                                    val showDataState: EsubSOFIDetailState = EsubSOFIDetailState.ShowData(
                                        newParam
                                    )
                                    // first throws if no item matches both applyNumber and type;
                                    // because this runs inside map, errorComposer turns that
                                    // exception into an Error state.
                                    val newPdfViewParam = newParam.listPDFViewParam.first {
                                        it.applyNumber == pdfViewParam.applyNumber && it.type == pdfViewParam.type
                                    }

                                    // Both states arrive in one list with ShowData first, so the
                                    // refreshed list is applied before navigation to the preview.
                                    listOf(showDataState, EsubSOFIDetailState.GoToPreviewPdf(newPdfViewParam))
                                }
                            }
                            .compose(viewModel.errorComposer)
                        Observable.concat(Observable.just(listOf<EsubSOFIDetailState>(EsubSOFIDetailState.Loading)), obs)
                    } else {
                        Observable.just(listOf<EsubSOFIDetailState>(EsubSOFIDetailState.GoToPreviewPdf(pdfViewParam)))
                    }
                }
            }

            else -> {
                // The two typed streams run side by side, so a slow Init load does not hold back
                // OnSeePdf results.
                Observable.merge(
                    listOf(
                        upstream.ofType(EsubSOFIDetailIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                        upstream.ofType(EsubSOFIDetailIntent.OnSeePdf::class.java)
                            .compose(viewModel.onSeePdfComposer)
                    )
                )
            }
        }
    }

    /**
     * Applied to each inner stream instead of the merged one, so a failed request ends only that
     * request and later intents are still handled.
     */
    private class ErrorComposer :
        ObservableTransformer<List<EsubSOFIDetailState>, List<EsubSOFIDetailState>> {
        override fun apply(upstream: Observable<List<EsubSOFIDetailState>>) =
            upstream.onErrorReturn {
                // onErrorReturn emits this single Error state and then completes that inner
                // stream; the message comes from StringUtil.getErrorMessage for the thrown
                // exception.
                listOf(EsubSOFIDetailState.Error(StringUtil.getErrorMessage(it)))
            }
    }
}
