/*
 * Turns review-screen intents into lists of screen states through an Rx pipeline. sendIntent
 * pushes each intent into a relay, and listen routes intents by type to a mapper that either
 * builds states directly or runs use-case calls on the IO scheduler. The view model keeps no copy
 * of the review param, so each intent carries the current one and the mappers return an updated
 * copy. Init loads the agent and builds the document list and the required signature rows.
 * OnClickProcess validates the inputs and only then resolves the signatures, saves the details and
 * emits ReviewDone. The slow paths emit Loading first and turn failures into an Error state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.UploadAssetResult
import com.welvotix.sequispro.android.core.server.contract.GetEsubStatusResponse
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.joda.time.LocalDate
import com.jakewharton.rxrelay3.PublishRelay

class EsubSOFIReviewIndexViewModelImpl(
    private val generalUsecase: EsubGeneralUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val agentUsecase: AgentUsecase,
    private val sofiUsecase: EsubSOFIUsecase,
) : EsubSOFIReviewIndexViewModel {
    /**
     * All use-case calls subscribe on this IO scheduler and no observeOn is applied in this class,
     * so states after Loading reach the subscriber on whichever thread produced them.
     */
    private val scheduler: Scheduler = Schedulers.io()

    /**
     * A PublishRelay keeps no history, so an intent sent while nothing subscribes to listen is
     * lost; a relay also never completes or errors on its own.
     */
    private val intentRelay: PublishRelay<EsubSOFIReviewIndexIntent> = PublishRelay.create()

    /**
     * flatMap is used because each Init maps to a whole observable (Loading, then data or Error)
     * rather than a single value.
     */
    private val initComposer =
        ObservableTransformer<EsubSOFIReviewIndexIntent, List<EsubSOFIReviewIndexState>> { upstream ->
            upstream.flatMap(InitIntentMapper(this))
        }

    /**
     * map is enough here because agreement handling only copies the param and does no I/O.
     */
    private val onAgreeClickedComposer =
        ObservableTransformer<EsubSOFIReviewIndexIntent, List<EsubSOFIReviewIndexState>> { upstream ->
            upstream.map(AgreeClickedMapper())
        }

    /**
     * flatMap is needed because a tap may trigger a status fetch whose result arrives later.
     */
    private val onSeePdfComposer =
        ObservableTransformer<EsubSOFIReviewIndexIntent, List<EsubSOFIReviewIndexState>> { upstream ->
            upstream.flatMap(SeePdfMapper(this))
        }

    private val onLocationSelectedComposer =
        ObservableTransformer<EsubSOFIReviewIndexIntent, List<EsubSOFIReviewIndexState>> { upstream ->
            upstream.map(LocationSelectedMapper())
        }

    /**
     * flatMap is needed because a valid process tap starts an asynchronous lookup and save chain.
     */
    private val onClickProcessComposer =
        ObservableTransformer<EsubSOFIReviewIndexIntent, List<EsubSOFIReviewIndexState>> { upstream ->
            upstream.flatMap(ClickProcessMapper(this))
        }

    private val onSignatureDoneComposer =
        ObservableTransformer<EsubSOFIReviewIndexIntent, List<EsubSOFIReviewIndexState>> { upstream ->
            upstream.map(SignatureDoneMapper(this))
        }

    /**
     * This is applied inside each async branch rather than on the merged stream. A failed call
     * then becomes one Error state and only that branch completes, while the relay subscription
     * keeps accepting later intents.
     */
    private val errorComposer =
        ObservableTransformer<List<EsubSOFIReviewIndexState>, List<EsubSOFIReviewIndexState>> { upstream ->
            upstream.onErrorReturn(ErrorStateMapper())
        }

    // Routes each intent type to its own composer
    private val intentProcessor =
        ObservableTransformer<EsubSOFIReviewIndexIntent, List<EsubSOFIReviewIndexState>> { upstream ->
            upstream.publish { shared ->
                Observable.mergeArray(
                    shared.filter { it is EsubSOFIReviewIndexIntent.Init }.compose(initComposer),
                    shared.filter { it is EsubSOFIReviewIndexIntent.OnAgreeClicked }.compose(onAgreeClickedComposer),
                    shared.filter { it is EsubSOFIReviewIndexIntent.OnSeePdf }.compose(onSeePdfComposer),
                    shared.filter { it is EsubSOFIReviewIndexIntent.OnLocationSelected }.compose(onLocationSelectedComposer),
                    shared.filter { it is EsubSOFIReviewIndexIntent.OnClickProcess }.compose(onClickProcessComposer),
                    shared.filter { it is EsubSOFIReviewIndexIntent.OnSignatureDone }.compose(onSignatureDoneComposer),
                )
            }
        }

    /**
     * Forwards the intent synchronously to the current subscribers of listen.
     */
    override fun sendIntent(intent: EsubSOFIReviewIndexIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a new pipeline over the shared relay. With two subscribers, every intent is
     * processed twice, use-case calls included.
     */
    override fun listen(): Observable<List<EsubSOFIReviewIndexState>> {
        return intentRelay.compose(intentProcessor)
    }

    /**
     * Emits Loading at once, then loads agents on the IO scheduler and maps the result. concat
     * makes Loading always come before the data or the Error list.
     */
    private class InitIntentMapper(
        private val viewModel: EsubSOFIReviewIndexViewModelImpl,
    ) : Function<EsubSOFIReviewIndexIntent, ObservableSource<List<EsubSOFIReviewIndexState>>> {
        override fun apply(t: EsubSOFIReviewIndexIntent): ObservableSource<List<EsubSOFIReviewIndexState>> {
            // The cast holds because intentProcessor routes only Init intents to this mapper.
            val intentDetail = t as EsubSOFIReviewIndexIntent.Init
            val observable = viewModel.agentUsecase.loadAgents(false)
                .toObservable()
                .subscribeOn(viewModel.scheduler)
                .map(InitAgentMapper(intentDetail, viewModel))
                .compose(viewModel.errorComposer)
            return Observable.concat(
                Observable.just(listOf<EsubSOFIReviewIndexState>(EsubSOFIReviewIndexState.Loading)),
                observable,
            )
        }
    }

    /**
     * Builds the first review screen from the loaded agent and the Init's esubSOFI. It produces
     * one SPAJ entry per insured form that has an esub, plus a mother-maiden-name entry and an SI
     * entry, along with the signature rows the review requires.
     */
    private class InitAgentMapper(
        private val init: EsubSOFIReviewIndexIntent.Init,
        private val viewModel: EsubSOFIReviewIndexViewModelImpl,
    ) : Function<Agent, List<EsubSOFIReviewIndexState>> {
        override fun apply(agent: Agent): List<EsubSOFIReviewIndexState> {
            // The agent's name becomes the display name of the AGENT signature row below.
            val productName = agent.name
            val policyHolderName = init.esubSOFI.esub?.policyHolder?.name ?: ""
            val resourceUsecase = viewModel.resourceUsecase
            val sofiUsecase = viewModel.sofiUsecase
            val esubSOFI = init.esubSOFI
            // Sorting fixes the order MAIN, MOTHER, FATHER, CHILD for both the PDF list and the
            // insured signature rows, whatever order buildInsuredForms returns.
            val insuredForms = sofiUsecase.buildInsuredForms(esubSOFI).sortedWith(InsuredFormOrderComparator())

            // Forms for which getEsubForForm returns null get no entry. The main insured entry
            // shows a fixed label, while the other forms show their product name.
            var listPDFViewParam = insuredForms.mapNotNull {
                sofiUsecase.getEsubForForm(esubSOFI, it)?.let { spaj ->
                    EsubPDFViewParam(
                        EsubPDFViewParam.Type.SPAJ,
                        "",
                        policyHolderName,
                        when (it) {
                            EsubSOFIInsuredFormType.MAIN -> resourceUsecase.getString(R.string.esub_sofi_main_insured)
                            else -> spaj.productName ?: ""
                        },
                        2131100300,
                        resourceUsecase.getString(R.string.esub_pdf_type_spaj),
                        spaj.applyNumber ?: "",
                    )
                }
            }

            // The mother-maiden-name and SI entries are appended once, after all SPAJ entries.
            // Both use the top-level esub's apply number rather than a per-form one.
            listPDFViewParam = listPDFViewParam.plus(EsubPDFViewParam(
                EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME,
                "",
                policyHolderName,
                resourceUsecase.getString(R.string.esub_mother_maiden_name),
                2131100300,
                resourceUsecase.getString(R.string.esub_pdf_type_cf_mmn),
                esubSOFI.esub?.applyNumber ?: "",
            ))

            listPDFViewParam = listPDFViewParam.plus(EsubPDFViewParam(
                EsubPDFViewParam.Type.SI,
                "",
                policyHolderName,
                resourceUsecase.getString(R.string.esub_si),
                2131100297,
                resourceUsecase.getString(R.string.esub_pdf_type_ssi),
                esubSOFI.esub?.applyNumber ?: "",
            ))

            // The AGENT and POLICY_HOLDER rows always come first and always need a signature;
            // insured rows follow in comparator order.
            val mutableList = mutableListOf(
                EsubSOFIReviewSignatureViewParam(EsubSOFIReviewSignatureType.AGENT, null, productName, false, ""),
                EsubSOFIReviewSignatureViewParam(EsubSOFIReviewSignatureType.POLICY_HOLDER, null, policyHolderName, false, "")
            )

            mutableList.addAll(
                insuredForms.mapNotNull {
                    sofiUsecase.getEsubForForm(esubSOFI, it)?.let { spaj ->
                        when(it) {
                            EsubSOFIInsuredFormType.MAIN -> {
                                // A main insured whose relation is rel_self is the policy holder
                                // and needs no separate signature, so null drops the row through
                                // mapNotNull.
                                val isSelf = spaj.insured?.relationToPh == "rel_self"
                                val name = spaj.insured?.name ?: ""
                                // A missing birthdate counts as 0 years and therefore as a minor.
                                // For example, a birthdate ten years before today gives 10 < 18,
                                // which yields a nameless PARENT row instead of INSURED_MAIN.
                                val isMinor = (spaj.insured?.birthdate?.let {
                                    DateUtil.getYearsBetween(it, LocalDate.now())
                                } ?: 0) < 18

                                if (isSelf) {
                                    null
                                } else if (isMinor) {
                                    EsubSOFIReviewSignatureViewParam(
                                        EsubSOFIReviewSignatureType.PARENT,
                                        null,
                                        null,
                                        false,
                                        "",
                                    )
                                } else {
                                    EsubSOFIReviewSignatureViewParam(
                                        EsubSOFIReviewSignatureType.INSURED_MAIN,
                                        null,
                                        name,
                                        false,
                                        "",
                                    )
                                }
                            }
                            else -> {
                                // Rows for non-main forms carry the form's product name in the
                                // last field. A CHILD row gets no name, while MOTHER and FATHER
                                // rows show the insured's name.
                                EsubSOFIReviewSignatureViewParam(
                                    when(it) {
                                        EsubSOFIInsuredFormType.MOTHER -> EsubSOFIReviewSignatureType.INSURED_MOTHER
                                        EsubSOFIInsuredFormType.FATHER -> EsubSOFIReviewSignatureType.INSURED_FATHER
                                        EsubSOFIInsuredFormType.CHILD -> EsubSOFIReviewSignatureType.INSURED_CHILD
                                        else -> null
                                    },
                                    null,
                                    if (it != EsubSOFIInsuredFormType.CHILD) spaj.insured?.name else null,
                                    false,
                                    spaj.productName ?: ""
                                )
                            }
                        }
                    }
                }
            )

            // ShowData is listed before ShowLicenseState. The new view param starts with the built
            // lists and with every other field null, false or empty.
            return listOf(
                EsubSOFIReviewIndexState.ShowData(
                    EsubSOFIReviewViewParam(
                        listPDFViewParam,
                        null,
                        "",
                        mutableList,
                        "",
                        false,
                        "",
                    ),
                ),
                EsubSOFIReviewIndexState.ShowLicenseState(
                    viewModel.agentUsecase
                        .getLicenseState(agent),
                ),
            )
        }
    }

    /**
     * Turns a failure on any async branch into one Error state holding StringUtil's message for
     * the throwable.
     */
    private class ErrorStateMapper : Function<Throwable, List<EsubSOFIReviewIndexState>> {
        override fun apply(throwable: Throwable): List<EsubSOFIReviewIndexState> {
            return listOf(EsubSOFIReviewIndexState.Error(StringUtil.getErrorMessage(throwable)))
        }
    }

    /**
     * Sets agreement from the checkbox and clears the agree error, leaving all other fields of the
     * carried param unchanged.
     */
    private class AgreeClickedMapper : Function<EsubSOFIReviewIndexIntent, List<EsubSOFIReviewIndexState>> {
        override fun apply(t: EsubSOFIReviewIndexIntent): List<EsubSOFIReviewIndexState> {
            val intentDetail = t as EsubSOFIReviewIndexIntent.OnAgreeClicked
            return listOf(
                EsubSOFIReviewIndexState.ShowData(
                    intentDetail.esubSOFIReviewViewParam.copy(
                        isAgree = intentDetail.isSelected,
                        isAgreeError = "",
                    )
                ),
            )
        }
    }

    /**
     * Puts the finished signature row in place of the row of the same type. It then re-flags every
     * row whose file path is null or empty and sets the shared signature error while any such row
     * remains.
     */
    private class SignatureDoneMapper(
        private val viewModel: EsubSOFIReviewIndexViewModelImpl
    ) : Function<EsubSOFIReviewIndexIntent, List<EsubSOFIReviewIndexState>> {
        override fun apply(t: EsubSOFIReviewIndexIntent): List<EsubSOFIReviewIndexState> {
            val intentDetail = t as EsubSOFIReviewIndexIntent.OnSignatureDone
            val list = intentDetail.esubSOFIReviewViewParam
                .listEsubSOFIReviewSignatureViewParam.toMutableList()
            // Rows are matched by signature type alone, so only the first row of that type is
            // replaced.
            val index = list.indexOfFirst {
                it.esubSOFIReviewSignatureType == intentDetail.esubSOFIReviewSignatureViewParam
                    .esubSOFIReviewSignatureType
            }
            list[index] = intentDetail.esubSOFIReviewSignatureViewParam
            val mapSignature = list.map {
                val isError = it.filePath == null || it.filePath.isEmpty()
                it.copy(isError = isError)
            }
            // Example: with AGENT signed and POLICY_HOLDER still empty, the POLICY_HOLDER row gets
            // isError true and signatureError becomes the required-field message for the signature
            // label.
            val isErrorSignature = mapSignature.isNotEmpty() && mapSignature.any { it.isError }
            val errorMessage = if (isErrorSignature) {
                viewModel.resourceUsecase.getFormattedString(
                    R.string.error_template_required_field,
                    viewModel.resourceUsecase.getString(R.string.esub_sofi_signature)
                )
            } else {
                ""
            }
            return listOf(
                EsubSOFIReviewIndexState.ShowData(
                    intentDetail.esubSOFIReviewViewParam
                        .copy(
                            listEsubSOFIReviewSignatureViewParam = mapSignature,
                            signatureError = errorMessage
                        )
                ),
            )
        }
    }

    /**
     * Stores the chosen location and clears the location error.
     */
    private class LocationSelectedMapper : Function<EsubSOFIReviewIndexIntent, List<EsubSOFIReviewIndexState>> {
        override fun apply(t: EsubSOFIReviewIndexIntent): List<EsubSOFIReviewIndexState> {
            val intentDetail = t as EsubSOFIReviewIndexIntent.OnLocationSelected
            return listOf(
                EsubSOFIReviewIndexState.ShowData(
                    intentDetail.esubSOFIReviewViewParam
                        .copy(
                            selectedSimpleLocation = intentDetail.simpleLocation,
                            locationError = ""
                        )
                ),
            )
        }
    }

    /**
     * Runs all three checks before deciding, so every error appears at once. If any check fails,
     * only ShowData with the messages is emitted. Otherwise Loading is emitted, followed by
     * ReviewDone or Error from the lookup and save chain.
     */
    private class ClickProcessMapper(
        private val viewModel: EsubSOFIReviewIndexViewModelImpl
    ) : Function<EsubSOFIReviewIndexIntent, ObservableSource<List<EsubSOFIReviewIndexState>>> {
        override fun apply(t: EsubSOFIReviewIndexIntent): ObservableSource<List<EsubSOFIReviewIndexState>> {
            val intentDetail = t as EsubSOFIReviewIndexIntent.OnClickProcess
            val param = intentDetail.esubSOFIReviewViewParam

            // A row counts as unsigned when its file path is null or empty; the same rule is used
            // in SignatureDoneMapper.
            val signatureMapList = param.listEsubSOFIReviewSignatureViewParam.map {
                val isError = it.filePath == null || it.filePath.isEmpty()
                it.copy(isError = isError)
            } //# validate image

            val isErrorSignature = signatureMapList.isNotEmpty() && signatureMapList.any { it.isError }
            val errorSignatureMessage = if (isErrorSignature) {
                viewModel.resourceUsecase.getFormattedString(
                    R.string.error_template_required_field,
                    viewModel.resourceUsecase.getString(R.string.esub_sofi_signature)
                )
            } else {
                ""
            } //# validate signature

            // Only the presence of a location is checked, not its content.
            val isLocationError = param.selectedSimpleLocation == null
            val errorMessageLocation = if (isLocationError) {
                viewModel.resourceUsecase.getFormattedString(
                    R.string.error_template_required_field,
                    viewModel.resourceUsecase.getString(R.string.layout_policy_review_disclosure_location)
                )
            } else {
                ""
            } //# validate location

            val isErrorAgree = !param.isAgree
            val errorMessageAgree = if (isErrorAgree) {
                viewModel.resourceUsecase.getString(R.string.combined_checkbox_error)
            } else {
                ""
            } //# validate agree

            val esubSOFIReviewViewParam = param
                .copy(
                    locationError = errorMessageLocation,
                    listEsubSOFIReviewSignatureViewParam = signatureMapList,
                    signatureError = errorSignatureMessage,
                    isAgreeError = errorMessageAgree,
                )

            // A check counts as failed exactly when its message is non-empty.
            return if (esubSOFIReviewViewParam.locationError.isNotEmpty() ||
                esubSOFIReviewViewParam.signatureError.isNotEmpty() ||
                esubSOFIReviewViewParam.isAgreeError.isNotEmpty()) {
                Observable.just(listOf<EsubSOFIReviewIndexState>(EsubSOFIReviewIndexState.ShowData(esubSOFIReviewViewParam)))
            } else {
                val applyNumber = intentDetail.esubSOFI.esub?.applyNumber ?: ""
                val location = param.selectedSimpleLocation

                // The location was already checked for null above, so a real name is passed on
                // here.
                val mLocation = location?.name ?: ""

                // Each signature row becomes one findByCodePair call, and toList waits for all of
                // them. One failed lookup fails the whole chain into Error. flatMapSingle may
                // finish the lookups out of order, so ProcessSignatureMapper finds identifiers by
                // type rather than by position.
                val observable = Observable.fromIterable(param.listEsubSOFIReviewSignatureViewParam)
                    .flatMapSingle(SignatureParamMapper(viewModel))
                    .toList()
                    .flatMap(
                        ProcessSignatureMapper(
                            viewModel,
                            intentDetail,
                            mLocation,
                        )
                    )
                    .toObservable()
                    .map(ReviewDoneMapper())
                    .subscribeOn(viewModel.scheduler)
                    .compose(viewModel.errorComposer)
                Observable.concat(
                    Observable.just(listOf<EsubSOFIReviewIndexState>(EsubSOFIReviewIndexState.Loading)),
                    observable,
                )
            }
        }
    }

    /**
     * Picks each signature type's image identifier from the resolved list and passes them to
     * saveSofiDetails. Its completion becomes a Single so that the chain can go on to ReviewDone.
     */
    private class ProcessSignatureMapper(
        private val viewModel: EsubSOFIReviewIndexViewModelImpl,

        private val clickProcess: EsubSOFIReviewIndexIntent.OnClickProcess,

        private val locationName: String,
    ) : Function<List<LocalData>, Single<String>> {
        override fun apply(t: List<LocalData>): Single<String> {
            val agentImageIdentifier = t
                .find {
                    it.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.AGENT
                }?.imageIdentifier ?: ""

            val policyHolderImageIdentifier = t
                .find {
                    it.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.POLICY_HOLDER
                }?.imageIdentifier ?: ""

            // Unlike AGENT and POLICY_HOLDER, the insured and parent identifiers stay null when no
            // row of that type exists. For example, a rel_self main insured has no INSURED_MAIN
            // row, so null is passed for it.
            val insuredMainImageIdentifier = t
                .find {
                    it.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.INSURED_MAIN
                }?.imageIdentifier

            val insuredMotherImageIdentifier = t
                .find {
                    it.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.INSURED_MOTHER
                }?.imageIdentifier

            val insuredFatherImageIdentifier = t
                .find {
                    it.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.INSURED_FATHER
                }?.imageIdentifier

            val insuredChildrenImageIdentifier = t
                .find {
                    it.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.INSURED_CHILD
                }?.imageIdentifier

            val parentImageIdentifier = t
                .find {
                    it.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.PARENT
                }?.imageIdentifier


            // The argument order differs from the lookup order above: mother and father come
            // before the main insured.
            return viewModel.sofiUsecase.saveSofiDetails(
                clickProcess.esubSOFI,
                locationName,
                agentImageIdentifier,
                policyHolderImageIdentifier,
                insuredMotherImageIdentifier,
                insuredFatherImageIdentifier,
                insuredMainImageIdentifier,
                insuredChildrenImageIdentifier,
                parentImageIdentifier,
            ).toSingle { "" }
        }
    }

    /**
     * Resolves one signature row to an upload result by calling findByCodePair with the row's file
     * path and name, passing null values as empty strings.
     */
    private class SignatureParamMapper(
        private val viewModel: EsubSOFIReviewIndexViewModelImpl
    ) : Function<EsubSOFIReviewSignatureViewParam, Single<LocalData>> {
        override fun apply(t: EsubSOFIReviewSignatureViewParam): Single<LocalData> {
            return viewModel.generalUsecase
                .findByCodePair(
                    t.filePath ?: "",
                    t.name ?: "",
                )
                .map(SignatureUploadMapper(t))
        }
    }

    /**
     * The signature type is asserted non-null, so a row without a type fails this Single and the
     * process ends in Error. A missing result id becomes an empty identifier.
     */
    private class SignatureUploadMapper(
        private val signatureParam: EsubSOFIReviewSignatureViewParam
    ) : Function<UploadAssetResult, LocalData> {
        override fun apply(t: UploadAssetResult): LocalData {
            return LocalData(
                esubSOFIReviewSignatureType = signatureParam.esubSOFIReviewSignatureType!!,
                imageIdentifier = t.id ?: "",
            )
        }
    }

    /**
     * Pairs a signature type with its resolved image identifier, so results can be matched by type
     * once the concurrent lookups finish.
     */
    private data class LocalData(
        val esubSOFIReviewSignatureType: EsubSOFIReviewSignatureType,
        val imageIdentifier: String,
    )

    /**
     * Ignores the save result and reports only that the review is done.
     */
    private class ReviewDoneMapper : Function<String, List<EsubSOFIReviewIndexState>> {
        override fun apply(t: String): List<EsubSOFIReviewIndexState> {
            return listOf(EsubSOFIReviewIndexState.ReviewDone)
        }
    }

    /**
     * An entry that already has a url goes straight to preview with no I/O. Otherwise the mapper
     * fetches by the entry's savedPath, and the url stored in the returned ShowData lets a later
     * tap take the direct path once the view sends that param back.
     */
    private class SeePdfMapper(
        private val viewModel: EsubSOFIReviewIndexViewModelImpl
    ) : Function<EsubSOFIReviewIndexIntent, ObservableSource<List<EsubSOFIReviewIndexState>>> {
        override fun apply(t: EsubSOFIReviewIndexIntent): ObservableSource<List<EsubSOFIReviewIndexState>> {
            val intentDetail = t as EsubSOFIReviewIndexIntent.OnSeePdf
            val pdfParam = intentDetail.pdfViewParam

            return if (pdfParam.url.isEmpty()) {
                val observable = viewModel.generalUsecase
                    .findOptionsByCode(pdfParam.savedPath)
                    .toObservable()
                    .subscribeOn(viewModel.scheduler)
                    .map(SeePdfResponseMapper(intentDetail, viewModel, pdfParam.savedPath, pdfParam.type))
                    .compose(viewModel.errorComposer)
                Observable.concat(
                    Observable.just(listOf<EsubSOFIReviewIndexState>(EsubSOFIReviewIndexState.Loading)),
                    observable,
                )
            } else {
                Observable.just(listOf<EsubSOFIReviewIndexState>(EsubSOFIReviewIndexState.GoToPreviewPdf(pdfParam)))
            }
        }
    }

    /**
     * Deletes any existing local file at the path StringUtil.extractPathSuffix derives from each
     * of the three returned urls. It then picks the url for the tapped type and fills it into the
     * entries that share the tapped savedPath. Finally it emits ShowData, then GoToPreviewPdf for
     * the tapped entry.
     */
    private class SeePdfResponseMapper(
        private val pdfIntent: EsubSOFIReviewIndexIntent.OnSeePdf,
        private val viewModel: EsubSOFIReviewIndexViewModelImpl,
        private val pdfKey: String,
        private val pdfType: EsubPDFViewParam.Type
    ) : Function<GetEsubStatusResponse, List<EsubSOFIReviewIndexState>> {
        override fun apply(resp: GetEsubStatusResponse): List<EsubSOFIReviewIndexState> {
            val pdfSIUrl = resp.siPdfUrl ?: ""
            val pdfSpajUrl = resp.spajPreviewPdfUrl ?: ""
            val pdfSpajMotherMaidenNameUr = resp.spajMotherMaidenNamePreviewPdfUrl ?: ""
            val getSpaj = File(StringUtil.extractPathSuffix(pdfSpajUrl))
            if (getSpaj.exists()) {
                getSpaj.delete()
            }

            val getSI = File(StringUtil.extractPathSuffix(pdfSIUrl))
            if (getSI.exists()) {
                getSI.delete()
            }

            val getCreditMotherMaidenName = File(StringUtil.extractPathSuffix(pdfSpajMotherMaidenNameUr))
            if (getCreditMotherMaidenName.exists()) {
                getCreditMotherMaidenName.delete()
            }

            // This when expression covers all three types; adding a value to EsubPDFViewParam.Type
            // would need a branch here and in the copy below.
            val mUrl: String = when(pdfIntent.pdfViewParam.type) {
                EsubPDFViewParam.Type.SPAJ -> {
                    pdfSpajUrl
                }
                EsubPDFViewParam.Type.SI -> {
                    pdfSIUrl
                }
                EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME -> {
                    pdfSpajMotherMaidenNameUr
                }
            }

            return if (mUrl.isNotEmpty()) {
                val esubPDFViewParam = pdfIntent.esubSOFIReviewViewParam
                    .copy(
                        listPDFViewParam = pdfIntent.esubSOFIReviewViewParam.listPDFViewParam
                            .map {
                                // Each entry with the tapped savedPath gets the url for its own
                                // type, so SPAJ, SI and mother-maiden-name entries that share a
                                // savedPath are all filled from this one response.
                                if (it.savedPath == pdfKey) {
                                    val mappingUrl: String = when(it.type) {
                                        EsubPDFViewParam.Type.SPAJ -> {
                                            pdfSpajUrl
                                        }
                                        EsubPDFViewParam.Type.SI -> {
                                            pdfSIUrl
                                        }
                                        EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME -> {
                                            pdfSpajMotherMaidenNameUr
                                        }
                                    }

                                    it.copy(url = mappingUrl)
                                } else {
                                    it
                                }
                            }
                    )

                val statePDF = EsubSOFIReviewIndexState.ShowData(esubPDFViewParam)
                val goToState = EsubSOFIReviewIndexState.GoToPreviewPdf(
                    esubPDFViewParam.listPDFViewParam.first {
                        it.savedPath == pdfKey && it.type == pdfType
                    }
                )
                listOf(
                    statePDF,
                    goToState,
                )
            } else {
                // When the url for the requested type is empty, only an Error state is emitted,
                // and the local files above have still been deleted.
                listOf(
                    EsubSOFIReviewIndexState.Error(
                        viewModel.resourceUsecase.getString(R.string.esub_error_invalid_pdf_url)
                    )
                )
            }
        }
    }
}
