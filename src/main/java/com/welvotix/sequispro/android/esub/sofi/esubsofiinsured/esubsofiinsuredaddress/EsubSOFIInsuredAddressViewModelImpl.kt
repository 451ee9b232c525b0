/*
 * Runs the insured person's home-address form: it builds the address fields, keeps the country,
 * province, city, kecamatan and kelurahan choices dependent on one another, and saves the result
 * into the SOFI submission. Intents go in through dispatch() and are split by type in listen()
 * into the Init, OnFieldContentChange and ClickSave pipelines; each emits lists of states. Init
 * loads saved address values and master data, then fills the five selectedX fields. The change
 * handler and the list lambdas of the choose-search fields read and overwrite those same fields.
 * So Init should run before any field-change intent.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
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
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Holds the current address selections in mutable fields shared by every pipeline, so one instance
 * serves one form. Nothing here synchronizes them; Init writes them on the io scheduler and the
 * change handler writes them on whatever thread dispatch() is called from.
 */
class EsubSOFIInsuredAddressViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    private val esubErrorUsecase: EsubErrorUsecase,
    private val esubSofiUsecase: EsubSOFIUsecase,
    private val esubSofiVerifierUsecase: EsubSOFIVerifierUsecase,
    private val addressMasterDataUsecase: AddressMasterDataUsecase,
) : EsubSOFIInsuredAddressViewModel {

    /**
     * Current choice at each address level. Init sets all five from the searchAddress result.
     * Choosing a new value at one level clears every level below it, so a later selection never
     * points into an earlier parent.
     */
    var selectedCountry: MasterParam? = null
    var selectedProvince: MasterParam? = null
    var selectedCity: MasterParam? = null
    var selectedKecamatan: MasterParam? = null
    var selectedKelurahan: MasterParam? = null

    /**
     * Init's address search and the save submit both subscribe on this io scheduler, so their
     * network work runs off the caller's thread.
     */
    private val networkScheduler = Schedulers.io()
    /**
     * Field ids stored in each FieldViewParam. FieldUtil.findFieldById looks fields up by them,
     * and the change handler compares them with a field's viewType. Each id must stay distinct.
     */
    private val addressFieldId = 1
    private val rtRwFieldId = 2
    private val cityFieldId = 3
    private val postalCodeFieldId = 4
    private val countryFieldId = 5
    private val provinceFieldId = 6
    private val kecamatanFieldId = 7
    private val kelurahanFieldId = 8

    /**
     * PublishRelay keeps no past values, so an intent dispatched before listen() has a subscriber
     * is lost, and each listen() subscriber only sees intents sent after it subscribed.
     */
    private val intentSubject = PublishRelay.create<EsubSOFIInsuredAddressIntent>()

    /**
     * Stores all five levels in one call, and a null argument clears that level. Init calls it
     * with the search result before building the fields, because the isEnable checks and the
     * getListMasterParam lambdas read these fields.
     */
    private fun setAddressFormData(
        countryMasterParam: MasterParam?,
        provinceMasterParam: MasterParam?,
        cityMasterParam: MasterParam?,
        kecamatanMasterParam: MasterParam?,
        kelurahanMasterParam: MasterParam?
    ) {
        selectedCountry = countryMasterParam
        selectedProvince = provinceMasterParam
        selectedCity = cityMasterParam
        selectedKecamatan = kecamatanMasterParam
        selectedKelurahan = kelurahanMasterParam
    }

    // Routes each intent type to its own composer
    private val intentComposer =
        ObservableTransformer<EsubSOFIInsuredAddressIntent, List<EsubSOFIInsuredAddressState>> { upstream ->
            upstream.publish { shared ->
                Observable.merge(
                    shared.filter { it is EsubSOFIInsuredAddressIntent.Init }
                        .compose(initComposer),
                    shared.filter { it is EsubSOFIInsuredAddressIntent.OnFieldContentChange }
                        .compose(onFieldContentChangeComposer),
                    shared.filter { it is EsubSOFIInsuredAddressIntent.ClickSave }
                        .compose(clickSaveComposer)
                )
            }
        }

    /**
     * intentComposer refers to this and the other composers, which are declared after it. That
     * works because its lambda only runs when listen() calls compose, which happens after
     * construction. For each Init intent the output is Loading, then either one SubmitField with
     * eight fields or ErrorRetry. flatMap does not cancel an earlier Init that is still running.
     */
    private val initComposer =
        ObservableTransformer<EsubSOFIInsuredAddressIntent, List<EsubSOFIInsuredAddressState>> { upstream ->
            upstream.flatMap { intent ->
                intent as EsubSOFIInsuredAddressIntent.Init
                // The insured form type in the intent picks which person's Esub the address comes
                // from. When that Esub, its insured or its homeAddress is null, every prefill
                // below falls back to an empty string.
                val esubForForm = esubSofiUsecase.getEsubForForm(intent.esubSOFI, intent.insuredForm)
                // Holds the address as saved before this screen opens; the text fields take their
                // starting content from it.
                val homeAddress = esubForForm?.insured?.homeAddress
                // concat makes Loading come out before the network result. The search runs on
                // networkScheduler, so the map that builds the fields and writes the selectedX
                // fields also runs on that thread.
                Observable.concat(
                    Observable.just(listOf<EsubSOFIInsuredAddressState>(EsubSOFIInsuredAddressState.Loading)),
                    addressMasterDataUsecase
                        .searchAddress(
                            homeAddress?.country.orEmpty(),
                            homeAddress?.province.orEmpty(),
                            homeAddress?.city.orEmpty(),
                            homeAddress?.kecamatan.orEmpty(),
                            homeAddress?.kelurahan.orEmpty()
                        )
                        .subscribeOn(networkScheduler)
                        .toObservable()
                        .map { addressFieldData ->
                            setAddressFormData(
                                addressFieldData.countryMasterParam,
                                addressFieldData.provinceMasterParam,
                                addressFieldData.cityMasterParam,
                                addressFieldData.kecamatanMasterParam,
                                addressFieldData.kelurahanMasterParam
                            )
                            // The address text holds at most 200 characters. Allowed characters
                            // are ASCII letters, digits, space, period, comma, hyphen, slash and
                            // newline. Each field gets its own verifier built from this view model
                            // and a separate integer.
                            val addressField = FieldInputMultiline(
                                addressFieldId,
                                header = resourceUsecase.getString(R.string.esub_insured_address),
                                content = homeAddress?.address.orEmpty(),
                                maxLength = 200,
                                verifier = EsubSOFIInsuredAddressFieldVerifier(this@EsubSOFIInsuredAddressViewModelImpl, 0),
                                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .,-/\n"
                            )
                            // Country is always enabled. Its options come from getAddressTypes
                            // through CountryListMapper. blockingGet means the thread that calls
                            // getListMasterParam waits until the list has arrived.
                            val countryField = FieldAdvanceChooseSearch(
                                countryFieldId,
                                header = resourceUsecase.getString(R.string.esub_insured_country),
                                verifier = EsubSOFIInsuredAddressFieldVerifier(this@EsubSOFIInsuredAddressViewModelImpl, 5),
                                selectedMasterParam = addressFieldData.countryMasterParam,
                                getListMasterParam = {
                                    addressMasterDataUsecase.getAddressTypes().map(CountryListMapper).blockingGet()
                                }
                            )
                            // Province is only enabled when the chosen country's customCode equals
                            // "Indonesia". CountryListMapper fills every MasterParam slot with
                            // countryName, so that customCode is the country name itself.
                            val provinceField = FieldAdvanceChooseSearch(
                                provinceFieldId,
                                isEnable = selectedCountry?.customCode == "Indonesia",
                                header = resourceUsecase.getString(R.string.esub_insured_province),
                                verifier = EsubSOFIInsuredAddressFieldVerifier(this@EsubSOFIInsuredAddressViewModelImpl, 6),
                                selectedMasterParam = addressFieldData.provinceMasterParam,
                                getListMasterParam = {
                                    addressMasterDataUsecase.getProvinces().map(ProvinceListMapper).blockingGet()
                                }
                            )
                            // The lambda reads selectedProvince when the list is opened, not when
                            // the field is built, so it follows later changes. With no province it
                            // returns an empty list and makes no call. Otherwise it calls
                            // getPostalCodes with the province's customCode, or with an empty
                            // string when that is null.
                            val cityField = FieldAdvanceChooseSearch(
                                cityFieldId,
                                isEnable = selectedProvince != null,
                                header = resourceUsecase.getString(R.string.esub_insured_city),
                                verifier = EsubSOFIInsuredAddressFieldVerifier(this@EsubSOFIInsuredAddressViewModelImpl, 7),
                                selectedMasterParam = addressFieldData.cityMasterParam,
                                getListMasterParam = {
                                    selectedProvince?.let { province ->
                                        addressMasterDataUsecase
                                            .getPostalCodes(province.customCode.orEmpty())
                                            .map(CityListMapper).blockingGet()
                                    } ?: emptyList()
                                }
                            )
                            // Same pattern one level down: enabled once a city is selected. Its
                            // options come from getCities, keyed by the selected city's customCode
                            // and mapped by KecamatanListMapper.
                            val kecamatanField = FieldAdvanceChooseSearch(
                                kecamatanFieldId,
                                isEnable = selectedCity != null,
                                header = resourceUsecase.getString(R.string.esub_insured_kecamatan),
                                verifier = EsubSOFIInsuredAddressFieldVerifier(this@EsubSOFIInsuredAddressViewModelImpl, 1),
                                selectedMasterParam = addressFieldData.kecamatanMasterParam,
                                getListMasterParam = {
                                    selectedCity?.let { city ->
                                        addressMasterDataUsecase
                                            .getCities(city.customCode.orEmpty())
                                            .map(KecamatanListMapper).blockingGet()
                                    } ?: emptyList()
                                }
                            )
                            // Enabled once a kecamatan is selected. Its options come from
                            // getDistricts, keyed by the kecamatan's customCode and mapped by
                            // KelurahanListMapper; with no kecamatan the list is empty.
                            val kelurahanField = FieldAdvanceChooseSearch(
                                kelurahanFieldId,
                                isEnable = selectedKecamatan != null,
                                header = resourceUsecase.getString(R.string.esub_insured_kelurahan),
                                verifier = EsubSOFIInsuredAddressFieldVerifier(this@EsubSOFIInsuredAddressViewModelImpl, 2),
                                selectedMasterParam = addressFieldData.kelurahanMasterParam,
                                getListMasterParam = {
                                    selectedKecamatan?.let { kecamatan ->
                                        addressMasterDataUsecase
                                            .getDistricts(kecamatan.customCode.orEmpty())
                                            .map(KelurahanListMapper).blockingGet()
                                    } ?: emptyList()
                                }
                            )
                            // RT/RW is enabled, and keeps its saved text, only when the search
                            // returned a kelurahan. Otherwise it starts empty even if a value was
                            // stored. The mask allows up to three digits on each side of the
                            // slash, for example 003/012.
                            val rtRwField = FieldInputMask(
                                rtRwFieldId,
                                isEnable = selectedKelurahan != null,
                                header = resourceUsecase.getString(R.string.esub_insured_rt_rw_number),
                                content = if (selectedKelurahan == null) "" else homeAddress?.rtRw.orEmpty(),
                                verifier = EsubSOFIInsuredAddressFieldVerifier(this@EsubSOFIInsuredAddressViewModelImpl, 3),
                                mask = "[000]/[000]"
                            )
                            // Postal code accepts up to 5 characters.
                            val postalCodeField = FieldInput(
                                postalCodeFieldId,
                                isEnable = selectedKelurahan != null,
                                header = resourceUsecase.getString(R.string.esub_insured_postal_code),
                                content = if (selectedKelurahan == null) "" else homeAddress?.postalCode.orEmpty(),
                                maxLength = 5,
                                verifier = EsubSOFIInsuredAddressFieldVerifier(this@EsubSOFIInsuredAddressViewModelImpl, 4)
                            )
                            // This order sets the display order on the form. Lookups later in this
                            // class go by id, not position, so reordering does not break them.
                            val listFieldViewParam = listOf<FieldViewParam>(
                                addressField,
                                countryField,
                                provinceField,
                                cityField,
                                kecamatanField,
                                kelurahanField,
                                rtRwField,
                                postalCodeField
                            )
                            // The whole form is sent as a single SubmitField state wrapped in a
                            // one-item list.
                            listOf<EsubSOFIInsuredAddressState>(
                                EsubSOFIInsuredAddressState.SubmitField(listFieldViewParam)
                            )
                        }
                        .onErrorReturn {
                            // Any error from the search, or from building the fields inside map,
                            // becomes ErrorRetry. This keeps the listen() stream alive for a later
                            // Init.
                            listOf<EsubSOFIInsuredAddressState>(
                                EsubSOFIInsuredAddressState.ErrorRetry
                            )
                        }
                )
            }
        }

    /**
     * Handles one edited field by its id. A new choice at one address level turns on the next
     * level, turns off and resets every level below it, and clears the matching selectedX fields.
     * The output is always exactly one SubmitField state, even when nothing changed or the id is
     * not found.
     */
    private val onFieldContentChangeComposer =
        ObservableTransformer<EsubSOFIInsuredAddressIntent, List<EsubSOFIInsuredAddressState>> { upstream ->
            upstream.flatMap { intent ->
                intent as EsubSOFIInsuredAddressIntent.OnFieldContentChange
                // This is a copy, so the FieldUtil calls below work on a new list, not on the list
                // inside the intent.
                val assignValuesToFields = ArrayList(intent.fields)
                // The state wraps the same ArrayList object. Any changes the FieldUtil calls below
                // make to it in place, before anyone subscribes, therefore show up in the emitted
                // state.
                val submitFieldSuccess = Observable.just(
                    listOf<EsubSOFIInsuredAddressState>(
                        EsubSOFIInsuredAddressState.SubmitField(assignValuesToFields)
                    )
                )
                // A null result, meaning no field has that id, skips the when and just re-emits
                // the fields unchanged.
                val selectedField = FieldUtil.findFieldById(
                    intent.fieldId,
                    intent.fields
                )
                selectedField?.let {
                    // The branches compare viewType with the id constants. A match that is not a
                    // FieldAdvanceChooseSearch, or a choice equal (by equals) to the stored one,
                    // leaves everything unchanged.
                    when (it.viewType) {
                        countryFieldId -> {
                            (it as? FieldAdvanceChooseSearch)?.let { countryField ->
                                if (selectedCountry != countryField.selectedMasterParam) {
                                    // A new country invalidates everything below it. Province is
                                    // enabled only for "Indonesia"; for example, picking another
                                    // country leaves all five levels below it disabled.
                                    selectedCountry = countryField.selectedMasterParam
                                    // Each FieldUtil call gets the field id, whether that field
                                    // should now be enabled, the working list, and true.
                                    FieldUtil.updateAdvanceChooseSearch(
                                        provinceFieldId,
                                        selectedCountry?.customCode == "Indonesia",
                                        assignValuesToFields,
                                        true
                                    )
                                    // City, kecamatan and kelurahan stay disabled until their
                                    // parent level is chosen again, even when the province is
                                    // enabled here.
                                    FieldUtil.updateAdvanceChooseSearch(
                                        cityFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateAdvanceChooseSearch(
                                        kecamatanFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateAdvanceChooseSearch(
                                        kelurahanFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateInputMask(
                                        rtRwFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateInput(
                                        postalCodeFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    // Clears the dependent selections to match the reset fields,
                                    // so the list lambdas of lower levels return empty lists until
                                    // new parents are picked.
                                    selectedProvince = null
                                    selectedCity = null
                                    selectedKecamatan = null
                                    selectedKelurahan = null
                                }
                            }

                        }

                        // Picking or clearing a province only enables city when a province is now
                        // set. Everything below city is disabled, and its selections are cleared.
                        provinceFieldId -> {
                            (it as? FieldAdvanceChooseSearch)?.let { provinceField ->
                                if (selectedProvince != provinceField.selectedMasterParam) {
                                    selectedProvince = provinceField.selectedMasterParam
                                    // A null province (cleared) disables the city as well.
                                    FieldUtil.updateAdvanceChooseSearch(
                                        cityFieldId,
                                        selectedProvince != null,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateAdvanceChooseSearch(
                                        kecamatanFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateAdvanceChooseSearch(
                                        kelurahanFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateInputMask(
                                        rtRwFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateInput(
                                        postalCodeFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    // Country is left as it is; only the levels below the province
                                    // are reset.
                                    selectedCity = null
                                    selectedKecamatan = null
                                    selectedKelurahan = null
                                }
                            }

                        }

                        // A city change enables kecamatan when the city is non-null. It disables
                        // kelurahan, RT/RW and postal code, and clears the two selections below
                        // it.
                        cityFieldId -> {
                            (it as? FieldAdvanceChooseSearch)?.let { cityField ->
                                if (selectedCity != cityField.selectedMasterParam) {
                                    selectedCity = cityField.selectedMasterParam
                                    FieldUtil.updateAdvanceChooseSearch(
                                        kecamatanFieldId,
                                        selectedCity != null,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateAdvanceChooseSearch(
                                        kelurahanFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateInputMask(
                                        rtRwFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateInput(
                                        postalCodeFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    // Clearing these makes the kelurahan list lambda return an
                                    // empty list until a kecamatan is picked again.
                                    selectedKecamatan = null
                                    selectedKelurahan = null
                                }
                            }
                        }

                        // A kecamatan change enables kelurahan when set, disables RT/RW and postal
                        // code, and clears only selectedKelurahan.
                        kecamatanFieldId -> {
                            (it as? FieldAdvanceChooseSearch)?.let { kecamatanField ->
                                if (selectedKecamatan != kecamatanField.selectedMasterParam) {
                                    selectedKecamatan = kecamatanField.selectedMasterParam
                                    FieldUtil.updateAdvanceChooseSearch(
                                        kelurahanFieldId,
                                        selectedKecamatan != null,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateInputMask(
                                        rtRwFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    FieldUtil.updateInput(
                                        postalCodeFieldId,
                                        false,
                                        assignValuesToFields,
                                        true
                                    )
                                    // RT/RW and postal code stay disabled until a new kelurahan is
                                    // chosen.
                                    selectedKelurahan = null
                                }
                            }
                        }

                        // Kelurahan is the last choice level, so a change here only turns RT/RW
                        // and postal code on or off; no selection needs clearing.
                        kelurahanFieldId -> {
                            (it as? FieldAdvanceChooseSearch)?.let { kelurahanField ->
                                if (selectedKelurahan != kelurahanField.selectedMasterParam) {
                                    selectedKelurahan = kelurahanField.selectedMasterParam
                                    // Both text fields are enabled exactly when a kelurahan is
                                    // selected, and disabled again when it is cleared.
                                    FieldUtil.updateInputMask(
                                        rtRwFieldId,
                                        selectedKelurahan != null,
                                        assignValuesToFields,
                                        true
                                    )
                                    // This reads the field's own value, which equals
                                    // selectedKelurahan after the assignment above, so both fields
                                    // always get the same flag.
                                    FieldUtil.updateInput(
                                        postalCodeFieldId,
                                        kelurahanField.selectedMasterParam != null,
                                        assignValuesToFields,
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
                // Returned from every path, so each change intent gives exactly one state list.
                submitFieldSuccess
            }
        }

    /**
     * Country responses carry only a name, so countryName fills all three MasterParam arguments,
     * and a null name becomes an empty string.
     */
    private object CountryListMapper :
        Function<List<GetAddressMasterCountryResponse>, List<MasterParam>> {
        override fun apply(responseList: List<GetAddressMasterCountryResponse>): List<MasterParam> {
            return responseList.map { item ->
                MasterParam(
                    item.countryName.orEmpty(),
                    item.countryName.orEmpty(),
                    item.countryName.orEmpty()
                )
            }
        }
    }

    /**
     * Provinces use propCode as the first argument and propName as the other two. Null values
     * become empty strings.
     */
    private object ProvinceListMapper :
        Function<List<GetAddressMasterProvinceResponse>, List<MasterParam>> {
        override fun apply(responseList: List<GetAddressMasterProvinceResponse>): List<MasterParam> {
            return responseList.map { item ->
                MasterParam(
                    item.propCode.orEmpty(),
                    item.propName.orEmpty(),
                    item.propName.orEmpty()
                )
            }
        }
    }

    /**
     * Turns each city response into a MasterParam using kabCode, then kabName twice. The city
     * field's lambda uses this on the getPostalCodes result.
     */
    private object CityListMapper :
        Function<List<GetAddressMasterCityResponse>, List<MasterParam>> {
        override fun apply(responseList: List<GetAddressMasterCityResponse>): List<MasterParam> {
            return responseList.map { item ->
                MasterParam(
                    item.kabCode.orEmpty(),
                    item.kabName.orEmpty(),
                    item.kabName.orEmpty()
                )
            }
        }
    }

    /**
     * Turns each kecamatan response into a MasterParam using kecCode, then kecName twice. A null
     * name or code becomes an empty string.
     */
    private object KecamatanListMapper :
        Function<List<GetAddressMasterKecamatanResponse>, List<MasterParam>> {
        override fun apply(responseList: List<GetAddressMasterKecamatanResponse>): List<MasterParam> {
            return responseList.map { item ->
                MasterParam(
                    item.kecCode.orEmpty(),
                    item.kecName.orEmpty(),
                    item.kecName.orEmpty()
                )
            }
        }
    }

    /**
     * Turns each kelurahan response into a MasterParam using kelCode, then kelName twice. A null
     * name or code becomes an empty string.
     */
    private object KelurahanListMapper :
        Function<List<GetAddressMasterKelurahanResponse>, List<MasterParam>> {
        override fun apply(responseList: List<GetAddressMasterKelurahanResponse>): List<MasterParam> {
            return responseList.map { item ->
                MasterParam(
                    item.kelCode.orEmpty(),
                    item.kelName.orEmpty(),
                    item.kelName.orEmpty()
                )
            }
        }
    }

    /**
     * Checks every field, then either re-emits the fields with their errors, or builds the updated
     * submission, submits it and emits Loading followed by Saved or Error.
     */
    private val clickSaveComposer =
        ObservableTransformer<EsubSOFIInsuredAddressIntent, List<EsubSOFIInsuredAddressState>> { upstream ->
            upstream.flatMap { intent ->
                intent as EsubSOFIInsuredAddressIntent.ClickSave
                // Replace only the fields whose validation error changed
                val validateFieldValue = ArrayList(intent.fields)
                // Each field is checked with verify(), and the result is compared with the error
                // it already shows. The index keeps each replacement in its original position.
                intent.fields.forEachIndexed { index, field ->
                    val error = field.verify()
                    if (field.error != error) {
                        validateFieldValue[index] = FieldUtil.withError(field, error)
                    }
                }
                // Saves only when the list is non-empty and every error is empty. An empty field
                // list therefore emits an empty SubmitField, and a single failing field, such as a
                // short postal code, sends back all eight fields with that error shown.
                if (validateFieldValue.isNotEmpty() && validateFieldValue.all { it.error.isEmpty() }) {
                    // Each value below is looked up by id in the checked list. A missing field, or
                    // one with an unexpected type, gives null, and that null is written into the
                    // saved address.
                    val addressField =
                        (FieldUtil.findFieldById(addressFieldId, validateFieldValue) as? FieldInputMultiline)?.let {
                            if (it.error.isNotEmpty())
                                null
                            else
                                it.content
                        }
                    val rtRwField =
                        (FieldUtil.findFieldById(rtRwFieldId, validateFieldValue) as? FieldInputMask)?.let {
                            if (it.error.isNotEmpty())
                                null
                            else
                                it.content
                        }
                    // Choice fields save the selected MasterParam's localeName. With no selection
                    // the value is null.
                    val countryField =
                        (FieldUtil.findFieldById(countryFieldId, validateFieldValue) as? FieldAdvanceChooseSearch)
                            ?.let {
                                if (it.error.isNotEmpty())
                                    null
                                else
                                    it.selectedMasterParam?.localeName
                            }
                    val provinceField =
                        (FieldUtil.findFieldById(provinceFieldId, validateFieldValue) as? FieldAdvanceChooseSearch)
                            ?.let {
                                if (it.error.isNotEmpty())
                                    null
                                else
                                    it.selectedMasterParam?.localeName
                            }
                    val cityField =
                        (FieldUtil.findFieldById(cityFieldId, validateFieldValue) as? FieldAdvanceChooseSearch)
                            ?.let {
                                if (it.error.isNotEmpty())
                                    null
                                else
                                    it.selectedMasterParam?.localeName
                            }
                    val kecamatanField =
                        (FieldUtil.findFieldById(kecamatanFieldId, validateFieldValue) as? FieldAdvanceChooseSearch)
                            ?.let {
                                if (it.error.isNotEmpty())
                                    null
                                else
                                    it.selectedMasterParam?.localeName
                            }
                    val kelurahanField =
                        (FieldUtil.findFieldById(kelurahanFieldId, validateFieldValue) as? FieldAdvanceChooseSearch)
                            ?.let {
                                if (it.error.isNotEmpty())
                                    null
                                else
                                    it.selectedMasterParam?.localeName
                            }
                    val postalCodeField =
                        (FieldUtil.findFieldById(postalCodeFieldId, validateFieldValue) as? FieldInput)
                            ?.let {
                                if (it.error.isNotEmpty())
                                    null
                                else
                                    it.content
                            }
                    // The saved data is read again here, not taken from Init, so changes made to
                    // the submission since then are kept.
                    val esubFromSofiForm = esubSofiUsecase.getEsubForForm(
                        intent.esubSOFI,
                        intent.insuredForm
                    )
                    // Only homeAddress is replaced. The insured's other fields come from the saved
                    // data, or from Esub.Insured() defaults when there is no insured yet. Every
                    // address field is set from this form, and the rest of an existing Address is
                    // kept.
                    val newInsuredInfo = (esubFromSofiForm?.insured ?: Esub.Insured()).copy(
                        homeAddress = esubFromSofiForm?.insured?.homeAddress?.copy(
                            address = addressField,
                            rtRw = rtRwField,
                            city = cityField,
                            postalCode = postalCodeField,
                            country = countryField,
                            province = provinceField,
                            kecamatan = kecamatanField,
                            kelurahan = kelurahanField,
                        ) ?: Esub.Address().copy(
                            address = addressField,
                            rtRw = rtRwField,
                            city = cityField,
                            postalCode = postalCodeField,
                            country = countryField,
                            province = provinceField,
                            kecamatan = kecamatanField,
                            kelurahan = kelurahanField,
                        )
                    )
                    // Puts the new insured into the SOFI entry that matches the form type,
                    // starting from an empty Esub() when that entry is null. Any other form type
                    // throws inside flatMap. errorComposer does not cover this, so the error ends
                    // the listen() stream.
                    val isSuccess = when (intent.insuredForm) {
                        EsubSOFIInsuredFormType.MOTHER -> intent.esubSOFI.copy(
                            sofiMother = intent.esubSOFI.sofiMother?.copy(
                                insured = newInsuredInfo
                            ) ?: Esub().copy(
                                insured = newInsuredInfo
                            )
                        )

                        EsubSOFIInsuredFormType.FATHER -> intent.esubSOFI.copy(
                            sofiFather = intent.esubSOFI.sofiFather?.copy(
                                insured = newInsuredInfo
                            ) ?: Esub().copy(
                                insured = newInsuredInfo
                            )
                        )

                        EsubSOFIInsuredFormType.CHILD -> intent.esubSOFI.copy(
                            sofiChildren = intent.esubSOFI.sofiChildren?.copy(
                                insured = newInsuredInfo
                            ) ?: Esub().copy(
                                insured = newInsuredInfo
                            )
                        )

                        else -> throw Exception("Invalid Type")
                    }
                    // This is the insured section for this form type, used only to pick which
                    // error to remove.
                    val insuredErrorSection =
                        esubSofiVerifierUsecase.getInsuredErrorSection(intent.insuredForm)
                    // Removes the stored ADDRESS error for this insured section from the top-level
                    // esub, because the form has just passed validation. If esub is null it stays
                    // null.
                    val newEsubSOFI = isSuccess.copy(
                        esub = isSuccess.esub?.let {
                            esubErrorUsecase.removeError(
                                it,
                                ErrorModule.INSURED,
                                insuredErrorSection,
                                ErrorSection.ADDRESS
                            )
                        }
                    )
                    // The submit Completable must finish before Saved is emitted. Saved carries
                    // the same newEsubSOFI that was submitted.
                    val loadingObservable =
                        esubSofiUsecase
                            .submitInsuredForm(
                                newEsubSOFI, intent.insuredForm
                            )
                            .andThen(
                                Observable.just(
                                    listOf<EsubSOFIInsuredAddressState>(
                                        EsubSOFIInsuredAddressState.Saved(newEsubSOFI)
                                    )
                                )
                            )
                            .subscribeOn(networkScheduler)
                            .compose(errorComposer)
                    // Loading is emitted right away; concat then waits for the submit to finish.
                    // If it fails, errorComposer replaces the result with an Error state.
                    Observable.concat(
                        Observable.just(listOf<EsubSOFIInsuredAddressState>(EsubSOFIInsuredAddressState.Loading)),
                        loadingObservable
                    )
                } else {
                    // Validation failed, so nothing is submitted; the fields come back with their
                    // errors for the view to show.
                    Observable.just(
                        listOf<EsubSOFIInsuredAddressState>(
                            EsubSOFIInsuredAddressState.SubmitField(validateFieldValue)
                        )
                    )
                }
            }
        }

    /**
     * Turns a failure into a single Error state holding the message from
     * StringUtil.getErrorMessage. The save stream then ends normally, and listen() stays alive.
     */
    private val errorComposer =
        ObservableTransformer<List<EsubSOFIInsuredAddressState>, List<EsubSOFIInsuredAddressState>> { upstream ->
            upstream.onErrorReturn {
                listOf<EsubSOFIInsuredAddressState>(
                    EsubSOFIInsuredAddressState.Error(StringUtil.getErrorMessage(it))
                )
            }
        }


    /**
     * Intents sent here only take effect while something is subscribed to listen().
     */
    override fun dispatch(intent: EsubSOFIInsuredAddressIntent) {
        intentSubject.accept(intent)
    }

    /**
     * Every call composes a new pipeline on the shared relay. Each subscriber handles every intent
     * by itself, so two subscribers would run Init and saves twice and both write the same
     * selectedX fields.
     */
    override fun listen(): Observable<List<EsubSOFIInsuredAddressState>> {
        return intentSubject.compose(intentComposer)
    }

}
