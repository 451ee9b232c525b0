/*
 * Handlers for button taps on many screens, each written as an extension function on that screen's
 * activity. Each one does one of three things: starts another screen with an Intent carrying form
 * ids or a "parcel_data" bundle, closes the current screen, or hands the action to that screen's
 * presenter or view model. Screens that need an answer back use an activity-result launcher or
 * startActivityForResult with a request code, so the calling activity receives the outcome.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexParcelData
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityPresenter
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthIntent
import com.welvotix.sequispro.android.registererecruitment.RegisterERecruitmentPresenter
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderBundle
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderIntent
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent
import com.welvotix.sequispro.android.si.siinsured.SIInsuredIntent
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewIntent
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateBundle

/**
 * Opens the EFLK index listing the user's own forms for this formId. Calling finish() removes the
 * choose-position screen, so Back does not return to it.
 */
fun EFLKChoosePositionActivity.openMyEflkIndex() {
    val intent = Intent(this, EFLKIndexActivity::class.java)
    val parcelData =
        EFLKIndexParcelData(EFLKOwnerType.MY_EFLK, formId)
    intent.putExtra("parcel_data", parcelData)
    startActivity(intent)
    finish()
}

fun CompleteProfileActivity.openFindAgentSetting() {
    val intent = Intent(this, FindAgentSettingActivity::class.java)
    startActivity(intent)
    finish()
}

fun PrivacyPolicyActivity.closePrivacyPolicy() {
    finish()
}

fun EsubSuccessActivity.closeEsubSuccess() {
    finish()
}

fun FilePreviewActivity.closeFilePreview() {
    finish()
}

fun PdfPreviewActivity.closePdfPreview() {
    finish()
}

/**
 * The tap is reported straight to the presenter as a successful registration, and the activity
 * passes no data with it.
 */
fun RegisterERecruitmentActivity.submitRegistration() {
    (presenterLazy.value as RegisterERecruitmentPresenter).onRegisterSuccess()
}

/**
 * NEW_TASK together with CLEAR_TASK empties the whole task before login starts. Login is then the
 * only screen left, so Back leaves the app instead of returning to registration.
 */
fun RegisterERecruitmentSuccessActivity.openLogin() {
    val intent = Intent(this, LoginActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    startActivity(intent)
}

fun EsubBeneficiaryAddNewActivity.closeBeneficiaryAddNew() {
    finish()
}

fun EsubErrorListActivity.closeErrorList() {
    finishWithResult()
}

/**
 * Nothing happens while esub is null. Otherwise the current esub goes as "parcel_data", and the
 * answer comes back through investmentDirectLauncher.
 */
fun EsubInvestmentIndexActivity.openInvestmentDirect() {
    esub?.also {
        val intent = Intent(this, EsubInvestmentDirectActivity::class.java)
        intent.putExtra("parcel_data", it)
        investmentDirectLauncher.launch(intent)
    }
}

fun EsubSOFIErrorListActivity.closeSofiErrorList() {
    finishWithResult()
}

/**
 * The init intent is sent only when parcelData is set. The !! re-reads the mutable property,
 * because the null check cannot smart-cast it.
 */
fun FourBoxGrowthActivity.makeRecommendationGrowth() {
    if (parcelData != null) viewModelLazy.value.sendIntent(
        FourBoxGrowthIntent.Init(
            parcelData!!
        )
    )
}

fun SIInsuredActivity.continueInsured() {
    viewModel.dispatch(
        SIInsuredIntent.ClickContinue(
            latestSIFormData = latestSIFormData,
            fieldParams = fieldParams,
            fromSiIndex = fromSiIndex
        )
    )
}

/**
 * Both siNumber and productType must be non-null, otherwise the tap does nothing.
 */
fun SIPdfPreviewActivity.continueToEsub() {
    if (siNumber != null && productType != null)
        viewModelLazy.value.dispatch(
            SIPdfPreviewIntent.OnContinueToEsub(
                siNumber!!,
                productType!!
            )
        )
}

/**
 * The third bundle argument is always null here, and the created top-up is reported back through
 * resultLauncher.
 */
fun SIUnscheduledTopUpActivity.openCreateTopUp() {
    val intent = Intent(this, SIUnscheduledTopUpCreateActivity::class.java)
    val parcelData = SIUnscheduledTopUpCreateBundle(
        policyNumber,
        siPlanResponse,
        null,
        policyYears
    )
    intent.putExtra("parcel_data", parcelData)
    resultLauncher.launch(intent)
}

fun EFLKAddressActivity.submitAddress() {
    presenter3.submit()
}

/**
 * getBanks() is copied into a new ArrayList because putParcelableArrayListExtra accepts only
 * ArrayList. REQUEST_CREATE_BANK marks the result when it returns.
 */
fun EFLKBankActivity.openCreateBank() {
    val request = Intent(this, EFLKCreateBankActivity::class.java).apply {
        putExtra("formid", eflkForm.formId)
        putParcelableArrayListExtra(
            "listmasterbank",
            ArrayList(
                (presenter.value as EFLKBankPresenter).getBanks()
            )
        )
    }
    startActivityForResult(request, REQUEST_CREATE_BANK)
}

/**
 * The contact list is copied into an ArrayList for the same reason as the bank list, and the
 * result is tagged with REQUEST_CREATE_CONTACT.
 */
fun EFLKContactActivity.openCreateContact() {
    val request = Intent(this, EFLKCreateContactActivity::class.java).apply {
        putExtra("formid", eflkForm.formId)
        putParcelableArrayListExtra(
            "listmastercontact",
            ArrayList(
                (presenterLazy.value as EFLKContactPresenter).getContacts()
            )
        )
    }
    startActivityForResult(request, REQUEST_CREATE_CONTACT)
}

fun EFLKFamilyActivity.openCreateFamily() {
    val createFamilyIntent = Intent(this, EFLKCreateFamilyActivity::class.java).apply {
        putExtra("formid", eflkForm.formId)
    }
    startActivityForResult(createFamilyIntent, REQUEST_CREATE_FAMILY)
}

fun EFLKGeneralInfoActivity.submitGeneralInfo() {
    onSubmitClicked()
}

fun EFLKIdentityActivity.openCreateIdentity() {
    val request = Intent(this, EFLKCreateIdentityActivity::class.java).apply {
        putExtra("formid", eflkForm.formId)
        putParcelableArrayListExtra(
            "listmasteridentity",
            ArrayList(
                (presenterLazy.value as EFLKIdentityPresenter).loadIdentities()
            )
        )
        putExtra("generalinfo", eflkForm.generalInfo)
        // Identity type 10 is passed on as the e-KTP identity.
        val identityEktp =
            eflkForm.listIdentity.firstOrNull { it.type == 10L }
        // Only the first matching identity is sent. If none matches, the "identity_ektp" extra is
        // left out entirely.
        identityEktp?.also { putExtra("identity_ektp", identityEktp) }
    }

    startActivityForResult(request, CreateRequestCode)
}

fun EFLKOtherActivity.submitOther() {
    onSubmitClicked()
}

fun EFLKWorkActivity.openCreateWork() {
    val request = Intent(this, EFLKCreateWorkActivity::class.java).apply {
        putExtra("formid", eflkForm.formId)
    }
    startActivityForResult(request, REQUEST_CREATE_WORK)
}

fun CreateEFLKActivity.saveEflkDraft() {
    (presenter.value as CreateEFLKPresenter).saveDraft(bundleData)
}

/**
 * Every extra that started this screen is forwarded to CreateEFLKActivity. RESULT_OK is set before
 * finish() so the caller sees success.
 */
fun CreateEFLKInfoActivity.openCreateEflk() {
    val intent = Intent(this, CreateEFLKActivity::class.java)
    intent.apply {
        // The qualified this@openCreateEflk is required: inside apply, a plain intent would name
        // the local new Intent, not the one that launched this activity.
        this@openCreateEflk.intent?.extras?.also {
            putExtras(it)
        }
    }
    startActivity(intent)
    setResult(RESULT_OK)
    finish()
}

/**
 * The launch happens inside apply, so the built intent goes straight to editRiderLauncher, and the
 * rider result returns there.
 */
fun SIRiderListActivity.openAvailableRider() {
    val params = SIAvailableRiderBundle(
        siNumber = siNumber,
        productType = productType,
    )
    Intent(this, SIAvailableRiderActivity::class.java).apply {
        putExtra("parcel_data", params)
        editRiderLauncher.launch(this)
    }
}

/**
 * Only the first selected adapter item counts. If nothing is selected, riderInfoData is null and
 * the view model receives that null.
 */
fun SIAvailableRiderActivity.continueWithSelectedRider() {
    val viewModel = viewModelLazy.value
    viewModel.dispatch(
        SIAvailableRiderIntent.ClickContinue(
            riderInfoData = adapter.currentList.firstOrNull {
                it.isSelected
            }?.riderInfo,
            siNumber = siNumber,
            productType = productType,
        )
    )
}

/**
 * Every editing value held by the activity is sent in one save intent, and the view model handles
 * saving.
 */
fun SICreateEditRiderActivity.saveRider() {
    viewModelLazy.value.dispatch(
        SICreateEditRiderIntent.ClickSave(
            riderInfo = riderInfo,
            fields = fields,
            editFlag = editFlag,
            siNumber = siNumber,
            productType = productType,
            riderForm = riderForm,
        )
    )
}
