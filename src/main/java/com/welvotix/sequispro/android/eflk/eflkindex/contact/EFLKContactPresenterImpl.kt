/*
 * Keeps the contacts chosen for an EFLK form in memory and shows them on the contact screen. init
 * loads the contact master list off the main thread, fills the selection from the form and draws
 * the list. saveContact and applyViewParam then add or remove entries and redraw. getContacts
 * offers only master contacts not yet used, prepareForm writes the selection back into the form,
 * and isFormValid compares it with the form's list; titles and completeness need masterContacts,
 * which stays empty until the load succeeds.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.contact

import android.os.Parcelable
import android.view.View

import timber.log.Timber

import com.welvotix.sequispro.android.EFLKContactActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterContact
import com.welvotix.sequispro.android.core.entity.GeneralMasterType
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EFLKContactPresenterImpl(
    private val eflkContactView: EFLKContactActivity,
    private val masterUsecase: EFLKMasterUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val disposable: CompositeDisposable
) : EFLKContactPresenter {

    private val uiScheduler = AndroidSchedulers.mainThread()
    private val networkScheduler = Schedulers.io()

    private val selectedContacts = arrayListOf<EFLKForm.Contact>()
    private var masterContacts: List<EFLKMasterContact> = emptyList()

    override fun getContacts(): ArrayList<EFLKMasterContact> {
        // Drops each master contact whose id matches the type of any selected contact; masters 1,
        // 2, 3 with selected type 2 give 1 and 3.
        return ArrayList(masterContacts.filter { q ->
            selectedContacts.isEmpty() || !selectedContacts.any { r -> q.id == r.type }
        })
    }

    fun refreshContacts(listContact: ArrayList<EFLKForm.Contact>, isApproval: Boolean) {
        // Complete means one contact per master type. With masters 1, 2 and contact types 1, 2 it
        // is true and the add action hides; types 1, 1 fail the all check.
        val isFormComplete = masterContacts.size == listContact.size &&
                    (masterContacts.isEmpty() ||
                        (listContact.isNotEmpty() && masterContacts.all { mc -> listContact.any { c -> c.type == mc.id } }))
        eflkContactView.binding.action.visibility =
            if (isFormComplete || isApproval) View.GONE else View.VISIBLE
        val items = listContact.map { contact ->
            EFLKContactViewParam(
                id = contact.id,
                title = masterContacts.firstOrNull { mc -> mc.id == contact.type }?.nameIn ?: "",
                content = contact.info,
                showMenu = contact.type != 10L && contact.type != 15L && !isApproval
            )

        }
        eflkContactView.eflkContactAdapter.submitList(items)

        // An empty list shows the incomplete message, worded for approval when needed; otherwise
        // the message is cleared.
        if (items.isEmpty()) {
            val messageRes = if (isApproval) {
                R.string.eflk_section_contact_incomplete_approval
            } else {
                R.string.eflk_section_contact_incomplete
            }
            eflkContactView.showMessage(resourceUsecase.getString(messageRes), true)
        } else {
            eflkContactView.showMessage("", false)
        }
    }

    override fun saveContact(contact: EFLKForm.Contact) {
        selectedContacts.add(contact)
        refreshContacts(selectedContacts, false)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {
        // no-op
    }

    override fun prepareForm(form: EFLKForm): EFLKForm {
        // copy hands over the selectedContacts list itself, so later edits here also change the
        // returned form's list.
        return form.copy(
            listContact = selectedContacts
        )
    }

    override fun applyViewParam(param: EFLKContactViewParam) {
        selectedContacts.removeIf{ it.id == param.id }
        refreshContacts(selectedContacts, false)
    }

    override fun init(form: EFLKForm, isApproval: Boolean) {
        val d = masterUsecase.getMasterList(GeneralMasterType.EFLK_CONTACT)
            .subscribeOn(networkScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe {
                eflkContactView.showLoading(true)
            }.doFinally{
                eflkContactView.showLoading(false)
            }
            .subscribe(
                { masterList ->
                    selectedContacts.clear()
                    selectedContacts.addAll(form.listContact)
                    // Each entry is cast to EFLKMasterContact; titles and the completeness check
                    // match contact types against these ids.
                    masterContacts = masterList.map { it as EFLKMasterContact }
                    refreshContacts(selectedContacts, isApproval)
                },
                { t ->
                    Timber.e(t)
                    eflkContactView.showSnackBar(StringUtil.getErrorMessage(t), 0)
                }
            )
        // The subscription joins the shared CompositeDisposable, so its owner must clear it to
        // stop a load still in flight.
        disposable.add(d)
    }

    override fun isFormValid(form: EFLKForm): Boolean {
        val setForm = ArrayList(form.listContact)

        val setSelected = ArrayList(selectedContacts)
        for (contact in setForm) {
            setSelected.removeIf { it == contact }
        }

        val isSameForm = setSelected.isEmpty() && form.listContact.size == selectedContacts.size
        // Returns true when the selection differs from the form. Form A, B with selection A, B
        // gives false; selection A alone empties setSelected, but the sizes 2 and 1 differ, so the
        // result is true.
        return !isSameForm
    }
}
