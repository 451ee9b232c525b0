/*
 * Keeps the working list of identity entries for a form, loads the allowed identity types from the
 * master usecase, and turns the list into rows for the activity's adapter. init refills both lists
 * when the master request returns on the main thread. onIdentityCreated and initialize then add or
 * remove entries. Every change goes through updateList, which rebuilds all rows and sets the add
 * button. prepareForm puts the working list back into the form, and isFormValid compares it with
 * the form's list.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.identity

import android.os.Parcelable
import android.view.View

import com.welvotix.sequispro.android.EFLKIdentityActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseView
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterIdentity
import com.welvotix.sequispro.android.core.entity.GeneralMasterType
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityResult

import timber.log.Timber

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EFLKIdentityPresenterImpl(
    private val eflkIdentityView: EFLKIdentityActivity,
    private val masterUsecase: EFLKMasterUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val disposable: CompositeDisposable
) : EFLKIdentityPresenter {

    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * Working list shared by every method. Entries are matched by type, not by id, when removed or
     * checked against master types.
     */
    private val identities: ArrayList<EFLKForm.Identity> = arrayListOf()
    /**
     * Set only in init. Until then it is empty, so updateList hides the add button, titles fall
     * back to "", and loadIdentities returns nothing.
     */
    private var masterIdentities: List<EFLKMasterIdentity> = listOf()

    /**
     * Appends without checking for duplicate types. isEdit is false here, so menus and the add
     * button become available again.
     */
    override fun onIdentityCreated(result: EFLKCreateIdentityResult) {
        identities.addAll(result.listIdentity)

        updateList(identities, false)
    }

    private fun updateList(listIdentity: ArrayList<EFLKForm.Identity>, isEdit: Boolean) {
        // all over an empty master list is true, which keeps the add button hidden.
        val areAllIdentitiesPresent = masterIdentities.all { masterIdentity ->
            listIdentity.any { identity ->
                identity.type == masterIdentity.id
            }
        }

        eflkIdentityView.binding.btnAddIdentity.visibility =
            if (!areAllIdentitiesPresent && !isEdit) View.VISIBLE else View.GONE

        // Only the first type 26 entry is used.
        val npwp = listIdentity.find { identity ->
            identity.type == 26L
        }

        // Types 26 and 27 never get their own row, and a type 26 number is shown as the second
        // number of the type 13 row. For example, [13 "A", 26 "B", 10 "C"] gives two rows: type 13
        // with numbers A and B, and type 10 with number C and no menu.
        listIdentity.filterNot { identity ->
            identity.type == 26L || identity.type == 27L
        }.map { identity ->
            if (identity.type == 13L) EFLKIdentityViewParam(
                id = identity.id,
                identityId = identity.type,
                title = masterIdentities.find { masterIdentity -> masterIdentity.id == identity.type }?.nameIn ?: "",
                name = identity.name,
                showMenu = !isEdit,
                number1Header = resourceUsecase.getString(R.string.eflk_identity_header_main_number),
                number2Header = npwp?.let { resourceUsecase.getString(R.string.eflk_identity_header_number_npwp) } ?: "",
                number1 = identity.number,
                number2 = npwp?.number ?: ""
            ) else EFLKIdentityViewParam(
                id = identity.id,
                identityId = identity.type,
                title = masterIdentities.find { masterIdentity -> masterIdentity.id == identity.type }?.nameIn ?: "",
                name = identity.name,
                showMenu = identity.type != 10L && !isEdit,
                number1Header = resourceUsecase.getString(R.string.eflk_identity_header_number),
                number2Header = "",
                number1 = identity.number,
                number2 = ""
            )
        }.also { identities ->
            eflkIdentityView.eflkIdentityAdapter.submitList(identities)
        }
    }

    /**
     * Offers only master types that have no entry yet, as a new ArrayList.
     */
    override fun loadIdentities(): ArrayList<EFLKMasterIdentity> {
        return ArrayList(masterIdentities.filterNot { masterIdentity ->
            identities.any { identity -> masterIdentity.id == identity.type }
        })
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {
    }

    override fun prepareForm(form: EFLKForm): EFLKForm {
        return form.copy(listIdentity = identities)
    }

    /**
     * Loading is shown on subscribe and hidden by doFinally on both success and error. The
     * subscription goes into the shared CompositeDisposable.
     */
    override fun init(form: EFLKForm, isEdit: Boolean) {
        masterUsecase.getMasterList(GeneralMasterType.EFLK_IDENTITY)
            .subscribeOn(networkScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe { eflkIdentityView.showLoading(true) }
            .doFinally { eflkIdentityView.showLoading(false) }
            .subscribe({ masterIdentities ->
                identities.clear()
                // When generalInfo.isNpwp is false, type 13 is dropped from both the entries and
                // the master types, so it is neither shown nor offered by loadIdentities.
                identities.addAll(form.listIdentity.filterNot { identity ->
                    identity.type == 13L && !form.generalInfo.isNpwp
                })

                val validMasterIdentities = masterIdentities.map { it as EFLKMasterIdentity }.filterNot { masterIdentity ->
                    masterIdentity.id == 13L && !form.generalInfo.isNpwp
                }

                this.masterIdentities = validMasterIdentities

                updateList(identities, isEdit)
            }, { throwable ->
                Timber.e(throwable)

                (eflkIdentityView as BaseView).showSnackBar(StringUtil.getErrorMessage(throwable))
            }).also { disposable.add(it) }
    }

    /**
     * Returns true when the working list differs from form.listIdentity. Either the sizes differ,
     * or some working entry has no equal entry in the form list. For example, form [A, B] and
     * working [A, B] gives false, while working [A, C] gives true.
     */
    override fun isFormValid(form: EFLKForm): Boolean {
        // Identities that are not in the form's list
        val changedIdentities = ArrayList(identities)
        for (identity in ArrayList(form.listIdentity)) {
            // removeIf removes every equal entry, not just one.
            changedIdentities.removeIf { it == identity }
        }
        val isValid = changedIdentities.isEmpty()

        return form.listIdentity.size != identities.size || isValid.not()
    }

    /**
     * Removes all entries of the row's type, so duplicates of that type go together.
     */
    override fun initialize(param: EFLKIdentityViewParam) {
        // Remove the identity from the list
        identities.removeIf { identity ->
            identity.type == param.identityId
        }

        // Removing type 13 also removes type 26
        if (param.identityId == 13L) {
            identities.removeIf { identity -> identity.type == 26L }
        }

        // isEdit is always false here, so menus and the add button reappear even after init ran in
        // edit mode.
        updateList(identities, false)
    }
}
