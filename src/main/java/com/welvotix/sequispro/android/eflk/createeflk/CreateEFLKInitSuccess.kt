/*
 * Builds the whole create form once the presenter's LocalData arrives, then installs it in the
 * view. Each widget is wired to the presenter's formCallback, so taps reach
 * CreateEFLKFormCallback, which switches on 1 and 9 and looks up 10 among the numbers passed here.
 * Recruiter, leader and branch selects come from LocalData; name, gender, birth date and mobile
 * number are prefilled from bundleData when it is given, and every text field gets its own
 * CreateEFLKFieldValidator index from 0 to 5. The view's items are replaced wholesale, redrawn,
 * and the check button is enabled last.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.util.MasterParamValidator
import com.welvotix.sequispro.android.core.widget.form.FormTextDate
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.functions.Consumer
import org.joda.time.LocalDate

class CreateEFLKInitSuccess(val presenter: CreateEFLKPresenterImpl, val bundleData: EFLKCreateBundleData?) : Consumer<CreateEFLKPresenterImpl.LocalData> {

    override fun accept(it: CreateEFLKPresenterImpl.LocalData) {
        // Today minus 17 years; the same value goes to the date widget and to verifyDateRange, so
        // both work from one cutoff.
        val validAge = LocalDate.now().minusYears(17)

        // Recruiter
        val recruiters = it.recruiters
        val recruiterLabel = presenter.resourceUsecase.getString(2132018734)
        val recruiterParams = recruiters.map { recruiter ->
            presenter.objectConverterUsecase.toMasterParam(recruiter)
        }
        // With one recruiter it is preselected and the flag recruiters.size > 1 is false; with two
        // or more nothing is preselected and the flag is true; an empty list gives no options and
        // no selection, which matches CreateEFLKRecruiterMapper fetching a leader only for exactly
        // one recruiter.
        val selectedRecruiter = if (recruiters.size == 1)
            presenter.objectConverterUsecase.toMasterParam(recruiters.first()) else null
        val recruiterTitle = presenter.resourceUsecase.getString(2132018734)
        val recruiterSelect = FormTextFullSingleSelect(presenter.formCallback,
                recruiters.size > 1,
                1,
                recruiterLabel,
                MasterParamValidator(presenter.formVerifierUsecase, presenter.resourceUsecase, 2),
                selectedRecruiter,
                recruiterParams,
                recruiterTitle,
                null)

        // Leader
        val leaderSelect = FormUtil.createLeaderSelect(it.leader,
                presenter.resourceUsecase,
                presenter.formVerifierUsecase,
                presenter.objectConverterUsecase,
                presenter.formCallback)

        // Branch
        val branchSelect = FormUtil.createDefaultBranchSelect(it.branches,
                presenter.resourceUsecase,
                presenter.formVerifierUsecase,
                presenter.objectConverterUsecase,
                presenter.formCallback)

        // Name
        val nameLabel = presenter.resourceUsecase.getString(2132017949)
        // Starts from bundleData's name, or empty when the bundle or its name is null; the final
        // argument lists the ASCII letters and a space.
        val nameTextEdit = FormTextEdit(presenter.formCallback,
                true,
                true,
                4,
                nameLabel,
                bundleData?.name ?: "",
                "",
                0,
                100,
                CreateEFLKFieldValidator(presenter, 0),
                true,
                "",
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ")

        // Gender
        val genderLabel = presenter.resourceUsecase.getString(2132017962)
        val genders = listOf(presenter.localMasterParamUsecase.genderM(),
                presenter.localMasterParamUsecase.genderF())
        // Gender.MALE maps to genderM and any other non-null gender to genderF; a null bundle or
        // gender leaves the select without a choice.
        val selectedGender = bundleData?.gender?.let { gender ->
            if (gender == Gender.MALE) presenter.localMasterParamUsecase.genderM()
            else presenter.localMasterParamUsecase.genderF()
        }
        val genderSingleSelect = FormTextSingleSelect(presenter.formCallback,
                true, true,
                5,
                genderLabel,
                CreateEFLKFieldValidator(presenter, 1),
                genders,
                selectedGender)

        // Date of Birth
        val birthDateLabel = presenter.resourceUsecase.getString(2132017397)
        val birthDateDefaultValue = bundleData?.birthdate
        // The validator lambda checks the picked date with verifyDateRange using the field label
        // and validAge; the default date is bundleData's birthdate, or null when absent.
        val birthDateDate = FormTextDate(presenter.formCallback,
                true, true, 6,
                { date -> presenter.formVerifierUsecase.verifyDateRange(date, presenter.resourceUsecase.getString(2132017397), true, null, validAge) },
                birthDateLabel,
                validAge,
                birthDateDefaultValue)

        // ID Number
        val idNumberLabel = presenter.resourceUsecase.getString(2132017747)
        // The ID number field always starts empty; bundleData is not used for it.
        val idNumberEdit = FormTextEdit(presenter.formCallback,
                true,
                true,
                7,
                idNumberLabel,
                "",
                "",
                2,
                16,
                CreateEFLKFieldValidator(presenter, 2),
                false,
                "",
                "")

        // Mobile No
        val mobileNoLabel = presenter.resourceUsecase.getString(2132017981)
        // Only the mobile number is prefilled from bundleData; its hint uses the same string
        // resource as the backup field's hint.
        val mobileNo = bundleData?.phoneNumber ?: ""
        val mobileNoHint = presenter.resourceUsecase.getString(2132017992)
        val mobileNoEdit = FormTextEdit(presenter.formCallback,
                true,
                true,
                8,
                mobileNoLabel,
                mobileNo,
                mobileNoHint,
                2,
                15,
                CreateEFLKFieldValidator(presenter, 3),
                false,
                "",
                "")

        // Current MasterParam
        val currentMasterParam = FormTextMultipleSelect(presenter.formCallback,
                true,
                true,
                9,
                "",
                null,
                listOf(presenter.localMasterParamUsecase.sameWithPolicyHolder()),
                arrayListOf())

        // Backup MasterParam
        val backupMasterParamLabel = presenter.resourceUsecase.getString(2132019131)
        val backupMasterParamHint = presenter.resourceUsecase.getString(2132017992)
        // This is the field with id 10 that CreateEFLKFormCallback clears and shows or hides when
        // the sameWithPolicyHolder select changes.
        val backupMasterParamTextEdit = FormTextEdit(presenter.formCallback,
                true,
                true,
                10,
                backupMasterParamLabel,
                "",
                backupMasterParamHint,
                2,
                15,
                CreateEFLKFieldValidator(presenter, 4),
                false,
                "",
                "")

        // Remarks
        val remarksLabel = presenter.resourceUsecase.getString(2132018636)
        val remarksHint = presenter.resourceUsecase.getString(2132017989)
        val remarksEdit = FormTextEdit(presenter.formCallback,
                true,
                true,
                11,
                remarksLabel,
                "",
                remarksHint,
                32,
                50,
                CreateEFLKFieldValidator(presenter, 5),
                false,
                "",
                "")

        // CreateEFLKOnDoneSuccess later swaps the leader and branch entries of this list through
        // FormUtil.replaceSelectInList, keeping the other fields as built here.
        val formViewParams = listOf<FormViewParam>(
                recruiterSelect,
                leaderSelect,
                branchSelect,
                nameTextEdit,
                genderSingleSelect,
                birthDateDate,
                idNumberEdit,
                mobileNoEdit,
                currentMasterParam,
                backupMasterParamTextEdit,
                remarksEdit)

        // Clearing before addAll makes a repeated load replace the form instead of appending a
        // second copy.
        presenter.view.items.clear()
        presenter.view.items.addAll(formViewParams)
        presenter.view.refreshForms()

        // Enabled only after the items are installed and redrawn.
        presenter.view.binding.btnEflkCheck.isEnabled = true
    }
}
