/*
 * Turns a stream of intents into lists of screen states for a form that edits an Esub's policy
 * holder: insurance purpose, correspondence choice and a second address. Callers push intents
 * through handleIntent, and listen routes Init, OnFieldContentChange and ClickSave each to its own
 * composer, then merges their output into one state stream. Init looks up the stored address
 * names, records the matches in the selected* fields and builds the field list. Each change
 * returns an edited copy of the caller's list and resets dependent pickers down the chain country,
 * province, city, kecamatan, kelurahan, then RT/RW and postal code. Save verifies the list, writes
 * the values into a copy of the Esub and hands it to deleteEsub; listen must already be
 * subscribed, since earlier intents are not replayed.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Keeps the cascading-address state as plain vars, so one instance belongs to one form. Its
 * composers read and write those vars from inside Rx callbacks, including the init search's map
 * callback.
 */
class EsubPolicyHolderOtherViewModelImpl(
    private val formVerifierUsecase: FormVerifierUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val esubGeneralUsecase: EsubGeneralUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val addressMasterDataUsecase: AddressMasterDataUsecase
) : EsubPolicyHolderOtherViewModel {
    /**
     * The Rx io scheduler, used for the init address search and for the save. No observeOn is
     * applied here, so moving results to the main thread is left to whoever subscribes to listen.
     */
    private val networkScheduler = Schedulers.io()

    /**
     * The rows' required-answer checks, on the verifier's own rules: an unpicked option, an empty
     * box, or a box shorter than [minLength] gets the verifier's message with the row's label.
     */
    private fun FormVerifierUsecase.checkSpinnerIsDirty(labelRequired: Int, fieldParam: Any?): String =
        verifyMasterParam(fieldParam as MasterParam?, resourceUsecase.getString(labelRequired), true)

    /**
     * Makes the same verifyRange call as checkLengthMandatory below, except that the lower bound
     * is 0 instead of minLength. Length alone therefore sets no minimum here, and whether empty
     * text fails depends on the flags passed after the bounds.
     */
    private fun FormVerifierUsecase.checkEditTextIsFilled(labelRequired: Int, fieldParam: String): String =
        verifyRange(fieldParam, resourceUsecase.getString(labelRequired), 0, Int.MAX_VALUE, true, false)

    private fun FormVerifierUsecase.checkLengthMandatory(labelRequired: Int, fieldParam: String, minLength: Int): String =
        verifyRange(fieldParam, resourceUsecase.getString(labelRequired), minLength, Int.MAX_VALUE, true, false)

    /**
     * Mutable state shared by all composers. The getListMasterParam lambdas built in init read the
     * selected* fields when a search runs, not when the field is built. Clearing a parent here
     * therefore makes the child search return an empty list.
     */
    private var insurancePurpose: String? = null
    private var correspondenceIndicator: String? = null
    private var selectedCountry: MasterParam? = null
    private var selectedProvince: MasterParam? = null
    private var selectedCity: MasterParam? = null
    private var selectedKecamatan: MasterParam? = null
    private var selectedKelurahan: MasterParam? = null

    /**
     * Ids used by FieldUtil's find and index lookups and by the change dispatch. Each must stay
     * distinct, because every lookup expects exactly one row per id.
     */
    private val correspondenceFieldId = 1
    private val insurancePurposeFieldId = 2
    private val insurancePurposeOtherFieldId = 3
    private val addressFieldId = 4
    private val countryFieldId = 5
    private val provinceFieldId = 6
    private val cityFieldId = 7
    private val kecamatanFieldId = 8
    private val kelurahanFieldId = 9
    private val rtRwFieldId = 10
    private val postalCodeFieldId = 11

    /**
     * PublishRelay keeps no history and never terminates. An intent accepted before listen has a
     * subscriber is dropped, and an error in one handling path cannot end the relay.
     */
    private val intentRelay = PublishRelay.create<EsubPolicyHolderOtherIntent>()
    /**
     * publish subscribes once to the intent stream and lets the three ofType branches share it, so
     * each intent reaches only the composer for its class. An intent of any other class produces
     * no state.
     */
    private val stateTransformer =
        ObservableTransformer<EsubPolicyHolderOtherIntent, List<EsubPolicyHolderOtherState>> { intents ->
            intents.publish {
                it.ofType(EsubPolicyHolderOtherIntent.Init::class.java).compose(initComposer)
                    .mergeWith(
                        it.ofType(EsubPolicyHolderOtherIntent.OnFieldContentChange::class.java)
                            .compose(onFieldContentChangeComposer)
                    )
                    .mergeWith(it.ofType(EsubPolicyHolderOtherIntent.ClickSave::class.java).compose(clickSaveComposer))
            }
        }

    /**
     * For each Init, reads the stored policy holder and resolves its saved address names through
     * searchAddress. It emits Loading, then one SubmitField with the full field list, or
     * ErrorRetry if the search fails. flatMap lets several Init intents run at once, and each one
     * writes the same selected* fields when its search returns.
     */
    private val initComposer =
        ObservableTransformer<EsubPolicyHolderOtherIntent, List<EsubPolicyHolderOtherState>> { o ->
            o.flatMap { intent ->
                val esub = (intent as EsubPolicyHolderOtherIntent.Init).esub
                val policyHolder = esub.policyHolder
                // The order of this list is the order the correspondence selector shows. Each
                // entry's customCode is what save stores as correspondenceAddressIndicator and
                // what init matches the stored value against.
                val correspondenceAddressList = listOf(
                    localMasterParamUsecase.getFirstCorrespondenceAddress(),
                    localMasterParamUsecase.getSecondCorrespondenceAddress(),
                    localMasterParamUsecase.getOtherCorrespondenceAddress()
                )
                // Init selects the entry whose customCode equals the stored insurancePurpose. A
                // stored code matching no entry leaves the picker empty.
                val insurancePurposeList = listOf(
                    localMasterParamUsecase.getFirstInsurancePurpose(),
                    localMasterParamUsecase.getSecondInsurancePurpose(),
                    localMasterParamUsecase.getThirdInsurancePurpose(),
                    localMasterParamUsecase.getOtherInsurancePurpose()
                )
                val otherAddress = esub.policyHolder?.otherAddress

                // Written before the search starts, so these fields hold the stored codes even if
                // the search later fails and ErrorRetry is emitted.
                insurancePurpose = policyHolder?.insurancePurpose
                correspondenceIndicator = policyHolder?.correspondenceAddressIndicator

                // The address rows start visible only when the stored indicator equals the
                // other-address option's customCode. A missing policy holder, or any other stored
                // code, starts them hidden.
                val isAddressMandatory =
                    policyHolder?.correspondenceAddressIndicator == localMasterParamUsecase.getOtherCorrespondenceAddress().customCode
                // Missing address parts become empty strings before the lookup, so searchAddress
                // always receives five non-null names.
                val country = otherAddress?.country.orEmpty()
                val province = otherAddress?.province.orEmpty()
                val city = otherAddress?.city.orEmpty()
                val kecamatan = otherAddress?.kecamatan.orEmpty()
                val kelurahan = otherAddress?.kelurahan.orEmpty()

                // The search result seeds both the selected* fields and each picker's initial
                // selection. subscribeOn runs the search on networkScheduler, and a failure is
                // turned into ErrorRetry further down instead of ending the Init path.
                addressMasterDataUsecase
                    .searchAddress(country, province, city, kecamatan, kelurahan)
                    .subscribeOn(networkScheduler)
                    .toObservable()
                    .map { addressFieldData ->
                        selectedCountry = addressFieldData.countryMasterParam
                        // These writes happen before the field list is built. The enable flags
                        // below, and the child pickers' later searches, therefore see the resolved
                        // parents.
                        selectedProvince = addressFieldData.provinceMasterParam
                        selectedCity = addressFieldData.cityMasterParam
                        selectedKecamatan = addressFieldData.kecamatanMasterParam
                        selectedKelurahan = addressFieldData.kelurahanMasterParam

                        // A level's picker is enabled only when its parent was found. For example,
                        // with province found but city not, the city picker is enabled and the
                        // kecamatan picker is disabled.
                        val isProvinceFound = selectedProvince != null
                        val isCityFound = selectedCity != null
                        val isKecamatanFound = selectedKecamatan != null
                        // Gives the same result as testing selectedKelurahan, since both come from
                        // the same search result. It enables RT/RW and postal code and decides
                        // whether their stored text is shown.
                        val isKelurahanFound = addressFieldData.kelurahanMasterParam != null

                        // Rows are in form order, and later code finds them by id, so every id
                        // must stay present because the change handler indexes and casts by id.
                        // Each picker's getListMasterParam runs only when its search opens and
                        // uses blockingGet, which holds the calling thread until the request ends.
                        // The city, kecamatan and kelurahan lambdas read their parent from the
                        // selected* fields at that moment and return an empty list when it is
                        // null. Country options carry countryName in all three slots, so the
                        // province rule compares that name with "Indonesia".
                        val listFieldViewParam = listOf<FieldViewParam>(
                            FieldChooseSearch(
                                fieldId = insurancePurposeFieldId,
                                header = resourceUsecase.getString(R.string.title_insurance_purpose),
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkSpinnerIsDirty(
                                        labelRequired = R.string.title_insurance_purpose,
                                        fieldParam = fieldParam
                                    )
                                },
                                selectedMasterParam = insurancePurpose?.let { code -> insurancePurposeList.find { option -> option.customCode == code } },
                                listMasterParam = insurancePurposeList,
                            ),
                            FieldInput(
                                fieldId = insurancePurposeOtherFieldId,
                                isVisible = insurancePurpose == localMasterParamUsecase.getOtherInsurancePurpose().customCode,
                                header = resourceUsecase.getString(R.string.title_insurance_purpose_other),
                                content = policyHolder?.insurancePurposeOther.orEmpty(),
                                maxLength = 100,
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkEditTextIsFilled(
                                        labelRequired = R.string.title_insurance_purpose_other,
                                        fieldParam = fieldParam
                                    )
                                },
                            ),
                            FieldSelectSingle(
                                fieldId = correspondenceFieldId,
                                header = resourceUsecase.getString(R.string.title_duplicate_address),
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkSpinnerIsDirty(
                                        labelRequired = R.string.title_duplicate_address,
                                        fieldParam = fieldParam
                                    )
                                },
                                listMasterParam = correspondenceAddressList,
                                selectedMasterParam = policyHolder?.correspondenceAddressIndicator?.let { code -> correspondenceAddressList.find { option -> option.customCode == code } }
                            ),
                            FieldInputMultiline(
                                fieldId = addressFieldId,
                                isVisible = isAddressMandatory,
                                header = resourceUsecase.getString(R.string.title_address),
                                content = otherAddress?.address.orEmpty(),
                                maxLength = 200,
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkLengthMandatory(
                                        labelRequired = R.string.title_address,
                                        fieldParam = fieldParam,
                                        minLength = 3
                                    )
                                },
                                allowedChars = SAFE_CHARS
                            ),
                            FieldAdvanceChooseSearch(
                                fieldId = countryFieldId,
                                isVisible = isAddressMandatory,
                                header = resourceUsecase.getString(R.string.title_country),
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkSpinnerIsDirty(
                                        labelRequired = R.string.title_country,
                                        fieldParam = fieldParam
                                    )
                                },
                                selectedMasterParam = addressFieldData.countryMasterParam,
                                getListMasterParam = {
                                    addressMasterDataUsecase
                                        .getAddressTypes()
                                        .map { list ->
                                            list.map { response ->
                                                MasterParam(
                                                    response.countryName.orEmpty(),
                                                    response.countryName.orEmpty(),
                                                    response.countryName.orEmpty()
                                                )
                                            }
                                        }.blockingGet()
                                },
                            ),
                            FieldAdvanceChooseSearch(
                                fieldId = provinceFieldId,
                                isVisible = isAddressMandatory,
                                isEnable = selectedCountry?.customCode == "Indonesia",
                                header = resourceUsecase.getString(R.string.title_province),
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkSpinnerIsDirty(
                                        labelRequired = R.string.title_province,
                                        fieldParam = fieldParam
                                    )
                                },
                                selectedMasterParam = addressFieldData.provinceMasterParam,
                                getListMasterParam = {
                                    addressMasterDataUsecase
                                        .getProvinces()
                                        .map { list ->
                                            list.map { response ->
                                                MasterParam(
                                                    response.propCode.orEmpty(),
                                                    response.propName.orEmpty(),
                                                    response.propName.orEmpty()
                                                )
                                            }
                                        }.blockingGet()
                                },
                            ),
                            FieldAdvanceChooseSearch(
                                fieldId = cityFieldId,
                                isVisible = isAddressMandatory,
                                isEnable = isProvinceFound,
                                header = resourceUsecase.getString(R.string.title_city),
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkSpinnerIsDirty(
                                        labelRequired = R.string.title_city,
                                        fieldParam = fieldParam
                                    )
                                },
                                selectedMasterParam = addressFieldData.cityMasterParam,
                                getListMasterParam = {
                                    selectedProvince?.let { province ->
                                        addressMasterDataUsecase
                                            .getPostalCodes(province.customCode)
                                            .map { list ->
                                                list.map { response ->
                                                    MasterParam(
                                                        response.kabCode.orEmpty(),
                                                        response.kabName.orEmpty(),
                                                        response.kabName.orEmpty()
                                                    )
                                                }
                                            }
                                    }?.blockingGet() ?: listOf()
                                },
                            ),
                            FieldAdvanceChooseSearch(
                                fieldId = kecamatanFieldId,
                                isVisible = isAddressMandatory,
                                isEnable = isCityFound,
                                header = resourceUsecase.getString(R.string.title_kecamatan),
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkSpinnerIsDirty(
                                        labelRequired = R.string.title_kecamatan,
                                        fieldParam = fieldParam
                                    )
                                },
                                selectedMasterParam = addressFieldData.kecamatanMasterParam,
                                getListMasterParam = {
                                    selectedCity?.let { city ->
                                        addressMasterDataUsecase
                                            .getCities(city.customCode)
                                            .map { list ->
                                                list.map { response ->
                                                    MasterParam(
                                                        response.kecCode.orEmpty(),
                                                        response.kecName.orEmpty(),
                                                        response.kecName.orEmpty()
                                                    )
                                                }
                                            }
                                    }?.blockingGet() ?: listOf()
                                },
                            ),
                            FieldAdvanceChooseSearch(
                                fieldId = kelurahanFieldId,
                                isVisible = isAddressMandatory,
                                isEnable = isKecamatanFound,
                                header = resourceUsecase.getString(R.string.title_kelurahan),
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkSpinnerIsDirty(
                                        labelRequired = R.string.title_kelurahan,
                                        fieldParam = fieldParam
                                    )
                                },
                                selectedMasterParam = addressFieldData.kelurahanMasterParam,
                                getListMasterParam = {
                                    selectedKecamatan?.let { kecamatan ->
                                        addressMasterDataUsecase
                                            .getDistricts(kecamatan.customCode)
                                            .map { list ->
                                                list.map { response ->
                                                    MasterParam(
                                                        response.kelCode.orEmpty(),
                                                        response.kelName.orEmpty(),
                                                        response.kelName.orEmpty()
                                                    )
                                                }
                                            }
                                    }?.blockingGet() ?: listOf()
                                },
                            ),
                            FieldInputMask(
                                fieldId = rtRwFieldId,
                                isVisible = isAddressMandatory,
                                isEnable = isKelurahanFound,
                                header = resourceUsecase.getString(R.string.title_rt_rw),
                                content = if (isKelurahanFound && otherAddress != null) {
                                    // RT/RW keeps its stored text only when the kelurahan lookup
                                    // succeeded. Otherwise the box starts blank and disabled, and
                                    // on the next save that empty text is written back as the
                                    // RT/RW value.
                                    otherAddress.rtRw.orEmpty()
                                } else {
                                    ""
                                },
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkEditTextIsFilled(
                                        labelRequired = R.string.title_rt_rw,
                                        fieldParam = fieldParam
                                    )
                                },
                                mask = "[000]/[000]"
                            ),
                            FieldInput(
                                fieldId = postalCodeFieldId,
                                isVisible = isAddressMandatory,
                                isEnable = isKelurahanFound,
                                header = resourceUsecase.getString(R.string.title_postal_code),
                                content = if (isKelurahanFound && otherAddress != null) {
                                    // The postal code follows the same rule: with kelurahan found
                                    // and a stored 12345, the box shows 12345. Without the match
                                    // it starts as an empty, disabled box capped at five
                                    // characters.
                                    otherAddress.postalCode.orEmpty()
                                } else {
                                    ""
                                },
                                verifier = { fieldParam ->
                                    formVerifierUsecase.checkEditTextIsFilled(
                                        labelRequired = R.string.title_postal_code,
                                        fieldParam = fieldParam
                                    )
                                },
                                maxLength = 5,
                            )
                        )
                        // One emission carrying a single SubmitField. startWith below puts Loading
                        // ahead of it, so subscribers see Loading, then this list or ErrorRetry.
                        listOf<EsubPolicyHolderOtherState>(EsubPolicyHolderOtherState.SubmitField(listFieldViewParam))
                    }
                    .onErrorReturn { listOf(EsubPolicyHolderOtherState.ErrorRetry) }
                    .startWith(Observable.just(listOf(EsubPolicyHolderOtherState.Loading)))
            }
        }

    /**
     * Handles one edited field: it copies the caller's list, applies the knock-on edits for that
     * field and emits exactly one SubmitField. It emits even when the id is unknown or the branch
     * changes nothing. The result is an Observable.just, so nothing here waits on another thread.
     */
    private val onFieldContentChangeComposer =
        ObservableTransformer<EsubPolicyHolderOtherIntent, List<EsubPolicyHolderOtherState>> { o ->
            o.flatMap { intent ->
                val changeIntent = intent as EsubPolicyHolderOtherIntent.OnFieldContentChange
                val lastList = changeIntent.lastListFieldViewParam
                // A new list holding the same row objects. Rows are replaced by index in this copy
                // and the caller's lastList stays as it was, so an index found in lastList points
                // at the same row here.
                val newList = ArrayList(lastList)
                // Built before the edits below, but returned only at the end, after every edit to
                // newList has run.
                val result = Observable.just(
                    listOf<EsubPolicyHolderOtherState>(EsubPolicyHolderOtherState.SubmitField(newList))
                )

                // If changedFieldId is not in the list, no branch runs and the unchanged copy is
                // emitted.
                FieldUtil.findFieldById(changeIntent.changedFieldId, lastList)?.let { currentParam ->
                    when (currentParam.viewType) {
                        // A cleared selection (null) leaves everything as it is. A picked purpose
                        // is remembered and decides whether the free-text purpose row is shown.
                        // That row is emptied and its error cleared on every pick, so switching
                        // away from the other option and back starts it blank.
                        insurancePurposeFieldId -> (currentParam as? FieldChooseSearch)?.selectedMasterParam?.let { masterParam ->
                            insurancePurpose = masterParam.customCode
                            val or = insurancePurpose == localMasterParamUsecase.getOtherInsurancePurpose().customCode
                            // The cast expects the purpose-other row to be a FieldInput, as init
                            // builds it. Any other type there throws ClassCastException.
                            newList[FieldUtil.indexOfFieldById(insurancePurposeOtherFieldId, lastList)] =
                                (newList[FieldUtil.indexOfFieldById(insurancePurposeOtherFieldId, lastList)] as FieldInput).copy(
                                    isVisible = or,
                                    error = "",
                                    content = ""
                                )
                        }
                        // Picking a correspondence option restarts the address section. The
                        // free-text address row is emptied and shown or hidden by the choice, and
                        // every picker and box below it is passed to FieldUtil with that same
                        // visibility choice.
                        correspondenceFieldId -> {
                            (currentParam as? FieldSelectSingle)?.selectedMasterParam?.let { masterParam ->
                                correspondenceIndicator = masterParam.customCode
                                // code "3" shows the address fields of this section
                                val isOtherAddress = masterParam.customCode == "3"

                                // Cleared first, so a child search opened after this change finds
                                // a null parent and returns an empty list.
                                selectedCountry = null
                                selectedProvince = null
                                selectedCity = null
                                selectedKecamatan = null
                                selectedKelurahan = null

                                // The index is looked up in newList here, while the purpose branch
                                // uses lastList. Both give the same position, because newList is a
                                // copy.
                                val addressIndex = FieldUtil.indexOfFieldById(addressFieldId, newList)
                                newList[addressIndex] =
                                    (newList[addressIndex] as FieldInputMultiline).copy(
                                        isVisible = isOtherAddress,
                                        error = "",
                                        content = ""
                                    )

                                // Country receives isOtherAddress in both flag positions. Province
                                // and everything below receive false in the second argument, the
                                // same position the country branch fills with its isEnabled value,
                                // until their parent is picked again.
                                FieldUtil.updateAdvanceChooseSearch(
                                    countryFieldId,
                                    isOtherAddress,
                                    newList,
                                    isOtherAddress
                                )
                                FieldUtil.updateAdvanceChooseSearch(
                                    provinceFieldId,
                                    false,
                                    newList,
                                    isOtherAddress
                                )
                                FieldUtil.updateAdvanceChooseSearch(
                                    cityFieldId,
                                    false,
                                    newList,
                                    isOtherAddress
                                )
                                FieldUtil.updateAdvanceChooseSearch(
                                    kecamatanFieldId,
                                    false,
                                    newList,
                                    isOtherAddress
                                )
                                FieldUtil.updateAdvanceChooseSearch(
                                    kelurahanFieldId,
                                    false,
                                    newList,
                                    isOtherAddress
                                )
                                // RT/RW and postal code go through their own FieldUtil helpers,
                                // because they are a mask box and a plain input rather than
                                // pickers.
                                FieldUtil.updateInputMask(
                                    rtRwFieldId,
                                    false,
                                    newList,
                                    isOtherAddress
                                )
                                FieldUtil.updateInput(
                                    postalCodeFieldId,
                                    false,
                                    newList,
                                    isOtherAddress
                                )
                            }
                        }
                        // On a country change, province is enabled only for the "Indonesia" code
                        // and every lower level is reset. Example: switching from Indonesia to
                        // Singapore disables province, city, kecamatan, kelurahan, RT/RW and
                        // postal code. It also nulls their selected* fields, so the city,
                        // kecamatan and kelurahan searches come back empty.
                        countryFieldId -> {
                            // The != check uses MasterParam's equals, so re-reporting the same
                            // country skips the reset and does not wipe the lower levels.
                            if (currentParam is FieldAdvanceChooseSearch && currentParam.selectedMasterParam != selectedCountry) {
                                selectedCountry = currentParam.selectedMasterParam
                                val isEnabled =
                                    selectedCountry?.customCode == "Indonesia"

                                // The last argument is true here, where the correspondence branch
                                // passes isOtherAddress.
                                FieldUtil.updateAdvanceChooseSearch(
                                    provinceFieldId,
                                    isEnabled,
                                    newList,
                                    true
                                )
                                FieldUtil.updateAdvanceChooseSearch(
                                    cityFieldId,
                                    false,
                                    newList,
                                    true
                                )
                                FieldUtil.updateAdvanceChooseSearch(
                                    kecamatanFieldId,
                                    false,
                                    newList,
                                    true
                                )
                                FieldUtil.updateAdvanceChooseSearch(
                                    kelurahanFieldId,
                                    false,
                                    newList,
                                    true
                                )
                                FieldUtil.updateInputMask(rtRwFieldId, false, newList, true)
                                FieldUtil.updateInput(
                                    postalCodeFieldId,
                                    false,
                                    newList,
                                    true
                                )

                                // Lower selections are cleared so the child pickers' searches
                                // return an empty list until the chain is picked again from the
                                // top.
                                selectedProvince = null
                                selectedCity = null
                                selectedKecamatan = null
                                selectedKelurahan = null
                            }
                        }
                        // A province change follows the same pattern one level down. City is
                        // enabled only when a province is now selected, and kecamatan, kelurahan,
                        // RT/RW and postal code are disabled. A cleared province therefore
                        // disables every level below it.
                        provinceFieldId -> {
                            if (currentParam is FieldAdvanceChooseSearch && currentParam.selectedMasterParam != selectedProvince) {
                                selectedProvince = currentParam.selectedMasterParam
                                val isEnabled = selectedProvince != null

                                FieldUtil.updateAdvanceChooseSearch(
                                    cityFieldId,
                                    isEnabled,
                                    newList,
                                    true
                                )
                                FieldUtil.updateAdvanceChooseSearch(
                                    kecamatanFieldId,
                                    false,
                                    newList,
                                    true
                                )
                                FieldUtil.updateAdvanceChooseSearch(
                                    kelurahanFieldId,
                                    false,
                                    newList,
                                    true
                                )
                                FieldUtil.updateInputMask(rtRwFieldId, false, newList, true)
                                FieldUtil.updateInput(
                                    postalCodeFieldId,
                                    false,
                                    newList,
                                    true
                                )

                                selectedCity = null
                                selectedKecamatan = null
                                selectedKelurahan = null
                            }
                        }
                        // On a city change, the kecamatan picker is enabled by a non-null city,
                        // and its search then calls getCities with this city's customCode.
                        // Kelurahan and the two boxes stay disabled until the lower picks are
                        // redone.
                        cityFieldId -> if (currentParam is FieldAdvanceChooseSearch && currentParam.selectedMasterParam != selectedCity) {
                            selectedCity = currentParam.selectedMasterParam
                            val isEnabled = selectedCity != null

                            FieldUtil.updateAdvanceChooseSearch(
                                kecamatanFieldId,
                                isEnabled,
                                newList,
                                true
                            )
                            FieldUtil.updateAdvanceChooseSearch(
                                kelurahanFieldId,
                                false,
                                newList,
                                true
                            )
                            FieldUtil.updateInputMask(rtRwFieldId, false, newList, true)
                            FieldUtil.updateInput(postalCodeFieldId, false, newList, true)

                            selectedKecamatan = null
                            selectedKelurahan = null
                        }
                        // On a kecamatan change, a picked value enables kelurahan, whose search is
                        // keyed by this kecamatan's customCode. RT/RW and postal code are
                        // disabled.
                        kecamatanFieldId -> if (currentParam is FieldAdvanceChooseSearch && currentParam.selectedMasterParam != selectedKecamatan) {
                            selectedKecamatan = currentParam.selectedMasterParam
                            val isEnabled = selectedKecamatan != null

                            FieldUtil.updateAdvanceChooseSearch(
                                kelurahanFieldId,
                                isEnabled,
                                newList,
                                true
                            )
                            FieldUtil.updateInputMask(rtRwFieldId, false, newList, true)
                            FieldUtil.updateInput(postalCodeFieldId, false, newList, true)

                            selectedKelurahan = null
                        }
                        // At the last level, a picked kelurahan enables RT/RW and postal code, and
                        // clearing it disables them. No selected* field lies below it, so nothing
                        // else is reset.
                        kelurahanFieldId -> if (currentParam is FieldAdvanceChooseSearch && currentParam.selectedMasterParam != selectedKelurahan) {
                            selectedKelurahan = currentParam.selectedMasterParam
                            val isEnabled = selectedKelurahan != null

                            FieldUtil.updateInputMask(rtRwFieldId, isEnabled, newList, true)
                            FieldUtil.updateInput(postalCodeFieldId, isEnabled, newList, true)
                        }
                    }
                }

                // Every path reaches here and emits the copy, including no match and unchanged
                // selections.
                result
            }
        }

    /**
     * On ClickSave, verifies the caller's list. If the list is empty or any row then carries an
     * error, it emits only the marked list and saves nothing. Otherwise it reads each row's value
     * into a copy of the policy holder, drops the policy-holder-other error entry and hands the
     * result to deleteEsub. It then emits Loading, followed by Saved or Error.
     */
    private val clickSaveComposer =
        ObservableTransformer<EsubPolicyHolderOtherIntent, List<EsubPolicyHolderOtherState>> { o ->
            o.flatMap { intent ->
                val saveIntent = intent as EsubPolicyHolderOtherIntent.ClickSave
                val lastList = saveIntent.lastListFieldViewParam
                // Every shown field is validated on save (the rows' checks were handed the row, and
                // a hidden row asks nothing). A field is replaced only when its new error
                // differs from the current one, so fields with unchanged errors keep their
                // identity.
                val newList = lastList.mapIndexed { index, fieldViewParam ->
                    (if (fieldViewParam.isEnabled) fieldViewParam.verify() else "").let { validationResult ->
                        if (validationResult != fieldViewParam.error) {
                            // A disabled row gets an empty result here, so it never blocks saving
                            // and any error it held is cleared. A row whose check now passes
                            // likewise has its old message replaced by an empty one.
                            FieldUtil.withError(fieldViewParam, validationResult)
                        } else {
                            fieldViewParam
                        }
                    }
                }.toMutableList()

                // Example: if the purpose row's verifier returns any message, that row carries it
                // and this branch re-emits the list. No Loading is shown and deleteEsub is not
                // called.
                if (newList.isEmpty() || newList.any { listParam -> listParam.error.isNotEmpty() }) {
                    Observable.just(listOf<EsubPolicyHolderOtherState>(EsubPolicyHolderOtherState.SubmitField(newList)))
                } else {
                    // Values are read from the verified rows, not from the selected* fields, so
                    // what is saved is what the rows hold.
                    val esub = saveIntent.esub

                    // Each read below yields null when the row is missing, has an unexpected type
                    // or has no selection. Error messages are all empty by this point, so the
                    // error test never adds a null here.
                    val correspondenceCode =
                        FieldUtil.findFieldById(correspondenceFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldSelectSingle && fieldParam.error.isEmpty()) {
                                fieldParam.selectedMasterParam?.customCode
                            } else {
                                null
                            }
                        }

                    // This local shadows the insurancePurpose field, and only the local is saved.
                    val insurancePurpose =
                        FieldUtil.findFieldById(insurancePurposeFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldChooseSearch && fieldParam.error.isEmpty()) {
                                fieldParam.selectedMasterParam?.customCode
                            } else {
                                null
                            }
                        }

                    // The free-text purpose is saved from the row's content whether or not the row
                    // is visible.
                    val insurancePurposeOther =
                        FieldUtil.findFieldById(insurancePurposeOtherFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldInput && fieldParam.error.isEmpty()) {
                                fieldParam.content
                            } else {
                                null
                            }
                        }

                    val address =
                        FieldUtil.findFieldById(addressFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldInputMultiline && fieldParam.error.isEmpty()) {
                                fieldParam.content
                            } else {
                                null
                            }
                        }

                    // Address levels are saved as the chosen option's localeName, not its code.
                    // Init later passes these saved strings back to searchAddress to find the
                    // options again.
                    val country =
                        FieldUtil.findFieldById(countryFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldAdvanceChooseSearch && fieldParam.error.isEmpty()) {
                                fieldParam.selectedMasterParam?.localeName
                            } else {
                                null
                            }
                        }

                    val province =
                        FieldUtil.findFieldById(provinceFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldAdvanceChooseSearch && fieldParam.error.isEmpty()) {
                                fieldParam.selectedMasterParam?.localeName
                            } else {
                                null
                            }
                        }

                    val city =
                        FieldUtil.findFieldById(cityFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldAdvanceChooseSearch && fieldParam.error.isEmpty()) {
                                fieldParam.selectedMasterParam?.localeName
                            } else {
                                null
                            }
                        }

                    val kecamatan =
                        FieldUtil.findFieldById(kecamatanFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldAdvanceChooseSearch && fieldParam.error.isEmpty()) {
                                fieldParam.selectedMasterParam?.localeName
                            } else {
                                null
                            }
                        }

                    val kelurahan =
                        FieldUtil.findFieldById(kelurahanFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldAdvanceChooseSearch && fieldParam.error.isEmpty()) {
                                fieldParam.selectedMasterParam?.localeName
                            } else {
                                null
                            }
                        }

                    val rtRw =
                        FieldUtil.findFieldById(rtRwFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldInputMask && fieldParam.error.isEmpty()) {
                                fieldParam.content
                            } else {
                                null
                            }
                        }

                    val postalCode =
                        FieldUtil.findFieldById(postalCodeFieldId, newList).let { fieldParam ->
                            if (fieldParam is FieldInput && fieldParam.error.isEmpty()) {
                                fieldParam.content
                            } else {
                                null
                            }
                        }

                    // A missing policy holder is replaced by a default-constructed one, so saving
                    // works for an Esub that has none yet.
                    val policyHolder = esub.policyHolder ?: Esub.PolicyHolder()
                    // The address is kept only when at least one of the eight parts is non-empty.
                    // When all are null or empty, as after choosing a non-other correspondence
                    // option with blank rows, the saved address becomes null instead of an empty
                    // object.
                    val otherAddress: Esub.Address? =
                        if (
                            arrayListOf(
                                address,
                                country,
                                province,
                                city,
                                kecamatan,
                                kelurahan,
                                rtRw,
                                postalCode
                            ).any { item -> item.isNullOrEmpty().not() }
                        ) {
                            // Starts from the stored address, so fields not named in this copy
                            // keep their stored values. All eight named fields are overwritten,
                            // including with null.
                            val otherNullableAddress = esub.policyHolder?.otherAddress ?: Esub.Address()
                            otherNullableAddress.copy(
                                address = address,
                                rtRw = rtRw,
                                city = city,
                                postalCode = postalCode,
                                country = country,
                                province = province,
                                kecamatan = kecamatan,
                                kelurahan = kelurahan
                            )
                        } else {
                            null
                        }
                    // Only these four policy-holder fields change; the rest of the stored policy
                    // holder carries over through copy.
                    val newPolicyHolder = policyHolder.copy(
                        otherAddress = otherAddress,
                        insurancePurpose = insurancePurpose,
                        correspondenceAddressIndicator = correspondenceCode,
                        insurancePurposeOther = insurancePurposeOther
                    )

                    // The POLICY_HOLDER / OTHER error entry is removed from the copy, so a
                    // successful save clears that section's error mark.
                    val newEsub = esub.copy(policyHolder = newPolicyHolder)
                        .let { esubWithoutError ->
                            esubErrorUsecase.removeError(
                                esubWithoutError,
                                ErrorModule.POLICY_HOLDER,
                                ErrorSection.OTHER
                            )
                        }

                    // andThen holds the Saved emission until deleteEsub completes. Loading is
                    // emitted first, at subscription, and a failure becomes an Error state through
                    // errorComposer.
                    esubGeneralUsecase
                        .deleteEsub(newEsub)
                        .andThen(Observable.just(listOf<EsubPolicyHolderOtherState>(EsubPolicyHolderOtherState.Saved(newEsub))))
                        .subscribeOn(networkScheduler)
                        .compose(errorComposer)
                        .startWith(Observable.just(listOf(EsubPolicyHolderOtherState.Loading)))
                }
            }
        }

    /**
     * Applied inside the save's flatMap, so a failure ends only that one save's stream, and the
     * merged state stream keeps handling later intents. The message text comes from
     * StringUtil.getErrorMessage.
     */
    private val errorComposer =
        ObservableTransformer<List<EsubPolicyHolderOtherState>, List<EsubPolicyHolderOtherState>> { o ->
            o.onErrorReturn { listOf(EsubPolicyHolderOtherState.Error(StringUtil.getErrorMessage(it))) }
        }

    /**
     * Only passes the intent to the relay; nothing is processed unless listen's stream has a
     * subscriber.
     */
    override fun handleIntent(intent: EsubPolicyHolderOtherIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a new pipeline. With two subscribers, every intent is handled twice and
     * both write the shared selected* fields.
     */
    override fun listen(): Observable<List<EsubPolicyHolderOtherState>> {
        return intentRelay.compose(stateTransformer)
    }

    companion object {
        /**
         * The characters the address row accepts: Latin letters, digits, space, full stop, comma,
         * hyphen, slash and newline.
         */
        private const val SAFE_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
    }
}
