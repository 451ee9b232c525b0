/*
 * Keeps the bank accounts selected for a form and drives the bank screen from that selection. init
 * loads the master bank list on the io scheduler, then on the main thread seeds the selection from
 * the form and renders it. saveBank and applyViewParam add or remove selections and re-render with
 * menus shown. The master list supplies the display names and filters what getBanks offers, so
 * these should run after init has finished. prepareForm and isFormValid copy the selection into
 * the form or compare it with the form.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.bank

import android.os.Parcelable
import android.view.View

import timber.log.Timber

import com.welvotix.sequispro.android.EFLKBankActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterBank
import com.welvotix.sequispro.android.core.entity.GeneralMasterType
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EFLKBankPresenterImpl(
    private val eflkBankView: EFLKBankActivity,
    private val masterUsecase: EFLKMasterUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val disposable: CompositeDisposable
) : EFLKBankPresenter {

    private val observeScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * This mutable selection is shared by every method; prepareForm passes this list itself into
     * the form copy, not a snapshot of it.
     */
    private val selectedBanks = arrayListOf<EFLKForm.Bank>()
    /**
     * Stays empty until init succeeds; until then rows get blank type names and getBanks returns
     * nothing.
     */
    private var masterBanks: List<EFLKMasterBank> = listOf()

    // Master banks that are not selected yet
    override fun getBanks(): ArrayList<Any?> {
        return masterBanks.filterNot { bank ->
            selectedBanks.any { selectedBank ->
                bank.id == selectedBank.biCode
            }
        }.toCollection(ArrayList<Any?>())
    }

    override fun applyViewParam(param: EFLKBankViewParam) {
        // Removes by the account's id, so every selection sharing that id is dropped.
        selectedBanks.removeIf {
            it.id == param.id
        }

        // Always re-renders in non-edit mode, so menus stay visible and the add button appears
        // only once the list is empty.
        updateBankList(selectedBanks, false)
    }

    private fun updateBankList(listBank: List<EFLKForm.Bank>, isEdit: Boolean) {
        // Edit mode counts as having accounts even when the list is empty. For example, isEdit
        // false with no banks shows the add button, while isEdit true hides it.
        val containAccounts = isEdit || listBank.isNotEmpty()

        eflkBankView.binding.addButton.visibility = if (!containAccounts) View.VISIBLE else View.GONE

        val viewParams = listBank.map { bank ->
            EFLKBankViewParam(
                id = bank.id,
                type = masterBanks.find { it.id == bank.biCode }?.name ?: "",
                accNo = bank.accountNo,
                name = bank.accountName,
                showMenu = isEdit.not()
            )
        }
        eflkBankView.eflkBankAdapter.submitList(viewParams)
        // An empty list shows a hint whose text depends on edit mode; otherwise the message is
        // cleared and hidden.
        if (viewParams.isEmpty()) {
            eflkBankView.showMessage(
                resourceUsecase.getString(
                    if (isEdit) R.string.eflk_empty_list_bank_longpress
                    else R.string.eflk_empty_list_bank
                ),
                true
            )
        } else {
            eflkBankView.showMessage("", false)
        }

    }

    override fun prepareForm(form: EFLKForm): EFLKForm {
        return form.copy(
            listBank = selectedBanks
        )
    }

    override fun init(form: EFLKForm, isEdit: Boolean) {
        disposable.add(
            masterUsecase.getMasterList(GeneralMasterType.EFLK_BANK)
                .subscribeOn(networkScheduler)
                .observeOn(observeScheduler)
                .doOnSubscribe {
                    // Loading is shown on subscription, and doFinally hides it after success,
                    // error or disposal.
                    eflkBankView.showLoading(true)
                }
                .doFinally {
                    eflkBankView.showLoading(false)
                }
                .subscribe({
                    // Replaces the selection instead of appending to it, so calling init again
                    // discards any unsaved changes in favour of the form's list.
                    selectedBanks.clear()
                    selectedBanks.addAll(form.listBank)
                    // The cast expects every item returned for EFLK_BANK to be an EFLKMasterBank.
                    masterBanks = it.map { master -> master as EFLKMasterBank }
                    updateBankList(selectedBanks, isEdit)
                }, {
                    Timber.e(it)
                    eflkBankView.showSnackBar(StringUtil.getErrorMessage(it))
                })
        )
    }

    // True when the selected banks differ from the banks stored in the form
    override fun isFormValid(form: EFLKForm): Boolean {
        // Copies the selections and drops each one whose biCode, account number and account name
        // match a stored entry; an empty result means every selection is already stored.
        val selected = selectedBanks.toCollection(arrayListOf()).apply {
            form.listBank.toCollection(arrayListOf()).forEach { old ->
                removeIf {
                    old.biCode == it.biCode &&
                        old.accountNo == it.accountNo &&
                        old.accountName == it.accountName
                }
            }
        }.isEmpty()

        // Returns true when the selection differs from the form. For example, stored [A,B] and
        // selected [A,C] leaves C after removal, giving true, while selected [B,A] has equal size
        // and nothing left, giving false. Ids are not compared.
        return !(form.listBank.size == selectedBanks.size && selected)
    }

    override fun saveBank(bank: EFLKForm.Bank) {
        // There is no duplicate check, so saving the same account twice lists it twice.
        selectedBanks.add(bank)
        updateBankList(selectedBanks, false)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {

    }

}
