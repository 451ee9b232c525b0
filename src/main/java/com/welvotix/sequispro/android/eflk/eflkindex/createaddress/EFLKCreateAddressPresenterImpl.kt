/*
 * Drives a six-field address form shown by the create-address activity. showAddresses builds the
 * fields and places them into the activity's item list; every later step finds them there by view
 * type. The shared callback and handleActivityResult keep the fields consistent: they copy KTP
 * data, launch the province and city search screens, apply the chosen locations, and clear the
 * copy selection after a manual edit. validateAddress either returns an EFLKForm.Address to the
 * caller and finishes, or asks the items to redraw. showAddresses must run before the other
 * methods, because their lookups cast the found items without null checks.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createaddress

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.InputType
import com.welvotix.sequispro.android.EFLKCreateAddressActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SearchCityActivity
import com.welvotix.sequispro.android.SearchProvinceActivity
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterAddressType
import com.welvotix.sequispro.android.core.entity.SearchCityData
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextEditMultiline
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextSearch
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.welvotix.sequispro.android.core.entity.MasterParam
import timber.log.Timber

/**
 * The view is the activity itself. The presenter reads its items, ktpData and binding, and sets
 * the activity's result.
 */
class EFLKCreateAddressPresenterImpl(
    private val eflkCreateAddressView: EFLKCreateAddressActivity,
    private val resourceUsecase: ResourceUsecase,
    private val formVerifierUsecase: FormVerifierUsecase,
    private val objectConverterUsecase: ObjectConverterUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    disposable: CompositeDisposable,
    mainScheduler: Scheduler = AndroidSchedulers.mainThread(),
    networkScheduler: Scheduler = Schedulers.io(),
) : EFLKCreateAddressPresenter {
    // Form view types: 1 address type, 2 copy KTP address, 3 address, 4 province, 5 city, 6 postal code
    private val provinceRequestCode = 1000
    /**
     * handleActivityResult tells the two search screens apart by this code and
     * provinceRequestCode, so the two values must differ.
     */
    private val cityRequestCode = 1001

    /**
     * Builds an EFLKForm.Address from the current fields and hands it back to the calling screen.
     * If any field is not complete, the screen stays open instead.
     */
    override fun validateAddress(formId: String) {
        val items = eflkCreateAddressView.items

        // The copy-KTP checkbox (type 2) is skipped. Every other item, including a hidden city
        // field, must report both isEnabled and isReadOnly for the form to count as complete.
        val isAllFormCompleted =
            items.filter { it.viewType != 2 }.all { it.isEnabled() && it.isReadOnly() }
        Timber.tag("kos").i("isAllFormCompleted $isAllFormCompleted")

        if (isAllFormCompleted) {
            val proposerAddressTypeForm =
                FormUtil.findFormViewParamById(1, items) as FormTextFullSingleSelect?
            val addressTypeId = proposerAddressTypeForm?.selectedParam?.customCode.orEmpty()

            val addressFillForm =
                FormUtil.findFormViewParamById(3, items) as FormTextEditMultiline?
            val addressFillText = addressFillForm?.content.orEmpty()
            // If no province was picked, the id falls back to 0L. The city lookup below does the
            // same.
            val provinceId =
                ((FormUtil.findFormViewParamById(4, items) as FormTextSearch)
                    .selectedLocation as SimpleLocation?)?.id ?: 0L
            val cityId =
                ((FormUtil.findFormViewParamById(5, items) as FormTextSearch)
                    .selectedLocation as SimpleLocation?)?.id ?: 0L
            val postalCodeForm = FormUtil.findFormViewParamById(6, items) as FormTextEdit?
            val postalCode = postalCodeForm?.content.orEmpty()

            // A custom code of "3" becomes type 3L, and an empty code gives 0L. A code that is not
            // numeric would throw in toLong. Ids are sent as strings, so city 12 becomes "12".
            val address = EFLKForm.Address(
                id = "add",
                type = if (addressTypeId.isNotEmpty()) addressTypeId.toLong() else 0L,
                address = addressFillText,
                city = "$cityId",
                province = "$provinceId",
                formId = formId,
                postal = postalCode
            )

            val intent = Intent()
            // The caller reads the address from the result under the key "parcel_data".
            intent.putExtra("parcel_data", address)
            eflkCreateAddressView.setResult(Activity.RESULT_OK, intent)
            eflkCreateAddressView.finish()
        } else {
            // The screen is not closed here. Each item is notified of a change so the list redraws
            // it with its current state.
            items.forEach { it.notifyChanged() }
        }
    }

    /**
     * Rebuilds the whole form from the given address types and the activity's KTP data. Any
     * earlier input is lost.
     */
    override fun showAddresses(listEFLKMasterAddressType: List<*>) {
        val ktpData = eflkCreateAddressView.ktpData

        val proposerAddressTypeForm = FormTextFullSingleSelect(
            callback = formCallback,
            viewTypeId = 1,
            header = resourceUsecase.getString(R.string.proposer_address_information),
            validator = { formVerifierUsecase.verifyMasterParam(it, resourceUsecase.getString(R.string.proposer_address_information), true) },
            title = resourceUsecase.getString(R.string.proposer_address_information),
            options = listEFLKMasterAddressType.map {
                // Each element is cast to EFLKMasterAddressType, so a list holding any other type
                // throws here.
                objectConverterUsecase.toMasterParam(it as EFLKMasterAddressType)
            }
        )

        // The copy option is hidden only when all six KTP values are zero or empty. For example,
        // KTP data with only postalCode "12345" still shows it.
        val showCopyForm =
            !(ktpData.provinceId == 0L && ktpData.provinceName.isEmpty() && ktpData.cityId == 0L && ktpData.cityName.isEmpty() && ktpData.address.isEmpty() && ktpData.postalCode.isEmpty())
        val copyKTPAddressForm = FormTextMultipleSelect(
            callback = formCallback,
            viewTypeId = 2,
            visible = showCopyForm,
            options = listOf(localMasterParamUsecase.useKtpAddress()),
        )

        // The trimmed address is passed to verifyRange with the bounds 1 and 150, which match
        // maxLength.
        val fillForm = FormTextEditMultiline(
            callback = formCallback,
            viewTypeId = 3,
            header = resourceUsecase.getString(R.string.address),
            validator = {
                formVerifierUsecase.verifyRange(it.orEmpty().trim(), resourceUsecase.getString(R.string.address), 1, 150, true, false)
            },
            maxLength = 150,
        )
        val provinceForm = FormTextSearch(
            callback = formCallback,
            viewTypeId = 4,
            header = resourceUsecase.getString(R.string.province),
            searcher = null,
        )
        // The city field starts hidden. It becomes visible once a province is picked, or when
        // copied KTP data has a province.
        val cityForm = FormTextSearch(
            callback = formCallback,
            viewTypeId = 5,
            visible = false,
            header = resourceUsecase.getString(R.string.ce_dukcap_city),
            searcher = null,
        )
        // Only digits can be typed, up to 5. The validator checks the trimmed text with the bounds
        // 1 and 5.
        val postalCodeForm = FormTextEdit(
            callback = formCallback,
            viewTypeId = 6,
            header = resourceUsecase.getString(R.string.postal_code),
            allowedChars = "0123456789",
            maxLength = 5,
            validator = {
                formVerifierUsecase.verifyRange(it.orEmpty().trim(), resourceUsecase.getString(R.string.postal_code), 1, 5, true, false)
            },
        )

        // The list follows view types 1 to 6 in order. onClick finds the checkbox row's position
        // by searching this list.
        val items = mutableListOf(
            proposerAddressTypeForm,
            copyKTPAddressForm,
            fillForm,
            provinceForm,
            cityForm,
            postalCodeForm
        )

        // The activity's own list is cleared and refilled rather than replaced, so anything
        // holding that list sees the new items.
        eflkCreateAddressView.items.run {
            clear()
            addAll(items)
        }
        eflkCreateAddressView.refreshForms()

        // Saving is allowed only after the form exists.
        eflkCreateAddressView.binding.btnSave.isEnabled = true
    }

    /**
     * One callback is shared by all six fields. onClick handles the checkbox and manual edits, and
     * onValueChanged opens the search screens.
     */
    private val formCallback = object : FormCallback {
        override fun onClick(item: FormViewParam) {
            Timber.tag("kos").i("onDone")
            // This is the adapter position of the visible copy checkbox, or -1 when it is hidden.
            // Only the view type 3 and 6 branch uses it.
            val index = eflkCreateAddressView.items.indexOfFirst { it.viewType == 2 && it.visible }
            when (item.viewType) {
                // copy KTP address form
                2 -> {
                    when (item) {
                        is FormTextMultipleSelect -> {
                            // The fields are overwritten only when the first selected option has
                            // custom code "use_ktp_address". Unchecking leaves the copied values
                            // in place.
                            if (item.selectedItems.isNotEmpty() && (item.selectedItems.first() as MasterParam).customCode == "use_ktp_address") {
                                val ktpData = eflkCreateAddressView.ktpData
                                val addressFillText = ktpData.address
                                val provinceName = ktpData.provinceName
                                val cityName = ktpData.cityName
                                val postalCode = ktpData.postalCode

                                (FormUtil.findFormViewParamById(
                                    3,
                                    eflkCreateAddressView.items
                                ) as FormTextEditMultiline).run fillForm@{
                                    // Each field is cleared before its content is set, so earlier
                                    // state from the user does not survive the copy.
                                    this@fillForm.clear()
                                    this@fillForm.content = addressFillText
                                }
                                (FormUtil.findFormViewParamById(4, eflkCreateAddressView.items) as FormTextSearch)
                                    .run provinceForm@{
                                        this@provinceForm.clear()
                                        this@provinceForm.content = provinceName
                                        // A location is set only when the KTP has both a positive
                                        // id and a name. With provinceId 0 or a blank name, only
                                        // the text is filled and no id is stored.
                                        this@provinceForm.selectedLocation =
                                            if (ktpData.provinceId > 0 && provinceName.isNotEmpty()) SimpleLocation(
                                                ktpData.provinceId,
                                                provinceName
                                            )
                                            else null
                                    }
                                (FormUtil.findFormViewParamById(5, eflkCreateAddressView.items) as FormTextSearch)
                                    .run cityForm@{
                                        this@cityForm.clear()
                                        this@cityForm.content = cityName
                                        this@cityForm.selectedLocation =
                                            if (ktpData.cityId > 0 && cityName.isNotEmpty()) SimpleLocation(
                                                ktpData.cityId,
                                                cityName
                                            )
                                            else null
                                        // The city field is shown only when the copied province is
                                        // usable, so its visibility follows the same rule as the
                                        // province location.
                                        this@cityForm.visible =
                                            (ktpData.provinceId > 0 && provinceName.isNotEmpty())
                                    }
                                (FormUtil.findFormViewParamById(6, eflkCreateAddressView.items) as FormTextEdit)
                                    .run postalCodeForm@{
                                        this@postalCodeForm.clear()
                                        this@postalCodeForm.content = postalCode
                                    }
                            }
                        }
                    }
                    // Runs whether or not anything was copied, so the checkbox's own state redraws
                    // too.
                    eflkCreateAddressView.refreshForms()
                }

                // Typing in the address or postal code means the fields may no longer match the
                // KTP, so the copy selection is dropped.
                3, 6 -> {
                    (FormUtil.findFormViewParamById(2, eflkCreateAddressView.items) as FormTextMultipleSelect).run {
                        selectedItems.clear()
                        // Only the checkbox row is redrawn. When it is hidden (index -1), nothing
                        // is refreshed.
                        if (index >= 0) eflkCreateAddressView.refreshItem(index)
                    }
                }
            }
        }

        // Picking in the province (4) or city (5) field opens a search screen. Its answer comes
        // back through handleActivityResult.
        override fun onValueChanged(item: FormViewParam, value: Any?) {
            Timber.tag("kos").i("onClick")
            when (item.viewType) {
                4 -> {
                    if (item is FormTextSearch) {
                        // If nothing is picked yet, an empty SimpleLocation is sent so the search
                        // screen always gets a parcel.
                        val selectedLocation = item.selectedLocation as? SimpleLocation ?: SimpleLocation()
                        eflkCreateAddressView.startActivityWithParcel(SearchProvinceActivity::class.java, provinceRequestCode, selectedLocation)
                    }
                }

                5 -> {
                    if (item is FormTextSearch) {
                        // The city search is limited by the selected province's id, or 0L when
                        // none is picked.
                        val provinceId =
                            ((FormUtil.findFormViewParamById(4, eflkCreateAddressView.items) as FormTextSearch)
                                .selectedLocation as SimpleLocation?)?.id
                                ?: 0L
                        val selectedLocation = item.selectedLocation as? SimpleLocation
                        // A city picked earlier is passed along so the search screen can show it.
                        // Otherwise only the province id is sent.
                        val data = if (selectedLocation != null) {
                            SearchCityData(simpleLocation = selectedLocation, provinceId = provinceId)
                        } else {
                            SearchCityData(provinceId = provinceId)
                        }
                        eflkCreateAddressView.startActivityWithParcel(SearchCityActivity::class.java, cityRequestCode, data)
                    }
                }
            }
        }
    }

    /**
     * Applies a location chosen on a search screen. requestCode tells whether it was a province or
     * a city.
     */
    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        parcelable: Parcelable?
    ) {
        // A result other than RESULT_OK leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            provinceRequestCode -> {
                val provinceForm: FormViewParam? =
                    FormUtil.findFormViewParamById(4, eflkCreateAddressView.items)
                if (provinceForm is FormTextSearch && parcelable != null) {
                    parcelable.let {
                        provinceForm.apply {
                            // The parcel is expected to be a SimpleLocation, and its name becomes
                            // the visible text.
                            selectedLocation = (it as SimpleLocation)
                            content = it.name
                        }

                        // set city to empty
                        val cityForm: FormViewParam? =
                            FormUtil.findFormViewParamById(5, eflkCreateAddressView.items)
                        if (cityForm is FormTextSearch) {
                            cityForm.apply {
                                // A city from the old province no longer fits, so it is emptied,
                                // shown and marked required.
                                content = ""
                                selectedLocation = null
                                visible = true
                                required = true
                            }
                        }

                        (FormUtil.findFormViewParamById(2, eflkCreateAddressView.items) as FormTextMultipleSelect).run {
                            // A picked location may differ from the KTP, so the copy selection is
                            // dropped.
                            selectedItems.clear()
                        }

                        eflkCreateAddressView.refreshForms()
                    }
                }
            }
            // A city result updates only the city field. The province and its id stay as they
            // were.
            cityRequestCode -> {
                val cityForm: FormViewParam? =
                    FormUtil.findFormViewParamById(5, eflkCreateAddressView.items)
                if (cityForm is FormTextSearch && parcelable != null) {
                    parcelable.let {
                        cityForm.apply {
                            selectedLocation = (it as SimpleLocation)
                            content = it.name
                        }

                        (FormUtil.findFormViewParamById(2, eflkCreateAddressView.items) as FormTextMultipleSelect).run {
                            selectedItems.clear()
                        }

                        eflkCreateAddressView.refreshForms()
                    }
                }
            }
        }
    }

    companion object
}
