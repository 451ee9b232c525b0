/*
 * Drives the work-details section of an insured's form inside an esub SOFI record, in an
 * intent-to-state style. handleIntent pushes intents into a relay, and listen() shares that stream
 * among three branches that each pick one intent type and emit lists of states. Init loads master
 * and address data and builds the field list, OnFieldContentChange adjusts the fields that depend
 * on the changed one, and ClickSave checks errors, writes the values back and submits. The
 * selected address levels and the two has-flags live on the instance and are shared across
 * branches, so Init must run before field changes rely on them.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds no view of its own: every string comes from resourceUsecase, and all loading, conversion,
 * error cleanup and saving go through the injected use cases, which the nested mapper classes
 * reach through the viewModel reference they are given.
 */
class EsubSOFIInsuredWorkViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    private val masterDataUsecase: MasterDataUsecase,
    private val objectConverterUsecase: ObjectConverterUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubSOFIUsecase: EsubSOFIUsecase,
    private val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase,
    val addressMasterDataUsecase: AddressMasterDataUsecase,
) : EsubSOFIInsuredWorkViewModel {

    companion object {
        /**
         * Characters passed as allowedChars to the multiline address field: the letters a–z and
         * A–Z, digits, space, period, comma, hyphen, slash and newline.
         */
        private const val INPUT_REGEX_ALPHANUMERIC_SPECIAL = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
    }

    /**
     * IO scheduler on which both the init load and the save submission are subscribed, which keeps
     * that work off the caller's thread.
     */
    private val networkScheduler = Schedulers.io()
    /**
     * Intents pushed through handleIntent land here. A PublishRelay replays nothing and never
     * terminates, so intents sent before listen() is subscribed are lost.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredWorkIntent>()
    /**
     * These transformers are built once, at construction. listenComposer's lambda reads
     * initComposer and the other two fields only when listen() runs, after all of them have been
     * assigned, which is why it can be declared first.
     */
    private val listenComposer = listenComposer()
    private val initComposer = initComposer()
    private val clickSaveComposer = clickSaveComposer()
    private val onFieldContentChangeComposer = onFieldContentChangeComposer()
    /**
     * Used only by the save path, where it wraps the submit observable so that a failure becomes
     * an Error state.
     */
    private val errorComposer = errorComposer()

    /**
     * Current choice at each address level, from country down to kelurahan. FieldsMapper seeds
     * them from the loaded AddressFieldData, and OnFieldContentChangeMapper updates them and nulls
     * every lower level when a level changes. Comparing against these values is how a real change
     * is told apart from a repeat selection.
     */
    var selectedCountry: MasterParam? = null
    var selectedProvince: MasterParam? = null
    var selectedCity: MasterParam? = null
    var selectedKecamatan: MasterParam? = null
    var selectedKelurahan: MasterParam? = null
    /**
     * True when the company name field holds text. It is set at init from insured.companyName and
     * on every company-name edit, before the address-side fields are revalidated.
     */
    var hasCompanyName: Boolean = false
    /**
     * True when the address field holds text. It is set at init from the work address and on every
     * address edit, before the company name and location fields are revalidated.
     */
    var hasAddress: Boolean = false

    /**
     * Field ids: each is passed as fieldId when the list is built and matched again by the
     * FieldUtil lookups and the when branches below, so each must stay unique. Screen order comes
     * from FieldsMapper's list, not from these numbers.
     */
    private val companyNameFieldId: Int = 1
    private val addressFieldId: Int = 2
    private val cityFieldId: Int = 3
    private val postalCodeFieldId: Int = 4
    private val phoneNumberFieldId: Int = 5
    private val industryFieldId: Int = 6
    private val otherIndustryFieldId: Int = 7
    private val jobCategoryFieldId: Int = 8
    private val otherJobCategoryFieldId: Int = 9
    private val countryFieldId: Int = 10
    private val provinceFieldId: Int = 11
    private val kecamatanFieldId: Int = 12
    private val kelurahanFieldId: Int = 13
    private val rtRwFieldId: Int = 14

    /**
     * Each call composes a new chain on the relay, so every subscriber gets its own set of
     * branches and sees only the intents sent after it subscribes.
     */
    override fun listen(): Observable<List<EsubSOFIInsuredWorkState>> = intentRelay.compose(listenComposer)

    /**
     * Hands the intent to the relay; it reaches a branch only if some listen() chain is subscribed
     * at that moment.
     */
    override fun handleIntent(intent: EsubSOFIInsuredWorkIntent) = intentRelay.accept(intent)

    /**
     * Intermediate result of the init load: industry and job-category choices already converted to
     * MasterParam, plus the resolved address data. LocalDataMapper builds it and FieldsMapper
     * consumes it.
     */
    data class LocalData(
        val industryType: ArrayList<MasterParam>,
        val jobCategory: ArrayList<MasterParam>,
        val addressFieldData: AddressFieldData,
    )

    /**
     * publish shares one upstream subscription among the three branches, so each intent is offered
     * to all of them once, and merge interleaves their state lists. Every branch filters with
     * ofType, so an intent is handled by at most one branch.
     */
    private fun listenComposer(): ObservableTransformer<EsubSOFIInsuredWorkIntent, List<EsubSOFIInsuredWorkState>> {
        return ObservableTransformer { intent ->
            intent.publish { shared ->
                Observable.merge(
                    shared.compose(initComposer),
                    shared.compose(clickSaveComposer),
                    shared.compose(onFieldContentChangeComposer),
                )
            }
        }
    }

    /**
     * onErrorReturn replaces an error with one Error state and then completes, so after a failed
     * save that inner stream ends instead of passing the error on to listen().
     */
    private fun errorComposer(): ObservableTransformer<List<EsubSOFIInsuredWorkState>, List<EsubSOFIInsuredWorkState>> {
        return ObservableTransformer { state ->
            state.onErrorReturn(ErrorMapper)
        }
    }

    /**
     * Uses flatMap, not switchMap, so a second Init that arrives while one is loading runs
     * alongside it and both results are emitted.
     */
    private fun initComposer(): ObservableTransformer<EsubSOFIInsuredWorkIntent, List<EsubSOFIInsuredWorkState>> {
        return ObservableTransformer { intent ->
            intent.ofType(EsubSOFIInsuredWorkIntent.Init::class.java)
                .flatMap(InitMapper(this))
        }
    }

    /**
     * Runs once per Init intent and returns Loading followed by either the built field list or
     * ErrorRetry.
     */
    private class InitMapper(private val viewModel: EsubSOFIInsuredWorkViewModelImpl) : Function<EsubSOFIInsuredWorkIntent, Observable<List<EsubSOFIInsuredWorkState>>> {
        override fun apply(intent: EsubSOFIInsuredWorkIntent): Observable<List<EsubSOFIInsuredWorkState>> {
            // The cast holds because the ofType filter in initComposer passes only Init intents
            // here.
            val intentInit = intent as EsubSOFIInsuredWorkIntent.Init
            // When getEsubForForm yields null, insured and workAddress are null too, and every
            // prefill below falls back to empty values.
            val esub = viewModel.esubSOFIUsecase.getEsubForForm(intentInit.esubSOFI, intentInit.esubSOFIInsuredFormType)
            val insured = esub?.insured
            val workAddress = insured?.workAddress

            // Loading goes out first. Then master data and the address search run together through
            // Single.zip, and both must succeed; null address parts are sent to searchAddress as
            // empty strings. Any failure in loading or in either map step is replaced by a single
            // ErrorRetry state.
            return Observable.concat(
                Observable.just(listOf(EsubSOFIInsuredWorkState.Loading)),
                Single.zip(
                    viewModel.masterDataUsecase.getMasterData(null),
                    viewModel.addressMasterDataUsecase.searchAddress(
                        workAddress?.country ?: "",
                        workAddress?.province ?: "",
                        workAddress?.city ?: "",
                        workAddress?.kecamatan ?: "",
                        workAddress?.kelurahan ?: ""
                    ),
                    InitZipper
                )
                    .map(LocalDataMapper(viewModel))
                    .subscribeOn(viewModel.networkScheduler)
                    .toObservable()
                    .map(FieldsMapper(viewModel, insured, workAddress))
                    .onErrorReturn(ErrorRetryMapper)
            )
        }
    }

    /**
     * Splits the master data into industry types and job categories by masterDataType and converts
     * each entry with objectConverterUsecase.toMasterParam. Entries of other types are dropped, a
     * type with no entries gives an empty list, and the address data passes through unchanged.
     */
    private class LocalDataMapper(private val viewModel: EsubSOFIInsuredWorkViewModelImpl) : Function<Pair<List<DBMasterData>, AddressFieldData>, LocalData> {
        override fun apply(pair: Pair<List<DBMasterData>, AddressFieldData>): LocalData {
            val masterData = pair.first
            return LocalData(
                masterData.filter {
                    it.masterDataType == MasterDataType.INDUSTRY_TYPE
                }.map {
                    viewModel.objectConverterUsecase.toMasterParam(it)
                } as ArrayList<MasterParam>,
                masterData.filter {
                    it.masterDataType == MasterDataType.JOB_CATEGORY
                }.map {
                    viewModel.objectConverterUsecase.toMasterParam(it)
                } as ArrayList<MasterParam>,
                pair.second,
            )
        }
    }

    /**
     * Builds the initial field list. As a side effect it stores the loaded address selections and
     * the two has-flags on the view model. insured and workAddress may be null, in which case the
     * fields start empty.
     */
    private class FieldsMapper(
        private val viewModel: EsubSOFIInsuredWorkViewModelImpl,
        private val insured: Esub.Insured?,
        private val workAddress: Esub.Address?,
    ) : Function<LocalData, List<EsubSOFIInsuredWorkState>> {
        override fun apply(localData: LocalData): List<EsubSOFIInsuredWorkState> {
            with(localData.addressFieldData) {
                // Recorded before the list is built, because each address field's isEnable below
                // reads these values and later change handling compares new selections against
                // them.
                viewModel.selectedCountry = countryMasterParam
                viewModel.selectedProvince = provinceMasterParam
                viewModel.selectedCity = cityMasterParam
                viewModel.selectedKecamatan = kecamatanMasterParam
                viewModel.selectedKelurahan = kelurahanMasterParam
                // Opened so that getString below resolves through resourceUsecase for every
                // header.
                with(viewModel.resourceUsecase) {
                    // A null or empty company name leaves hasCompanyName false; the next line
                    // applies the same rule to the address text.
                    viewModel.hasCompanyName = !insured?.companyName.isNullOrEmpty()
                    viewModel.hasAddress = !workAddress?.address.isNullOrEmpty()

                    // Fourteen fields in display order. Each gets a FieldValidator numbered 0 to
                    // 13 in that order, and the five address pickers get suppliers numbered 0 to 4
                    // from country to kelurahan. Province is enabled only when the country's
                    // customCode equals "Indonesia", and each lower picker only when its parent is
                    // selected. RT/RW and postal code are enabled only when a kelurahan is
                    // selected and otherwise start empty. Industry and job category are
                    // preselected by matching the stored code against customCode, or left null
                    // when nothing matches; their other inputs are visible only for ind_others and
                    // occ_others.
                    return listOf(EsubSOFIInsuredWorkState.SubmitField(listOf<FieldViewParam>(
                        FieldInput(
                            fieldId = viewModel.companyNameFieldId,
                            header = getString(R.string.esub_error_invalid_company_name),
                            content = insured?.companyName ?: "",
                            maxLength = 100,
                            verifier = FieldValidator(viewModel, 0),
                        ),
                        FieldInputMultiline(
                            fieldId = viewModel.addressFieldId,
                            header = getString(R.string.esub_error_invalid_company_address),
                            content = workAddress?.address ?: "",
                            maxLength = 200,
                            verifier = FieldValidator(viewModel, 1),
                            allowedChars = INPUT_REGEX_ALPHANUMERIC_SPECIAL
                        ),
                        FieldAdvanceChooseSearch(
                            fieldId = viewModel.countryFieldId,
                            header = getString(R.string.esub_label_country),
                            verifier = FieldValidator(viewModel, 2),
                            selectedMasterParam = countryMasterParam,
                            showSearch = true,
                            getListMasterParam = EsubSOFIInsuredWorkFieldViewParamSupplier(viewModel, 0)
                        ),
                        FieldAdvanceChooseSearch(
                            fieldId = viewModel.provinceFieldId,
                            header = getString(R.string.esub_label_province),
                            isEnable = viewModel.selectedCountry?.customCode == "Indonesia",
                            verifier = FieldValidator(viewModel, 3),
                            selectedMasterParam = provinceMasterParam,
                            getListMasterParam = EsubSOFIInsuredWorkFieldViewParamSupplier(viewModel, 1)
                        ),
                        FieldAdvanceChooseSearch(
                            fieldId = viewModel.cityFieldId,
                            header = getString(R.string.esub_label_city),
                            isEnable = viewModel.selectedProvince != null,
                            verifier = FieldValidator(viewModel, 4),
                            selectedMasterParam = cityMasterParam,
                            getListMasterParam = EsubSOFIInsuredWorkFieldViewParamSupplier(viewModel, 2)
                        ),
                        FieldAdvanceChooseSearch(
                            fieldId = viewModel.kecamatanFieldId,
                            header = getString(R.string.esub_label_kecamatan),
                            isEnable = viewModel.selectedCity != null,
                            verifier = FieldValidator(viewModel, 5),
                            selectedMasterParam = kecamatanMasterParam,
                            getListMasterParam = EsubSOFIInsuredWorkFieldViewParamSupplier(viewModel, 3)
                        ),
                        FieldAdvanceChooseSearch(
                            fieldId = viewModel.kelurahanFieldId,
                            header = getString(R.string.esub_label_kelurahan),
                            isEnable = viewModel.selectedKecamatan != null,
                            verifier = FieldValidator(viewModel, 6),
                            selectedMasterParam = kelurahanMasterParam,
                            getListMasterParam = EsubSOFIInsuredWorkFieldViewParamSupplier(viewModel, 4)
                        ),
                        FieldInputMask(
                            fieldId = viewModel.rtRwFieldId,
                            header = getString(R.string.esub_label_rt_rw),
                            isEnable = viewModel.selectedKelurahan != null,
                            content = if (viewModel.selectedKelurahan == null) "" else workAddress?.rtRw ?: "",
                            verifier = FieldValidator(viewModel, 7),
                            mask = "[000]/[000]"
                        ),
                        FieldInput(
                            fieldId = viewModel.postalCodeFieldId,
                            header = getString(R.string.esub_label_postal_code),
                            isEnable = viewModel.selectedKelurahan != null,
                            content = if (viewModel.selectedKelurahan == null) "" else workAddress?.postalCode ?: "",
                            maxLength = 5,
                            inputType = 2,
                            verifier = FieldValidator(viewModel, 8)
                        ),
                        FieldInput(
                            fieldId = viewModel.phoneNumberFieldId,
                            header = getString(R.string.esub_error_invalid_work_phone_number),
                            content = insured?.companyPhoneNumber ?: "",
                            maxLength = 30,
                            inputType = 2,
                            verifier = FieldValidator(viewModel, 9)
                        ),
                        FieldChooseSearch(
                            fieldId = viewModel.industryFieldId,
                            header = getString(R.string.esub_label_industry),
                            selectedMasterParam = insured?.industryCode?.let { code ->
                                localData.industryType.find { it.customCode == code }
                            },
                            listMasterParam = localData.industryType,
                            verifier = FieldValidator(viewModel, 10),
                        ),
                        FieldInput(
                            fieldId = viewModel.otherIndustryFieldId,
                            header = getString(R.string.esub_error_invalid_other_industry),
                            isVisible = insured?.industryCode == "ind_others",
                            content = insured?.otherIndustry ?: "",
                            verifier = FieldValidator(viewModel, 11),
                            maxLength = 80
                        ),
                        FieldChooseSearch(
                            fieldId = viewModel.jobCategoryFieldId,
                            header = getString(R.string.esub_label_job_category),
                            verifier = FieldValidator(viewModel, 12),
                            selectedMasterParam = insured?.jobCategoryCode?.let { code ->
                                localData.jobCategory.find { it.customCode == code }
                            },
                            listMasterParam = localData.jobCategory,
                        ),
                        FieldInput(
                            fieldId = viewModel.otherJobCategoryFieldId,
                            header = getString(R.string.esub_error_invalid_other_job_category),
                            isVisible = insured?.jobCategoryCode == "occ_others",
                            content = insured?.otherJobCategory ?: "",
                            verifier = FieldValidator(viewModel, 13),
                            maxLength = 80
                        ),
                    )))
                }
            }
        }
    }

    /**
     * Routes only ClickSave intents to ClickSaveMapper; flatMap lets repeated taps each start
     * their own save.
     */
    private fun clickSaveComposer(): ObservableTransformer<EsubSOFIInsuredWorkIntent, List<EsubSOFIInsuredWorkState>> {
        return ObservableTransformer { intent ->
            intent.ofType(EsubSOFIInsuredWorkIntent.ClickSave::class.java)
                .flatMap(ClickSaveMapper(this))
        }
    }

    /**
     * Validates, writes back and submits one save request. If any error is on the form, it returns
     * the fields with the errors applied and stops; otherwise it emits Loading and then Saved or
     * Error.
     */
    private class ClickSaveMapper(private val viewModel: EsubSOFIInsuredWorkViewModelImpl) : Function<EsubSOFIInsuredWorkIntent, Observable<List<EsubSOFIInsuredWorkState>>> {
        override fun apply(intent: EsubSOFIInsuredWorkIntent): Observable<List<EsubSOFIInsuredWorkState>> {
            val intentClickSave = intent as EsubSOFIInsuredWorkIntent.ClickSave
            // Working copy: entries are replaced here, so the intent's own list is never altered.
            val newLastFieldViewParamList = ArrayList(intentClickSave.lastListFieldViewParam)
            // For each field the new error is its value2. The exception is the other-industry and
            // other-job inputs, which get an empty error unless their parent picker is set to
            // ind_others or occ_others. Example: with an industry chosen under any other code, the
            // hidden other-industry input cannot block the save, whatever its value2 holds.
            intentClickSave.lastListFieldViewParam.forEachIndexed { i, fieldViewParam ->
                val newErrorValue = when (fieldViewParam.viewType) {
                    viewModel.otherIndustryFieldId -> {
                        // A missing industry field counts the same as a non-others selection and
                        // clears the error.
                        val industryFieldViewParam = FieldUtil.findFieldById(viewModel.industryFieldId, intentClickSave.lastListFieldViewParam) as FieldChooseSearch?
                        if (industryFieldViewParam == null || industryFieldViewParam.selectedMasterParam?.customCode != "ind_others") {
                            ""
                        } else {
                            fieldViewParam.value2
                        }
                    }
                    viewModel.otherJobCategoryFieldId -> {
                        val jobCategoryFieldViewParam = FieldUtil.findFieldById(viewModel.jobCategoryFieldId, intentClickSave.lastListFieldViewParam) as FieldChooseSearch?
                        if (jobCategoryFieldViewParam == null || jobCategoryFieldViewParam.selectedMasterParam?.customCode != "occ_others") {
                            ""
                        } else {
                            fieldViewParam.value2
                        }
                    }
                    else -> fieldViewParam.value2
                }
                // Only fields whose error actually changes are rebuilt through
                // FieldUtil.withError; the rest keep their original object.
                if (fieldViewParam.error != newErrorValue) {
                    newLastFieldViewParamList[i] = FieldUtil.withError(fieldViewParam, newErrorValue)
                }
            }

            // An empty list or any non-empty error ends the save here: one SubmitField with the
            // updated errors goes back, and nothing is written or submitted.
            if (newLastFieldViewParamList.isEmpty() || newLastFieldViewParamList.any { it.error.isNotEmpty() }) {
                return Observable.just(listOf(EsubSOFIInsuredWorkState.SubmitField(newLastFieldViewParamList)))
            }

            val esubSOFI = intentClickSave.esubSOFI
            val esubSOFIInsuredFormType = intentClickSave.esubSOFIInsuredFormType

            // Each value below is null when its field is absent, is of another type, or carries an
            // error.
            val addressValue = (FieldUtil.findFieldById(viewModel.addressFieldId, newLastFieldViewParamList) as? FieldInputMultiline)
                ?.takeIf { it.error.isEmpty() }
                ?.content

            // The address levels are saved from the selected MasterParam's localeName rather than
            // its customCode.
            val countryValue = (FieldUtil.findFieldById(viewModel.countryFieldId, newLastFieldViewParamList) as? FieldAdvanceChooseSearch)
                ?.takeIf { it.error.isEmpty() }
                ?.selectedMasterParam
                ?.localeName

            val provinceValue = (FieldUtil.findFieldById(viewModel.provinceFieldId, newLastFieldViewParamList) as? FieldAdvanceChooseSearch)
                ?.takeIf { it.error.isEmpty() }
                ?.selectedMasterParam
                ?.localeName

            val cityValue = (FieldUtil.findFieldById(viewModel.cityFieldId, newLastFieldViewParamList) as? FieldAdvanceChooseSearch)
                ?.takeIf { it.error.isEmpty() }
                ?.selectedMasterParam
                ?.localeName

            val kecamatanValue = (FieldUtil.findFieldById(viewModel.kecamatanFieldId, newLastFieldViewParamList) as? FieldAdvanceChooseSearch)
                ?.takeIf { it.error.isEmpty() }
                ?.selectedMasterParam
                ?.localeName

            val kelurahanValue = (FieldUtil.findFieldById(viewModel.kelurahanFieldId, newLastFieldViewParamList) as? FieldAdvanceChooseSearch)
                ?.takeIf { it.error.isEmpty() }
                ?.selectedMasterParam
                ?.localeName

            val rtRwValue = (FieldUtil.findFieldById(viewModel.rtRwFieldId, newLastFieldViewParamList) as? FieldInputMask)
                ?.takeIf { it.error.isEmpty() }
                ?.content

            val postalCodeValue = (FieldUtil.findFieldById(viewModel.postalCodeFieldId, newLastFieldViewParamList) as? FieldInput)
                ?.takeIf { it.error.isEmpty() }
                ?.content

            val companyNameValue = (FieldUtil.findFieldById(viewModel.companyNameFieldId, newLastFieldViewParamList) as? FieldInput)
                ?.takeIf { it.error.isEmpty() }
                ?.content

            val phoneNumberValue = (FieldUtil.findFieldById(viewModel.phoneNumberFieldId, newLastFieldViewParamList) as? FieldInput)
                ?.takeIf { it.error.isEmpty() }
                ?.content

            // Unlike the address levels, industry and job category store the selected customCode.
            val industryValue = (FieldUtil.findFieldById(viewModel.industryFieldId, newLastFieldViewParamList) as? FieldChooseSearch)
                ?.takeIf { it.error.isEmpty() }
                ?.selectedMasterParam
                ?.customCode

            val otherIndustryValue = (FieldUtil.findFieldById(viewModel.otherIndustryFieldId, newLastFieldViewParamList) as? FieldInput)
                ?.takeIf { it.error.isEmpty() }
                ?.content

            val jobCategoryValue = (FieldUtil.findFieldById(viewModel.jobCategoryFieldId, newLastFieldViewParamList) as? FieldChooseSearch)
                ?.takeIf { it.error.isEmpty() }
                ?.selectedMasterParam
                ?.customCode

            val otherJobCategoryValue = (FieldUtil.findFieldById(viewModel.otherJobCategoryFieldId, newLastFieldViewParamList) as? FieldInput)
                ?.takeIf { it.error.isEmpty() }
                ?.content

            // The esub is read again from the incoming record, and a missing insured starts from a
            // blank Esub.Insured.
            val esub = viewModel.esubSOFIUsecase.getEsubForForm(esubSOFI, esubSOFIInsuredFormType)
            var updatedInsured = esub?.insured ?: Esub.Insured()

            var address: Esub.Address? = null

            // The work address is kept only when the address text, city or postal code is
            // non-empty. Example: if only a country is chosen and those three are blank, address
            // stays null and the copy below clears workAddress.
            if (!addressValue.isNullOrEmpty() || !cityValue.isNullOrEmpty() || !postalCodeValue.isNullOrEmpty()) {
                // Starts from the existing workAddress, so any Address properties not listed here
                // keep their stored values.
                val updatedAddress = (updatedInsured.workAddress ?: Esub.Address())
                    .copy(
                        address = addressValue,
                        rtRw = rtRwValue,
                        city = cityValue,
                        postalCode = postalCodeValue,
                        country = countryValue,
                        province = provinceValue,
                        kecamatan = kecamatanValue,
                        kelurahan = kelurahanValue
                    )

                address = updatedAddress
            }

            // Every work property is overwritten, so a null value read above clears what was
            // stored before.
            updatedInsured = updatedInsured.copy(
                workAddress = address,
                companyName = companyNameValue,
                companyPhoneNumber = phoneNumberValue,
                industryCode = industryValue,
                otherIndustry = otherIndustryValue,
                jobCategoryCode = jobCategoryValue,
                otherJobCategory = otherJobCategoryValue,
            )

            // Puts the insured back on the member that matches the form type, creating an empty
            // Esub when that member is null; any other form type throws.
            val updatedEsubSOFI = when (esubSOFIInsuredFormType) {
                EsubSOFIInsuredFormType.CHILD -> esubSOFI.copy(sofiChildren = (esubSOFI.sofiChildren ?: Esub()).copy(insured = updatedInsured))
                EsubSOFIInsuredFormType.FATHER -> esubSOFI.copy(sofiFather = (esubSOFI.sofiFather ?: Esub()).copy(insured = updatedInsured))
                EsubSOFIInsuredFormType.MOTHER -> esubSOFI.copy(sofiMother = (esubSOFI.sofiMother ?: Esub()).copy(insured = updatedInsured))
                else -> throw Exception("Invalid Type")
            }

            // Looks up the error section for this form type, so that the matching errors can be
            // cleared below.
            val esubSOFIVerifierForm = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(esubSOFIInsuredFormType)
            // Clears the stored insured errors for this section's work part from the embedded esub
            // before submitting; a null esub stays null.
            val submittedEsubSOFI = updatedEsubSOFI.copy(
                esub = updatedEsubSOFI.esub?.let {
                    viewModel.esubErrorUsecase.removeError(
                        esub = it,
                        errorModule = ErrorModule.INSURED,
                        errorSection1 = esubSOFIVerifierForm,
                        errorSection2 = ErrorSection.WORK,
                    )
                }
            )

            // Saved carries the same record that was submitted and is emitted only after
            // submitInsuredForm completes; errorComposer turns a failure into one Error state.
            val submitObservable = viewModel.esubSOFIUsecase.submitInsuredForm(submittedEsubSOFI, esubSOFIInsuredFormType)
                .andThen(Observable.just(listOf(EsubSOFIInsuredWorkState.Saved(submittedEsubSOFI))))
                .subscribeOn(viewModel.networkScheduler)
                .compose(viewModel.errorComposer)

            // Loading is emitted before the submit starts, so the view sees Loading and then Saved
            // or Error.
            return Observable.concat(Observable.just(listOf(EsubSOFIInsuredWorkState.Loading)), submitObservable)
        }
    }

    /**
     * Routes only OnFieldContentChange intents; each change yields exactly one SubmitField state.
     */
    private fun onFieldContentChangeComposer(): ObservableTransformer<EsubSOFIInsuredWorkIntent, List<EsubSOFIInsuredWorkState>> {
        return ObservableTransformer { intent ->
            intent.ofType(EsubSOFIInsuredWorkIntent.OnFieldContentChange::class.java)
                .flatMap(OnFieldContentChangeMapper(this))
        }
    }

    /**
     * Recomputes the fields that depend on the changed one and returns the whole list. The address
     * pickers form a chain from country to province, city, kecamatan, kelurahan, and then RT/RW
     * and postal code. A changed level enables the next one only when it has a value, disables
     * everything further down, and nulls the matching selected values on the view model.
     */
    private class OnFieldContentChangeMapper(private val viewModel: EsubSOFIInsuredWorkViewModelImpl) : Function<EsubSOFIInsuredWorkIntent, Observable<List<EsubSOFIInsuredWorkState>>> {
        override fun apply(intent: EsubSOFIInsuredWorkIntent): Observable<List<EsubSOFIInsuredWorkState>> {
            val intentOnFieldContentChange = intent as EsubSOFIInsuredWorkIntent.OnFieldContentChange

            // Changes are written to this copy, while lookups use the intent's list, which has the
            // same positions.
            val newLastListFieldViewParam = ArrayList(intentOnFieldContentChange.lastListFieldViewParam)

            // An unknown changedFieldId gives null, and the list is returned unchanged.
            val fieldViewParam = FieldUtil.findFieldById(intentOnFieldContentChange.changedFieldId, intentOnFieldContentChange.lastListFieldViewParam)
            if (fieldViewParam != null) {
                when (fieldViewParam.viewType) {
                    // Choosing an industry shows the other-industry input only for ind_others and
                    // always empties its content and error, even when ind_others is picked again.
                    // A cleared selection changes nothing.
                    viewModel.industryFieldId -> {
                        if (fieldViewParam is FieldChooseSearch) {
                            fieldViewParam.selectedMasterParam?.let { selectedMasterParam ->
                                val otherIndustryParamIndex = FieldUtil.indexOfFieldById(viewModel.otherIndustryFieldId, intentOnFieldContentChange.lastListFieldViewParam)
                                // The index and the cast require that the other-industry
                                // FieldInput is in the list, as FieldsMapper places it.
                                val otherIndustryParam = newLastListFieldViewParam[otherIndustryParamIndex] as FieldInput
                                newLastListFieldViewParam[otherIndustryParamIndex] = otherIndustryParam.copy(
                                    isVisible = selectedMasterParam.customCode == "ind_others",
                                    error = "",
                                    content = "",
                                )
                            }
                        }
                    }
                    // Job category follows the same rule for its other input, keyed on occ_others.
                    viewModel.jobCategoryFieldId -> {
                        if (fieldViewParam is FieldChooseSearch) {
                            fieldViewParam.selectedMasterParam?.let { selectedMasterParam ->
                                val otherJobCategoryParamIndex = FieldUtil.indexOfFieldById(viewModel.otherJobCategoryFieldId, intentOnFieldContentChange.lastListFieldViewParam)
                                val otherJobCategoryParam = newLastListFieldViewParam[otherJobCategoryParamIndex] as FieldInput
                                newLastListFieldViewParam[otherJobCategoryParamIndex] = otherJobCategoryParam.copy(
                                    isVisible = selectedMasterParam.customCode == "occ_others",
                                    error = "",
                                    content = "",
                                )
                            }
                        }
                    }
                    // hasCompanyName is updated before revalidateFields runs over the address and
                    // location fields, so they are handled with the new value in place. The
                    // company name field itself is not in the list.
                    viewModel.companyNameFieldId -> {
                        if (fieldViewParam is FieldInput) {
                            viewModel.hasCompanyName = fieldViewParam.content.isNotEmpty()
                            val fieldIdArrToChange = listOf(
                                viewModel.addressFieldId,
                                viewModel.countryFieldId,
                                viewModel.provinceFieldId,
                                viewModel.cityFieldId,
                                viewModel.kecamatanFieldId,
                                viewModel.kelurahanFieldId,
                                viewModel.postalCodeFieldId,
                            )

                            FieldUtil.revalidateFields(fieldIdArrToChange, newLastListFieldViewParam)
                        }
                    }
                    // Mirrors the company name case: hasAddress is updated first, then the company
                    // name and location fields are revalidated. RT/RW is not in this list.
                    viewModel.addressFieldId -> {
                        if (fieldViewParam is FieldInputMultiline) {
                            viewModel.hasAddress = fieldViewParam.content.isNotEmpty()
                            val fieldIdArrToChange = listOf(
                                viewModel.companyNameFieldId,
                                viewModel.countryFieldId,
                                viewModel.provinceFieldId,
                                viewModel.cityFieldId,
                                viewModel.kecamatanFieldId,
                                viewModel.kelurahanFieldId,
                                viewModel.postalCodeFieldId,
                            )

                            FieldUtil.revalidateFields(fieldIdArrToChange, newLastListFieldViewParam)
                        }
                    }
                    // Acts only when the chosen country differs from selectedCountry, so
                    // reselecting the same one keeps every lower level. On a change, province is
                    // enabled only if the new customCode is "Indonesia", city through postal code
                    // are disabled, and the four lower selections are nulled. Example: switching
                    // to any country whose customCode is not "Indonesia" leaves all six dependent
                    // fields disabled.
                    viewModel.countryFieldId -> {
                        if (fieldViewParam is FieldAdvanceChooseSearch) {
                            if (viewModel.selectedCountry != fieldViewParam.selectedMasterParam) {
                                viewModel.selectedCountry = fieldViewParam.selectedMasterParam
                                val isProvinceEnabled = viewModel.selectedCountry?.customCode == "Indonesia"
                                FieldUtil.updateAdvanceChooseSearch(viewModel.provinceFieldId, isProvinceEnabled, newLastListFieldViewParam, true)
                                FieldUtil.updateAdvanceChooseSearch(viewModel.cityFieldId, false, newLastListFieldViewParam, true)
                                FieldUtil.updateAdvanceChooseSearch(viewModel.kecamatanFieldId, false, newLastListFieldViewParam, true)
                                FieldUtil.updateAdvanceChooseSearch(viewModel.kelurahanFieldId, false, newLastListFieldViewParam, true)
                                FieldUtil.updateInputMask(viewModel.rtRwFieldId, false, newLastListFieldViewParam, true)
                                FieldUtil.updateInput(viewModel.postalCodeFieldId, false, newLastListFieldViewParam, true)
                                viewModel.selectedProvince = null
                                viewModel.selectedCity = null
                                viewModel.selectedKecamatan = null
                                viewModel.selectedKelurahan = null

                                val fieldIdArrToChange = listOf(
                                    viewModel.companyNameFieldId,
                                    viewModel.addressFieldId,
                                    viewModel.provinceFieldId,
                                    viewModel.cityFieldId,
                                    viewModel.kecamatanFieldId,
                                    viewModel.kelurahanFieldId,
                                    viewModel.postalCodeFieldId,
                                )

                                FieldUtil.revalidateFields(fieldIdArrToChange, newLastListFieldViewParam)
                            }
                        }
                    }
                    // On a real change, city is enabled only if a province is now selected;
                    // kecamatan, kelurahan, RT/RW and postal code are disabled and their
                    // selections nulled.
                    viewModel.provinceFieldId -> {
                        if (fieldViewParam is FieldAdvanceChooseSearch) {
                            if (viewModel.selectedProvince != fieldViewParam.selectedMasterParam) {
                                viewModel.selectedProvince = fieldViewParam.selectedMasterParam
                                FieldUtil.updateAdvanceChooseSearch(viewModel.cityFieldId, viewModel.selectedProvince != null, newLastListFieldViewParam, true)
                                FieldUtil.updateAdvanceChooseSearch(viewModel.kecamatanFieldId, false, newLastListFieldViewParam, true)
                                FieldUtil.updateAdvanceChooseSearch(viewModel.kelurahanFieldId, false, newLastListFieldViewParam, true)
                                FieldUtil.updateInputMask(viewModel.rtRwFieldId, false, newLastListFieldViewParam, true)
                                FieldUtil.updateInput(viewModel.postalCodeFieldId, false, newLastListFieldViewParam, true)
                                viewModel.selectedCity = null
                                viewModel.selectedKecamatan = null
                                viewModel.selectedKelurahan = null

                                val fieldIdArrToChange = listOf(
                                    viewModel.companyNameFieldId,
                                    viewModel.addressFieldId,
                                    viewModel.countryFieldId,
                                    viewModel.cityFieldId,
                                    viewModel.kecamatanFieldId,
                                    viewModel.kelurahanFieldId,
                                    viewModel.postalCodeFieldId,
                                )

                                FieldUtil.revalidateFields(fieldIdArrToChange, newLastListFieldViewParam)
                            }
                        }
                    }
                    // Same step one level down: kecamatan follows whether a city is selected, and
                    // everything below it is disabled.
                    viewModel.cityFieldId -> {
                        if (fieldViewParam is FieldAdvanceChooseSearch) {
                            if (viewModel.selectedCity != fieldViewParam.selectedMasterParam) {
                                viewModel.selectedCity = fieldViewParam.selectedMasterParam
                                FieldUtil.updateAdvanceChooseSearch(viewModel.kecamatanFieldId, viewModel.selectedCity != null, newLastListFieldViewParam, true)
                                FieldUtil.updateAdvanceChooseSearch(viewModel.kelurahanFieldId, false, newLastListFieldViewParam, true)
                                FieldUtil.updateInputMask(viewModel.rtRwFieldId, false, newLastListFieldViewParam, true)
                                FieldUtil.updateInput(viewModel.postalCodeFieldId, false, newLastListFieldViewParam, true)
                                viewModel.selectedKecamatan = null
                                viewModel.selectedKelurahan = null

                                val fieldIdArrToChange = listOf(
                                    viewModel.companyNameFieldId,
                                    viewModel.addressFieldId,
                                    viewModel.countryFieldId,
                                    viewModel.provinceFieldId,
                                    viewModel.kecamatanFieldId,
                                    viewModel.kelurahanFieldId,
                                    viewModel.postalCodeFieldId,
                                )

                                FieldUtil.revalidateFields(fieldIdArrToChange, newLastListFieldViewParam)
                            }
                        }
                    }
                    // Kelurahan follows whether a kecamatan is selected, and RT/RW and postal code
                    // stay disabled until a kelurahan is chosen.
                    viewModel.kecamatanFieldId -> {
                        if (fieldViewParam is FieldAdvanceChooseSearch) {
                            if (viewModel.selectedKecamatan != fieldViewParam.selectedMasterParam) {
                                viewModel.selectedKecamatan = fieldViewParam.selectedMasterParam
                                FieldUtil.updateAdvanceChooseSearch(viewModel.kelurahanFieldId, viewModel.selectedKecamatan != null, newLastListFieldViewParam, true)
                                FieldUtil.updateInputMask(viewModel.rtRwFieldId, false, newLastListFieldViewParam, true)
                                FieldUtil.updateInput(viewModel.postalCodeFieldId, false, newLastListFieldViewParam, true)
                                viewModel.selectedKelurahan = null

                                val fieldIdArrToChange = listOf(
                                    viewModel.companyNameFieldId,
                                    viewModel.addressFieldId,
                                    viewModel.countryFieldId,
                                    viewModel.provinceFieldId,
                                    viewModel.cityFieldId,
                                    viewModel.kelurahanFieldId,
                                    viewModel.postalCodeFieldId,
                                )

                                FieldUtil.revalidateFields(fieldIdArrToChange, newLastListFieldViewParam)
                            }
                        }
                    }
                    // The last level: RT/RW and postal code are enabled together exactly when a
                    // kelurahan is selected. In every address case, the revalidated list leaves
                    // out the changed field itself and RT/RW.
                    viewModel.kelurahanFieldId -> {
                        if (fieldViewParam is FieldAdvanceChooseSearch) {
                            if (viewModel.selectedKelurahan != fieldViewParam.selectedMasterParam) {
                                viewModel.selectedKelurahan = fieldViewParam.selectedMasterParam
                                FieldUtil.updateInputMask(viewModel.rtRwFieldId, viewModel.selectedKelurahan != null, newLastListFieldViewParam, true)
                                FieldUtil.updateInput(viewModel.postalCodeFieldId, fieldViewParam.selectedMasterParam != null, newLastListFieldViewParam, true)

                                val fieldIdArrToChange = listOf(
                                    viewModel.companyNameFieldId,
                                    viewModel.addressFieldId,
                                    viewModel.countryFieldId,
                                    viewModel.provinceFieldId,
                                    viewModel.cityFieldId,
                                    viewModel.kecamatanFieldId,
                                    viewModel.postalCodeFieldId,
                                )

                                FieldUtil.revalidateFields(fieldIdArrToChange, newLastListFieldViewParam)
                            }
                        }
                    }
                }
            }

            // Emitted even when nothing changed, so the view always gets the current list back.
            return Observable.just(listOf(EsubSOFIInsuredWorkState.SubmitField(newLastListFieldViewParam)))
        }
    }
}
