/*
 * Loads the address-type and province master lists, plus one city for each address in the form,
 * and keeps working copies of addresses, types, provinces and cities. It renders them into the
 * view's adapter and toggles the add button. saveAddress and applyViewParam change the address
 * list and render it again. loadAddresses opens the create screen with the types not used yet and
 * the type 14 address data. Other methods read the lists that init fills, so those lists stay
 * empty until init succeeds.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.address

import android.content.Intent
import android.os.Parcelable
import android.view.View

import com.welvotix.sequispro.android.EFLKAddressActivity
import com.welvotix.sequispro.android.EFLKCreateAddressActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterAddressType
import com.welvotix.sequispro.android.core.entity.EFLKMasterCity
import com.welvotix.sequispro.android.core.entity.EFLKMasterProvince
import com.welvotix.sequispro.android.core.entity.GeneralMasterType
import com.welvotix.sequispro.android.core.usecase.EFLKCityUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressKTPData

import timber.log.Timber

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EFLKAddressPresenterImpl(
    private val eflkAddressView: EFLKAddressActivity,
    private val masterUsecase: EFLKMasterUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val cityUsecase: EFLKCityUsecase,
    private val disposable: CompositeDisposable
) : EFLKAddressPresenter {
    private val mainScheduler = AndroidSchedulers.mainThread()
    private val networkScheduler = Schedulers.io()
    /**
     * Working address list; prepareForm, isFormValid and rendering all read this list rather than
     * the form's.
     */
    private val addresses = arrayListOf<EFLKForm.Address>()
    private var addressTypes = emptyList<EFLKMasterAddressType>()
    private var provinces = emptyList<EFLKMasterProvince>()
    private val cities = arrayListOf<EFLKMasterCity>()

    /**
     * Returns the master types that no address in the list uses yet. For example, types {14, 15,
     * 16} and addresses of types 14 and 16 leave {15}.
     */
    override fun getAddresses(): ArrayList<EFLKMasterAddressType> {
        val availableAddresses = ArrayList(addressTypes)

        addresses.forEach { address ->
            availableAddresses.removeIf { it.id == address.type }
        }

        return availableAddresses
    }

    override fun prepareForm(form: EFLKForm): EFLKForm {
        // Data class copy is shallow, so the new form holds this same list object and sees later
        // edits to it.
        return form.copy(listAddress = addresses)
    }

    override fun init(form: EFLKForm, forceUpdate: Boolean) {
        val addressTypes = masterUsecase.getMasterList(GeneralMasterType.EFLK_ADDRESSTYPE)
        val provinces = masterUsecase.getMasterList(GeneralMasterType.EFLK_PROVINCE)

        // zip emits only after all three sources succeed. A failure in any of them, including any
        // single city lookup, goes to the error handler. With no addresses, the city list is
        // empty.
        val localDataRequest = Single.zip(
            addressTypes,
            provinces,
            Observable.fromIterable(form.listAddress)
                .flatMapSingle { address -> getCityByProvince(address) }
                .toList()
        ) { addressTypes, provinces, cities ->
            LocalData(
                addressTypes.map { it as EFLKMasterAddressType } as ArrayList<EFLKMasterAddressType>,
                provinces.map { it as EFLKMasterProvince } as ArrayList<EFLKMasterProvince>,
                cities
            )
        }

        // Work runs on the io scheduler and results arrive on the main thread. doFinally hides the
        // loading indicator after both success and error.
        val observable = localDataRequest.subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe { eflkAddressView.showLoading(true) }
            .doFinally { eflkAddressView.showLoading(false) }
            .subscribe({
                this.addresses.clear()
                // Address type 13 is only kept when the form has an NPWP
                val kept = ArrayList(form.listAddress)
                kept.removeAll { it.type == 13L && !form.generalInfo.isNpwp }
                this.addresses.addAll(kept)

                // Applies the same NPWP rule to the types, so type 13 is neither required for
                // completeness nor offered on the create screen.
                this.addressTypes = it.listEFLKMasterAddressType.filterNot {
                    it.id == 13L && !form.generalInfo.isNpwp
                }

                this.provinces = it.listEFLKMasterProvince

                // Cities are replaced, not appended, so calling init again does not pile up
                // duplicates.
                this.cities.clear()
                this.cities.addAll(it.listEFLKMasterCity)

                renderAddresses(this.addresses, forceUpdate)

            }, {
                Timber.e(it)
                eflkAddressView.showSnackBar(StringUtil.getErrorMessage(it))
            })

        disposable.add(observable)
    }

    /**
     * Returns true when the working list differs from the form's list. It removes every working
     * address that matches a saved one by type and id. Then it reports a size difference or any
     * leftovers. Saved [(14,1)] with working [(14,1),(15,2)] gives true, and identical lists give
     * false.
     */
    override fun isFormValid(form: EFLKForm): Boolean {
        val savedAddresses = ArrayList(form.listAddress)
        val currentAddresses = ArrayList(addresses)

        savedAddresses.forEach { savedAddress ->
            currentAddresses.removeIf { currentAddress ->
                currentAddress.type == savedAddress.type &&
                        currentAddress.id == savedAddress.id
            }
        }

        val listAddressSuccess = currentAddresses.isEmpty()
        val isSame = form.listAddress.size == addresses.size

        return !isSame || !listAddressSuccess
    }

    override fun loadAddresses() {
        // Address type 14 holds the KTP address
        val selectedAddress =
            addresses.firstOrNull { it.type == 14L } ?: EFLKForm.Address()
        // Empty province or city strings become 0. Names come from the cached lists and are empty
        // when no entry matches.
        val ktpData = EFLKCreateAddressKTPData(
            if (selectedAddress.province.isNotEmpty()) selectedAddress.province.toLong() else 0L,
            if (selectedAddress.city.isNotEmpty()) selectedAddress.city.toLong() else 0L,
            provinces.find { it.id.toString() == selectedAddress.province }?.name.orEmpty(),
            cities.find { it.id.toString() == selectedAddress.city }?.name.orEmpty(),
            selectedAddress.address,
            selectedAddress.postal
        )

        val intent = Intent(eflkAddressView, EFLKCreateAddressActivity::class.java).apply {
            putExtra("formid", eflkAddressView.originalEflkForm.formId)
            putParcelableArrayListExtra(
                "listmasteraddresstype",
                eflkAddressView.presenter.getAddresses() as ArrayList<Parcelable>
            )
            putExtra("ktp", ktpData)
        }

        eflkAddressView.startActivityForResult(intent, eflkAddressView.requestCode)
    }

    override fun applyViewParam(param: EFLKAddressViewParam) {
        // Removes every address with this id, then renders again with forceUpdate off.
        addresses.removeIf { it.id == param.id }
        renderAddresses(addresses, false)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {
    }

    override fun saveAddress(address: EFLKForm.Address) {
        // The address is added only after its city lookup succeeds, so the city name can be
        // rendered. If the lookup fails, the list stays unchanged.
        val disposable = getCityByProvince(address)
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .subscribe({ response ->
                cities.add(response)
                addresses.add(address)
                renderAddresses(addresses, false)
            }, {
                Timber.e(it)
                eflkAddressView.showSnackBar(StringUtil.getErrorMessage(it))
            })

        this.disposable.add(disposable)
    }

    /**
     * Loads all cities of the address's province and keeps the one whose id matches. If none
     * match, it falls back to an empty EFLKMasterCity. Empty province or city strings are treated
     * as 0.
     */
    fun getCityByProvince(address: EFLKForm.Address): Single<EFLKMasterCity> {
        val provinceId = if (address.province.isNotEmpty()) address.province.toLong() else 0L
        val cityId = if (address.city.isNotEmpty()) address.city.toLong() else 0L
        return cityUsecase.getCityDetail(provinceId)
            .map { it.find { city -> city.id == cityId } ?: EFLKMasterCity() }
    }

    fun renderAddresses(listAddress: ArrayList<EFLKForm.Address>, forceUpdate: Boolean) {
        // With types {14, 15}, addresses of types 14 and 15 hide the button, but two type 14
        // addresses fail the all check. A forceUpdate always hides it.
        val isListComplete =
            forceUpdate || (addressTypes.all { addressType -> listAddress.any { it.type == addressType.id } } && addressTypes.size == listAddress.size)
        eflkAddressView.binding.addAddressButton.visibility =
            if (isListComplete) View.GONE else View.VISIBLE

        val items = listAddress.map {
            // The last argument is false whenever the list is rendered with forceUpdate.
            EFLKAddressViewParam(
                it.id,
                addressTypes.find { addressType -> addressType.id == it.type }?.nameIn.orEmpty(),
                it.address,
                provinces.find { province -> province.id.toString() == it.province }?.name.orEmpty(),
                cities.find { city -> city.id.toString() == it.city }?.name.orEmpty(),
                it.postal,
                !forceUpdate
            )
        }

        eflkAddressView.addressAdapter.submitList(items)

        if (items.isEmpty()) {
            // With forceUpdate the empty state shows the no-address error; otherwise it shows the
            // eligible-address text.
            val textSnackbar = if (forceUpdate) R.string.eflk_error_noaddress else R.string.eflk_eligible_address
            eflkAddressView.showNoData(resourceUsecase.getString(textSnackbar), true)
        } else {
            eflkAddressView.showNoData("", false)
        }
    }

    /**
     * Holds the combined result of the zip in init.
     */
    data class LocalData(
        val listEFLKMasterAddressType: ArrayList<EFLKMasterAddressType>,
        val listEFLKMasterProvince: ArrayList<EFLKMasterProvince>,
        val listEFLKMasterCity: List<EFLKMasterCity>
    )
}
