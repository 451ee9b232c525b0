package com.welvotix.sequispro.android.eflk.eflkindex.other

import android.os.Parcelable
import android.text.InputType

import logging.Logger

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

class EFLKOtherPresenterImpl(
    private val eflkOtherView: EFLKOtherActivity,
    private val resourceUsecase: ResourceUsecase,
    private val formVerifierUsecase: FormVerifierUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    disposable: CompositeDisposable
) : EFLKOtherPresenter {

    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.b

    /**
     * Shared by every widget in the section. Only the berwajib select (formId 1) changes other
     * fields.
     */
    private val formCallback = object : FormCallback {
        override fun onClick(formViewParam: FormViewParam) {

            Logger.tag("kos")
            Logger.debug("onDone")

            if (formViewParam.formId == 1) {
                if (formViewParam is FormTextSingleSelect) {
                    formViewParam.selectedParam?.let {
                        // Fields 2 to 4 only apply when the answer is "Y"
                        val enabled = it.customCode == "Y"
                        // toMutableList copies only the list, not its elements, so the found
                        // widget is the same object the view shows. Its changes appear after
                        // refreshForms.
                        FormUtil.findFormViewParamById(2, eflkOtherView.items.toMutableList())?.apply {
                            isVisible = enabled
                            // A hidden field is also cleared, so a value entered earlier under "Y"
                            // does not stay behind after switching away.
                            if (!enabled) {
                                clear()
                            }
                        }
                        FormUtil.findFormViewParamById(3, eflkOtherView.items.toMutableList())?.apply {
                            isVisible = enabled
                            if (!enabled) {
                                clear()
                            }
                        }
                        FormUtil.findFormViewParamById(4, eflkOtherView.items.toMutableList())?.apply {
                            isVisible = enabled
                            if (!enabled) {
                                clear()
                            }
                        }
                        // The view is refreshed once, after all three fields have been updated.
                        eflkOtherView.refreshForms()
                    }
                }
            }

            Logger.tag("kos")
            Logger.debug("isAllFormCompleted true")
            // This runs for a click on any field, not only on formId 1.
            eflkOtherView.enableButton()
        }

        // Value changes only log here. They neither toggle fields nor enable the button.
        override fun onValueChanged(formViewParam: FormViewParam, newPost: Any?) {
            Logger.tag("kos")
            Logger.debug("onClick")
        }
    }

    /**
     * Builds a copy of oldOther from the given widgets. The list must hold ids 1 to 4, 7 to 11 and
     * 13 to 17 with the widget types cast below. A missing id or a different type makes the cast
     * throw.
     */
    fun buildOther(listFormViewParam: List<FormViewParam>, oldOther: EFLKForm.Other): EFLKForm.Other {

        val mutableItems = listFormViewParam.toMutableList()

        // Contact fields keep the stored value unless the field is enabled and read-only
        val yhubFormTemp = (FormUtil.findFormViewParamById(7, mutableItems) as FormTextEdit)
        val yhubName = if(yhubFormTemp.isEnabled && yhubFormTemp.isReadOnly) yhubFormTemp.content else oldOther.yhubName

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


        // These three values are always read from the widgets, whatever their enabled or read-only
        // state.
        val lainnya = (FormUtil.findFormViewParamById(3, listFormViewParam.toMutableList()) as FormTextEdit).content

        val description = (FormUtil.findFormViewParamById(4, listFormViewParam.toMutableList()) as FormTextEditMultiline).content

        val berwapib = (FormUtil.findFormViewParamById(1, listFormViewParam.toMutableList()) as FormTextSingleSelect).selectedParam

        val kriminalPerbankan = (FormUtil.findFormViewParamById(2, listFormViewParam.toMutableList()) as FormTextMultipleSelect)

        // berwajib stays null when nothing is selected or when the code matches neither the yes
        // nor the no param. Otherwise yes maps to 1 and no maps to 0, which is the same mapping
        // setFormComplete reads back.
        var finalBerwajib: Int? = null
        berwapib?.apply {
            if (customCode == localMasterParamUsecase.getYesParam().customCode){
                finalBerwajib = 1
            }else if (customCode == localMasterParamUsecase.getNoParam().customCode){
                finalBerwajib = 0
            }
        }

        val selectedKriminalPerbankan = kriminalPerbankan.selectedItems

        // kriminal and perbankan are 0/1 flags taken from the same multi-select. A null selection
        // gives 0 for both. Example: selecting only the perbankan param gives kriminal 0 and
        // perbankan 1. A duplicate entry changes nothing, because each loop stops at the first
        // match.
        var finalKriminal = 0
        selectedKriminalPerbankan?.let {

            var isKriminal = false

            for (item: MasterParam in it) {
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

        // copy keeps every field of oldOther that is not listed here, formId among them, so
        // isFormValid always sees equal formIds.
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

    /**
     * Only the other part of the form is replaced. The other fields of form are kept as they are.
     */
    override fun prepareForm(form: EFLKForm): EFLKForm {
        val newOthers = buildOther(eflkOtherView.items, form.other)

        return form.copy(
            other = newOthers
        )
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {
    }

    /**
     * Recreates all widgets of this section from form.other, then swaps them into the view.
     * prepareForm and isFormValid read eflkOtherView.items, so they depend on this having run
     * first.
     */
    override fun setFormComplete(form: EFLKForm, isReadOnly: Boolean) {

        // Every widget receives the negation of the isReadOnly argument.
        val shouldReadOnly = !isReadOnly

        val selectedItems = ArrayList<MasterParam>()

        // This is the reverse of the flag mapping in buildOther. A flag of 1 preselects its param,
        // and any other value leaves it out. So kriminal 1 with perbankan 0 preselects only the
        // kriminal param and rebuilds to the same flags.
        form.other?.let {

            if (it.kriminal == 1) {
                selectedItems.add(localMasterParamUsecase.getKriminalParam())
            }

            if (it.perbankan == 1) {
                selectedItems.add(localMasterParamUsecase.getPerbankanParam())
            }
        }

        // A stored berwajib of 1 preselects yes and 0 preselects no. null or any other value
        // leaves nothing selected.
        val berwajibForm = FormTextSingleSelect(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 1,
            title = resourceUsecase.getString(R.string.otherBerwajibTitleKey),
            validator = { result ->
                val selectedItem = result?.value() as MasterParam

                FormUtil.validateMastersSingleSelect(
                    paramDao = localMasterParamUsecase.getParamDao(),
                    selectedItem = selectedItem,
                    excludedCustomCodes = listOf(FormUtil.UNSELECTED)
                )
            },
            enumList = arrayOf(
                localMasterParamUsecase.getYesParam(),
                localMasterParamUsecase.getNoParam()
            ).toMutableList(),
            selectedItem = if (form.other?.berwajib == 1) {
                localMasterParamUsecase.getYesParam()
            } else if(form.other?.berwajib == 0){
                localMasterParamUsecase.getNoParam()
            } else {
                null
            }
        )

        // Fields 2 to 4 start enabled only when the stored berwajib is 1. This matches the
        // callback, which shows them only for a "Y" answer.
        val pidanaPerbankan = FormTextMultipleSelect(
            formRegisterCallback = formCallback,
            isEnabledBeforeMovingToReadOnly = form.other?.berwajib == 1,
            isReadOnly = shouldReadOnly,
            formId = 2,
            title = resourceUsecase.getString(R.string.otherPidanaPerbankanTitleKey),
            validator = {
                val selectedItems = it?.value() as? List<MasterParam> ?:return@FormTextMultipleSelect true

                if (selectedItems.isNotEmpty()) {
                    return@FormTextMultipleSelect true

                }
                return@FormTextMultipleSelect true
            },
            enumList = arrayOf(
                localMasterParamUsecase.getKriminalParam(),
                localMasterParamUsecase.getPerbankanParam()
            ).toMutableList(),
            selectedItems = selectedItems
        )

        // These two fields have no validator, and maxLength 50 is their only limit.
        val lainnyaBerwajib = FormTextEdit(
            formRegisterCallback = formCallback,
            isEnabledBeforeMovingToReadOnly = form.other?.berwajib == 1,
            isReadOnly = shouldReadOnly,
            formId = 3,
            title = resourceUsecase.getString(R.string.otherLainnyaTitleKey),
            defaultValue = form.other?.lainnya,
            maxLength = 50
        )

        val keteranganBerwajib = FormTextEditMultiline(
            formRegisterCallback = formCallback,
            isEnabledBeforeMovingToReadOnly = form.other?.berwajib == 1,
            isReadOnly = shouldReadOnly,
            formId = 4,
            title = resourceUsecase.getString(R.string.otherKeteranganTitleKey),
            defaultValue = form.other?.description,
            maxLength = 50
        )

        val divider1 = FormDivider(isReadOnly = shouldReadOnly)

        val pemilikProyekHeader = FormTextText(
            isReadOnly = shouldReadOnly,
            formId = 6,
            title = resourceUsecase.getString(R.string.otherPemilikProyekTitleKey),
            content = resourceUsecase.getString(R.string.otherPemilikProyekYesContentKey),
            2131296261,
            13,
            2131100297,
            3
        )

        // allowedCharacters limits input to ASCII letters and space, so digits, punctuation and
        // accented letters cannot be entered.
        val namaPemilikProyek = FormTextEdit(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 7,
            title = resourceUsecase.getString(R.string.yhubNameTitleKey),
            maxLength = 100,
            defaultValue = form.other?.yhubName,
            allowedCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ",
            validator = { result ->
                val resultParam = result?.value() as String
                FormUtil.validateRegularTextEdit(
                    content = resultParam,
                    minimumLength = 1,
                    maximumLength = 100
                )
            }
        )

        val hubungan = FormTextEdit(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 8,
            title = resourceUsecase.getString(R.string.otherHubunganTitleKey),
            maxLength = 20,
            defaultValue = form.other?.yhubRelation,
            validator = { result ->
                val resultParam = result?.value() as String
                FormUtil.validateRegularTextEdit(
                    content = resultParam,
                    minimumLength = 1,
                    maximumLength = 20
                )
            }
        )

        // maxLength and the validator share the 150 limit, so only the minimum of 1 can fail. It
        // reports the yhub empty-address message.
        val alamatPemilikProyek = FormTextEditMultiline(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 9,
            title = resourceUsecase.getString(R.string.yhubAddressTitleKey),
            defaultValue = form.other?.yhubAddress,
            maxLength = 150,
            validator = { result ->
                val content = result?.value() as String
                FormUtil.validateAddressEdit(
                    content = content,
                    minimumLength = 1,
                    maximumLength = 150,
                    errorKey = R.string.yhubAddressValidateEmptyContentKey
                )
            }
        )

        // Numeric input of at most 5 characters. The validator further requires at least 2, so 2
        // to 5 digits pass.
        val kodePosProyek = FormTextEdit(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 10,
            title = resourceUsecase.getString(R.string.yhubPostalTitleKey),
            inputType = InputType.TYPE_CLASS_NUMBER,
            maxLength = 5,
            defaultValue = form.other?.yhubPostal,
            validator = { result ->
                val resultParam = result!!.value() as String
                FormUtil.validateRegularTextEdit(
                    content = resultParam,
                    minimumLength = 2,
                    maximumLength = 5
                )
            }
        )

        // Numeric input of at most 30 characters. The validator requires 2 to 30.
        val noTelpFaxProyek = FormTextEdit(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 11,
            title = resourceUsecase.getString(R.string.yhubPhoneTitleKey),
            inputType = InputType.TYPE_CLASS_NUMBER,
            maxLength = 30,
            defaultValue = form.other?.yhubPhone,
            validator = { result ->
                val resultParam = result?.value() as String
                FormUtil.validateRegularTextEdit(
                    content = resultParam,
                    minimumLength = 2,
                    maximumLength = 30
                )
            }
        )

        val nasabahHeader = FormTextText(
            isReadOnly = shouldReadOnly,
            formId = 12,
            title = resourceUsecase.getString(R.string.otherPemilikProyekTitleKey),
            content = resourceUsecase.getString(R.string.otherNasabahUtamaYesContentKey),
            2131296261,
            13,
            2131100297,
            3
        )

        // Same rules as the project-owner name (letters and space, 1 to 100 characters), stored as
        // nhubName.
        val namaNasabah = FormTextEdit(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 13,
            title = resourceUsecase.getString(R.string.yhubNameTitleKey),
            maxLength = 100,
            defaultValue = form.other?.nhubName,
            allowedCharacters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ",
            validator = { result ->
                val resultParam = result?.value() as String
                FormUtil.validateRegularTextEdit(
                    content = resultParam,
                    minimumLength = 1,
                    maximumLength = 100
                )
            }
        )

        val hubunganNasabah = FormTextEdit(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 14,
            title = resourceUsecase.getString(R.string.otherHubunganTitleKey),
            maxLength = 20,
            defaultValue = form.other?.nhubRelation,
            validator = { result ->
                val resultParam = result?.value() as String
                FormUtil.validateRegularTextEdit(
                    content = resultParam,
                    minimumLength = 1,
                    maximumLength = 20
                )
            }
        )

        // Same limits as the project-owner address, but it reports the nhub empty-address message.
        val alamatNasabah = FormTextEditMultiline(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 15,
            title = resourceUsecase.getString(R.string.yhubAddressTitleKey),
            defaultValue = form.other?.nhubAddress,
            maxLength = 150,
            validator = { result ->
                val content = result?.value() as String
                FormUtil.validateAddressEdit(
                    content = content,
                    minimumLength = 1,
                    maximumLength = 150,
                    errorKey = R.string.nhubAddressValidateEmptyContentKey
                )
            }
        )

        val kodePosNasabah = FormTextEdit(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 16,
            title = resourceUsecase.getString(R.string.yhubPostalTitleKey),
            inputType = InputType.TYPE_CLASS_NUMBER,
            maxLength = 5,
            defaultValue = form.other?.nhubPostal,
            validator = { result ->
                val resultParam = result!!.value() as String
                FormUtil.validateRegularTextEdit(
                    content = resultParam,
                    minimumLength = 2,
                    maximumLength = 5
                )
            }
        )

        val noTelpFaxNasabah = FormTextEdit(
            formRegisterCallback = formCallback,
            isReadOnly = shouldReadOnly,
            formId = 17,
            title = resourceUsecase.getString(R.string.yhubPhoneTitleKey),
            inputType = InputType.TYPE_CLASS_NUMBER,
            maxLength = 30,
            defaultValue = form.other?.nhubPhone,
            validator = { result ->
                val resultParam = result!!.value() as String
                FormUtil.validateRegularTextEdit(
                    content = resultParam,
                    minimumLength = 2,
                    maximumLength = 30
                )
            }
        )

        // Array order is display order. formIds must stay unique, because the callback and
        // buildOther find widgets by id, not by position. The divider has no id, and id 5 is not
        // used.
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

        // items is cleared and refilled in place rather than replaced, so the view keeps the same
        // list object.
        val mutableItems = eflkOtherView.items
        mutableItems.clear()
        mutableItems.addAll(mutableAllFormViewParam)

        Logger.tag("kos")
        Logger.debug("isAllFormCompleted true")
        eflkOtherView.enableButton()

        eflkOtherView.refreshForms()
    }

    /**
     * Returns true only when at least one compared field of the rebuilt Other differs from
     * form.other. It returns false when nothing differs. Example: stored kriminal 0, the user
     * ticks the kriminal param, the rebuilt kriminal is 1, so the result is true. Contact fields
     * that are not both enabled and read-only always compare equal, because buildOther copies
     * their stored value.
     */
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
