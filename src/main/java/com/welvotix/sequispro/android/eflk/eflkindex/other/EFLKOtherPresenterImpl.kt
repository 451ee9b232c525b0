/*
 * Builds the "other" section of an EFLK form as seventeen form items, keeps one group of them in
 * step with a yes/no answer, and reads the items back into an EFLKForm.Other. init fills the
 * activity's shared items list with items tagged by viewTypeId 1 to 4 and 6 to 17, plus a divider
 * with no id. formCallback, buildOther, prepareForm and isFormValid all look items up by those ids
 * in that same list, so init must run before any of them. Answering the single-select with id 1
 * shows or hides items 2 to 4. buildOther turns the items into a copy of the stored
 * EFLKForm.Other, which prepareForm puts into the form and isFormValid compares against the stored
 * values.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.other

import android.os.Parcelable
import android.text.InputType

import timber.log.Timber

import com.welvotix.sequispro.android.EFLKOtherActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormDivider
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextEditMultiline
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextText
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** The yes/no and criminal/bank-credit choices of [LocalMasterParamUsecase] under the names this presenter calls. */
private fun LocalMasterParamUsecase.getYesParam() = yesFlag()
private fun LocalMasterParamUsecase.getNoParam() = noFlag()
private fun LocalMasterParamUsecase.getKriminalParam() = criminal()
private fun LocalMasterParamUsecase.getPerbankanParam() = bankCreditPayment()

/**
 * Presenter for the EFLKOtherActivity screen; it keeps no list of its own and reads and writes
 * eflkOtherView.items directly, so every method works on the items the activity displays.
 */
class EFLKOtherPresenterImpl(
    private val eflkOtherView: EFLKOtherActivity,
    private val resourceUsecase: ResourceUsecase,
    private val formVerifierUsecase: FormVerifierUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    disposable: CompositeDisposable
) : EFLKOtherPresenter {

    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()

    // Shared by every item that init creates; clicks drive the visibility of items 2 to 4 and
    // enable the view's button, while value changes are only logged.
    private val formCallback = object : FormCallback {
        override fun onClick(formViewParam: FormViewParam) {

            // Timber.tag sets the tag for the next log call only, so it is repeated before each
            // Timber.d.
            Timber.tag("kos")
            Timber.d("onDone")

            // Only the yes/no question reacts: it needs viewType 1 and a FormTextSingleSelect, and
            // nothing toggles if selectedParam is null. The toggle relies on the yes option's
            // customCode being the literal "Y".
            if (formViewParam.viewType == 1) {
                if (formViewParam is FormTextSingleSelect) {
                    formViewParam.selectedParam?.let {
                        // Fields 2 to 4 only apply when the answer is "Y"
                        val enabled = it.customCode == "Y"
                        // toMutableList copies the list but not its elements, so setting visible
                        // on the found item changes the object the activity shows; a missing id is
                        // skipped by ?.apply. Hidden items are cleared so that buildOther, which
                        // reads items 2 to 4 whether visible or not, does not keep answers given
                        // before a switch away from "Y".
                        FormUtil.findFormViewParamById(2, eflkOtherView.items.toMutableList())?.apply {
                            visible = enabled
                            if (!enabled) {
                                clear()
                            }
                        }
                        FormUtil.findFormViewParamById(3, eflkOtherView.items.toMutableList())?.apply {
                            visible = enabled
                            if (!enabled) {
                                clear()
                            }
                        }
                        FormUtil.findFormViewParamById(4, eflkOtherView.items.toMutableList())?.apply {
                            visible = enabled
                            if (!enabled) {
                                clear()
                            }
                        }
                        // One redraw after all three items change, so the screen shows the new
                        // visibility together.
                        eflkOtherView.refreshForms()
                    }
                }
            }

            // The button is enabled after every click, whether or not the toggle ran; no
            // completeness check is made here.
            Timber.tag("kos")
            Timber.d("isAllFormCompleted true")
            eflkOtherView.enableButton()
        }

        // Changes reported here only log, so they neither toggle items 2 to 4 nor enable the
        // button.
        override fun onValueChanged(formViewParam: FormViewParam, newPost: Any?) {
            Timber.tag("kos")
            Timber.d("onClick")
        }
    }

    // Reads the current items into a copy of oldOther. Each `as` cast throws if an id is missing
    // or holds another item type, so the list must be the one init built. Fields not set in the
    // copy below, formId among them, are carried over from oldOther unchanged.
    fun buildOther(listFormViewParam: List<FormViewParam>, oldOther: EFLKForm.Other): EFLKForm.Other {

        val mutableItems = listFormViewParam.toMutableList()

        // Contact fields keep the stored value unless the field is enabled and read-only
        val yhubFormTemp = (FormUtil.findFormViewParamById(7, mutableItems) as FormTextEdit)
        // Example: stored yhubName "X" and an enabled but editable field where "Y" was typed gives
        // yhubName "X"; only an enabled, read-only field has its content taken.
        val yhubName = if(yhubFormTemp.isEnabled && yhubFormTemp.isReadOnly) yhubFormTemp.content else oldOther.yhubName

        // Each lookup makes its own copy of the list; since lookups only read, the result matches
        // using mutableItems.
        val yhubRelationFormTemp = (FormUtil.findFormViewParamById(8, listFormViewParam.toMutableList()) as FormTextEdit)
        val yhubRelation = if(yhubRelationFormTemp.isEnabled && yhubRelationFormTemp.isReadOnly) yhubRelationFormTemp.content else oldOther.yhubRelation

        val yhubAddressFormTemp = FormUtil.findFormViewParamById(9, listFormViewParam.toMutableList()) as FormTextEditMultiline
        val yhubAddress = if(yhubAddressFormTemp.isEnabled && yhubAddressFormTemp.isReadOnly) yhubAddressFormTemp.content else oldOther.yhubAddress

        val yhubPostalFormTemp = FormUtil.findFormViewParamById(10, listFormViewParam.toMutableList()) as FormTextEdit
        val yhubPostal = if(yhubPostalFormTemp.isEnabled && yhubPostalFormTemp.isReadOnly) yhubPostalFormTemp.content else oldOther.yhubPostal

        val yhubPhoneFormTemp = FormUtil.findFormViewParamById(11, listFormViewParam.toMutableList()) as FormTextEdit
        val yhubPhone = if(yhubPhoneFormTemp.isEnabled && yhubPhoneFormTemp.isReadOnly) yhubPhoneFormTemp.content else oldOther.yhubPhone


        val nhubNameFormTemp = (FormUtil.findFormViewParamById(13, listFormViewParam.toMutableList()) as FormTextEdit)
        val nhubName = if(nhubNameFormTemp.isEnabled && nhubNameFormTemp.isReadOnly) nhubNameFormTemp.content else oldOther.nhubName

        val nhubRelationFormTemp = (FormUtil.findFormViewParamById(14, listFormViewParam.toMutableList()) as FormTextEdit)
        val nhubRelation = if(nhubRelationFormTemp.isEnabled && nhubRelationFormTemp.isReadOnly) nhubRelationFormTemp.content else oldOther.nhubRelation

        val nhubAddressFormTemp = (FormUtil.findFormViewParamById(15, listFormViewParam.toMutableList()) as FormTextEditMultiline)
        val nhubAddress = if(nhubAddressFormTemp.isEnabled && nhubAddressFormTemp.isReadOnly) nhubAddressFormTemp.content else oldOther.nhubAddress

        val nhubPostalFormTemp = (FormUtil.findFormViewParamById(16, listFormViewParam.toMutableList()) as FormTextEdit)
        val nhubPostal = if(nhubPostalFormTemp.isEnabled && nhubPostalFormTemp.isReadOnly) nhubPostalFormTemp.content else oldOther.nhubPostal

        val nhubPhoneFormTemp = (FormUtil.findFormViewParamById(17, listFormViewParam.toMutableList()) as FormTextEdit)
        val nhubPhone = if(nhubPhoneFormTemp.isEnabled && nhubPhoneFormTemp.isReadOnly) nhubPhoneFormTemp.content else oldOther.nhubPhone


        // Items 3 and 4 are taken as they are, without the enabled/read-only test and even when
        // hidden; the callback's clear() on hiding is what empties them.
        val lainnya = (FormUtil.findFormViewParamById(3, listFormViewParam.toMutableList()) as FormTextEdit).content

        val description = (FormUtil.findFormViewParamById(4, listFormViewParam.toMutableList()) as FormTextEditMultiline).content

        // Null when nothing is selected on item 1.
        val berwapib = (FormUtil.findFormViewParamById(1, listFormViewParam.toMutableList()) as FormTextSingleSelect).selectedParam

        val kriminalPerbankan = (FormUtil.findFormViewParamById(2, listFormViewParam.toMutableList()) as FormTextMultipleSelect)

        // Maps the answer to 1 for the yes code and 0 for the no code; no selection or any other
        // code leaves null. Example: selecting the no option stores berwajib 0.
        var finalBerwajib: Int? = null
        berwapib?.apply {
            if (customCode == localMasterParamUsecase.getYesParam().customCode){
                finalBerwajib = 1
            }else if (customCode == localMasterParamUsecase.getNoParam().customCode){
                finalBerwajib = 0
            }
        }

        // Selected entries that are not MasterParam are dropped before matching.
        val selectedKriminalPerbankan = kriminalPerbankan.selectedItems.filterIsInstance<MasterParam>()

        // kriminal and perbankan default to 0, not null, so an empty selection stores 0 for both.
        // Example: selecting only the bank-credit option gives kriminal 0 and perbankan 1, and
        // selecting both gives 1 and 1.
        var finalKriminal = 0
        selectedKriminalPerbankan?.let {

            var isKriminal = false

            for (item: MasterParam in it) {
                // Matching is by customCode, not by instance, and stops at the first hit.
                if (item.customCode == localMasterParamUsecase.getKriminalParam().customCode) {
                    isKriminal = true
                    break
                }
            }

            if (isKriminal) {
                finalKriminal = 1
            }
        }

        var finalPerbankan = 0
        selectedKriminalPerbankan?.let {

            var isPerbankan = false

            for (item: MasterParam in it) {
                if (item.customCode == localMasterParamUsecase.getPerbankanParam().customCode) {
                    isPerbankan = true
                    break
                }
            }

            if (isPerbankan) {
                finalPerbankan = 1
            }
        }

        return oldOther.copy(
            berwajib = finalBerwajib,
            kriminal = finalKriminal,
            perbankan = finalPerbankan,
            description = description,
            lainnya = lainnya,
            nhubAddress = nhubAddress,
            nhubName = nhubName,
            nhubPhone = nhubPhone,
            nhubPostal = nhubPostal,
            nhubRelation = nhubRelation,
            yhubAddress = yhubAddress,
            yhubName = yhubName,
            yhubPhone = yhubPhone,
            yhubPostal = yhubPostal,
            yhubRelation = yhubRelation
        )
    }

    // Returns a new form whose other section reflects the items; the form passed in is not
    // modified.
    override fun prepareForm(form: EFLKForm): EFLKForm {
        val newOthers = buildOther(eflkOtherView.items, form.other)

        return form.copy(
            other = newOthers
        )
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {
    }

    // Rebuilds all items from the stored form. isReadOnly is inverted and passed as required to
    // every item, headers and divider included: isReadOnly false gives required true everywhere.
    override fun init(form: EFLKForm, isReadOnly: Boolean) {

        val shouldReadOnly = !isReadOnly

        val selectedItems = ArrayList<Any?>()

        // Seeds the multi-select from the stored flags: kriminal 1 adds the criminal option and
        // perbankan 1 adds the bank-credit option; any other value, 0 included, leaves that option
        // unselected.
        form.other?.let {

            if (it.kriminal == 1) {
                selectedItems.add(localMasterParamUsecase.getKriminalParam())
            }

            if (it.perbankan == 1) {
                selectedItems.add(localMasterParamUsecase.getPerbankanParam())
            }
        }

        // The stored berwajib 1 selects yes, 0 selects no, and anything else, null included,
        // leaves it empty: the reverse of the mapping in buildOther.
        val berwajibForm = FormTextSingleSelect(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 1,
            header = resourceUsecase.getString(R.string.otherBerwajibTitleKey),
            validator = { result ->
                formVerifierUsecase.verifyMasterParam(result, resourceUsecase.getString(R.string.otherBerwajibTitleKey), true)
            },
            options = arrayOf(
                localMasterParamUsecase.getYesParam(),
                localMasterParamUsecase.getNoParam()
            ).toMutableList(),
            selectedParam = if (form.other?.berwajib == 1) {
                localMasterParamUsecase.getYesParam()
            } else if(form.other?.berwajib == 0){
                localMasterParamUsecase.getNoParam()
            } else {
                null
            }
        )

        // Items 2 to 4 start visible only when berwajib is 1, matching what formCallback sets
        // after a "Y" answer.
        val pidanaPerbankan = FormTextMultipleSelect(
            callback = formCallback,
            visible = form.other?.berwajib == 1,
            required = shouldReadOnly,
            viewTypeId = 2,
            header = resourceUsecase.getString(R.string.otherPidanaPerbankanTitleKey),
            validator = {
                val selectedItems = it as? List<*> ?:return@FormTextMultipleSelect ""

                if (selectedItems.isNotEmpty()) {
                    return@FormTextMultipleSelect ""

                }
                return@FormTextMultipleSelect ""
            },
            options = arrayOf(
                localMasterParamUsecase.getKriminalParam(),
                localMasterParamUsecase.getPerbankanParam()
            ).toMutableList(),
            selectedItems = selectedItems
        )

        // Items 3 and 4 have no validator and are capped at 50 characters.
        val lainnyaBerwajib = FormTextEdit(
            callback = formCallback,
            visible = form.other?.berwajib == 1,
            required = shouldReadOnly,
            viewTypeId = 3,
            header = resourceUsecase.getString(R.string.otherLainnyaTitleKey),
            content = form.other?.lainnya.orEmpty(),
            maxLength = 50
        )

        val keteranganBerwajib = FormTextEditMultiline(
            callback = formCallback,
            visible = form.other?.berwajib == 1,
            required = shouldReadOnly,
            viewTypeId = 4,
            header = resourceUsecase.getString(R.string.otherKeteranganTitleKey),
            content = form.other?.description.orEmpty(),
            maxLength = 50
        )

        val divider1 = FormDivider(required = shouldReadOnly)

        val pemilikProyekHeader = FormTextText(
            required = shouldReadOnly,
            viewTypeId = 6,
            header = resourceUsecase.getString(R.string.otherPemilikProyekTitleKey),
            content = resourceUsecase.getString(R.string.otherPemilikProyekYesContentKey),
            2131296261,
            13,
            2131100297
        )

        // Letters and spaces only; the 1 to 100 range given to verifyRange matches maxLength 100.
        val namaPemilikProyek = FormTextEdit(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 7,
            header = resourceUsecase.getString(R.string.yhubNameTitleKey),
            maxLength = 100,
            content = form.other?.yhubName.orEmpty(),
            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ",
            validator = { result ->
                val resultParam = result.orEmpty()
                formVerifierUsecase.verifyRange(resultParam, resourceUsecase.getString(R.string.yhubNameTitleKey), 1, 100, true, false)
            }
        )

        val hubungan = FormTextEdit(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 8,
            header = resourceUsecase.getString(R.string.otherHubunganTitleKey),
            maxLength = 20,
            content = form.other?.yhubRelation.orEmpty(),
            validator = { result ->
                val resultParam = result.orEmpty()
                formVerifierUsecase.verifyRange(resultParam, resourceUsecase.getString(R.string.otherHubunganTitleKey), 1, 20, true, false)
            }
        )

        // A blank address gets its own empty-content message before any range check. For example "
        // " returns that message, not a verifyRange result.
        val alamatPemilikProyek = FormTextEditMultiline(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 9,
            header = resourceUsecase.getString(R.string.yhubAddressTitleKey),
            content = form.other?.yhubAddress.orEmpty(),
            maxLength = 150,
            validator = { result ->
                val content = result.orEmpty()
                if (content.isBlank()) resourceUsecase.getString(R.string.yhubAddressValidateEmptyContentKey)
                else formVerifierUsecase.verifyRange(content, resourceUsecase.getString(R.string.yhubAddressTitleKey), 1, 150, true, false)
            }
        )

        // Digits only; up to 5 may be typed and verifyRange is given 2 to 5, so a single digit
        // such as "7" reaches verifyRange below its lower bound.
        val kodePosProyek = FormTextEdit(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 10,
            header = resourceUsecase.getString(R.string.yhubPostalTitleKey),
            allowedChars = "0123456789",
            maxLength = 5,
            content = form.other?.yhubPostal.orEmpty(),
            validator = { result ->
                val resultParam = result.orEmpty()
                formVerifierUsecase.verifyRange(resultParam, resourceUsecase.getString(R.string.yhubPostalTitleKey), 2, 5, true, false)
            }
        )

        // Digits only, 2 to 30 long, with maxLength matching the upper bound.
        val noTelpFaxProyek = FormTextEdit(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 11,
            header = resourceUsecase.getString(R.string.yhubPhoneTitleKey),
            allowedChars = "0123456789",
            maxLength = 30,
            content = form.other?.yhubPhone.orEmpty(),
            validator = { result ->
                val resultParam = result.orEmpty()
                formVerifierUsecase.verifyRange(resultParam, resourceUsecase.getString(R.string.yhubPhoneTitleKey), 2, 30, true, false)
            }
        )

        // The second contact group, ids 12 to 17, mirrors ids 6 to 11 field for field, but its
        // values go to the nhub fields.
        val nasabahHeader = FormTextText(
            required = shouldReadOnly,
            viewTypeId = 12,
            header = resourceUsecase.getString(R.string.otherPemilikProyekTitleKey),
            content = resourceUsecase.getString(R.string.otherNasabahUtamaYesContentKey),
            2131296261,
            13,
            2131100297
        )

        val namaNasabah = FormTextEdit(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 13,
            header = resourceUsecase.getString(R.string.yhubNameTitleKey),
            maxLength = 100,
            content = form.other?.nhubName.orEmpty(),
            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ",
            validator = { result ->
                val resultParam = result.orEmpty()
                formVerifierUsecase.verifyRange(resultParam, resourceUsecase.getString(R.string.yhubNameTitleKey), 1, 100, true, false)
            }
        )

        val hubunganNasabah = FormTextEdit(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 14,
            header = resourceUsecase.getString(R.string.otherHubunganTitleKey),
            maxLength = 20,
            content = form.other?.nhubRelation.orEmpty(),
            validator = { result ->
                val resultParam = result.orEmpty()
                formVerifierUsecase.verifyRange(resultParam, resourceUsecase.getString(R.string.otherHubunganTitleKey), 1, 20, true, false)
            }
        )

        val alamatNasabah = FormTextEditMultiline(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 15,
            header = resourceUsecase.getString(R.string.yhubAddressTitleKey),
            content = form.other?.nhubAddress.orEmpty(),
            maxLength = 150,
            validator = { result ->
                val content = result.orEmpty()
                if (content.isBlank()) resourceUsecase.getString(R.string.nhubAddressValidateEmptyContentKey)
                else formVerifierUsecase.verifyRange(content, resourceUsecase.getString(R.string.yhubAddressTitleKey), 1, 150, true, false)
            }
        )

        val kodePosNasabah = FormTextEdit(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 16,
            header = resourceUsecase.getString(R.string.yhubPostalTitleKey),
            allowedChars = "0123456789",
            maxLength = 5,
            content = form.other?.nhubPostal.orEmpty(),
            validator = { result ->
                val resultParam = result.orEmpty()
                formVerifierUsecase.verifyRange(resultParam, resourceUsecase.getString(R.string.yhubPostalTitleKey), 2, 5, true, false)
            }
        )

        val noTelpFaxNasabah = FormTextEdit(
            callback = formCallback,
            required = shouldReadOnly,
            viewTypeId = 17,
            header = resourceUsecase.getString(R.string.yhubPhoneTitleKey),
            allowedChars = "0123456789",
            maxLength = 30,
            content = form.other?.nhubPhone.orEmpty(),
            validator = { result ->
                val resultParam = result.orEmpty()
                formVerifierUsecase.verifyRange(resultParam, resourceUsecase.getString(R.string.yhubPhoneTitleKey), 2, 30, true, false)
            }
        )

        // This order is the display order; buildOther and formCallback find items by id, not by
        // position.
        val allFormViewParam = arrayOf(
            berwajibForm,
            pidanaPerbankan,
            lainnyaBerwajib,
            keteranganBerwajib,
            divider1,
            pemilikProyekHeader,
            namaPemilikProyek,
            hubungan,
            alamatPemilikProyek,
            kodePosProyek,
            noTelpFaxProyek,
            nasabahHeader,
            namaNasabah,
            hubunganNasabah,
            alamatNasabah,
            kodePosNasabah,
            noTelpFaxNasabah
        )

        val mutableAllFormViewParam = allFormViewParam.toMutableList()

        // The view's own list is cleared and refilled in place rather than replaced, so anything
        // already holding eflkOtherView.items sees the new items. A second init drops the earlier
        // items and any edits made in them.
        val mutableItems = eflkOtherView.items
        mutableItems.clear()
        mutableItems.addAll(mutableAllFormViewParam)

        Timber.tag("kos")
        Timber.d("isAllFormCompleted true")
        // The button is enabled unconditionally before the first redraw.
        eflkOtherView.enableButton()

        eflkOtherView.refreshForms()
    }

    // Returns true when the items would change any compared field of form.other, so "valid" here
    // means edited. Example: with no edits every pair matches and the result is false; choosing a
    // different berwajib answer changes berwajib and makes it true. Contact edits count only when
    // their field is enabled and read-only, because buildOther otherwise keeps the stored value.
    override fun isFormValid(form: EFLKForm): Boolean {

        val va: EFLKForm.Other = form.other
        val vb = buildOther(eflkOtherView.items, va)

        return !(
                va.berwajib == vb.berwajib &&
                va.description == vb.description &&
                va.formId == vb.formId &&
                va.kriminal == vb.kriminal &&
                va.lainnya == vb.lainnya &&
                va.nhubAddress == vb.nhubAddress &&
                va.nhubName == vb.nhubName &&
                va.nhubPhone == vb.nhubPhone &&
                va.nhubPostal == vb.nhubPostal &&
                va.nhubRelation == vb.nhubRelation &&
                va.perbankan == vb.perbankan &&
                va.yhubAddress == vb.yhubAddress &&
                va.yhubName == vb.yhubName &&
                va.yhubPhone == vb.yhubPhone &&
                va.yhubPostal == vb.yhubPostal &&
                va.yhubRelation == vb.yhubRelation
                )
    }

    companion object
}
