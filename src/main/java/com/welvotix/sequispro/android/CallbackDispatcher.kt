/*
 * Routes activity results, RxJava actions, a SimpleCallback and Google Play services task
 * successes to a screen or function held in target, with the integer kind choosing the branch that
 * handles each call. Most activity-result branches share one path: check for RESULT_OK, read the
 * "parcel_data" extra, store it on the screen, set its dataChanged flag, and send a reload or
 * finish-edit intent to that screen's view model. Other branches refresh a list, update a lead,
 * attach a picked file or pass a signature back. The dispatcher keeps no state besides target and
 * kind, so the pair fixed at construction decides every later call.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import callback.SimpleCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesIntent
import com.welvotix.sequispro.android.createSalesActivity.LeadData
import com.welvotix.sequispro.android.esub.general.EsubFamilyListAdapter
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex.EsubAgentReportIndexIntent
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListAdapter
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListIntent
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListIntent
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedAdapter
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex.EsubInsuranceInfoIndexIntent
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedAdapter
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedIntent
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist.EsubInsuredFamilyListIntent
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexIntent
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexIntent
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex.EsubMedicalIndexIntent
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex.EsubPayerIndexIntent
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist.EsubPolicyHolderFamilyListIntent
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex.EsubPolicyHolderIndexIntent
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexIntent
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewSignatureViewParam
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex.EsubSOFIInsuredAgentReportIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex.EsubSOFIInsuredMedicalIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex.EsubSOFIInsuredSubIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewSignatureViewParam
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailIntent
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryIntent
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailIntent
import io.reactivex.rxjava3.functions.Action
import logging.AppLog

/**
 * Each branch casts target to one concrete type, so target must match what kind expects; a
 * mismatch shows up as a ClassCastException only when the callback fires, not when the dispatcher
 * is built. run ignores kind entirely, and call and onSuccess give their own branch only to kinds
 * 24 and 28.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<Any?>, Action, SimpleCallback, OnSuccessListener<Any?> {

    // --- ActivityResultCallback: the argument is an ActivityResult, except for kind 3,
    //     which receives the picked Uri. ---
    override fun onActivityResult(arg: Any?) {
        // Kinds without their own branch below fall to the else branch and treat target as
        // NewLeadSummaryActivity, so a kind meant for another interface would be cast that way if
        // it were registered here.
        when (kind) {
            // launchWhenStarted defers reloadList until the activity's lifecycle is at least
            // STARTED, so a result that arrives before the screen is visible again still reloads
            // once it is; cancelled results leave the list untouched.
            0 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { val t = target as SalesActListActivity; t.lifecycleScope.launchWhenStarted { t.reloadList() } } }
            1 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) {
                val t = target as ActDetailActivity
                // Init with the screen's own actId re-fetches the detail, and NeedRefreshPrev goes
                // through the same intents relay right after it, in that order.
                t.viewModel.intents.accept(ActDetailIntent.Init(t.actId))
                t.viewModel.intents.accept(ActDetailIntent.NeedRefreshPrev)
            } }
            // Unlike most kinds, resultCode is not checked here; only a missing result Intent
            // skips the update.
            2 -> run { val result = arg as ActivityResult; result.data?.also { data ->
                val longData = data.getLongExtra("result", 0L)
                val name = data.getStringExtra("name") ?: ""
                val phone = data.getStringExtra("phone") ?: ""
                val t = target as CreateSalesActivity
                t.viewModel.intents.accept(CreateSalesIntent.UpdateLead(LeadData(longData, name, phone)))
            } }
            // arg is the picked Uri rather than an ActivityResult; a null Uri, when nothing was
            // picked, ends the branch.
            3 -> run { val uri = arg as Uri?; uri?.also { selectedUri ->
                val t = target as EFLKAttachmentActivity
                // A null path from getFilePathFromUri also skips the update; otherwise the path
                // goes to the attachment currently selected on the screen through the lazily
                // created presenter.
                ActivityUtil.getFilePathFromUri(t, selectedUri)?.also { filePath ->
                    t.presenterLazy.value.updateAttachment(t.selectedAttachment, filePath)
                }
            } }
            // Kinds 8, 11, 12, 13, 14 and 16 repeat this pattern for their own index screens and
            // Reload intents.
            4 -> run { val t = target as EsubAgentReportIndexActivity; val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.also { data ->
                try {
                    val logger = AppLog.logger
                    logger.tag("kos")
                    logger.log("activityresult EsubAgentReportIndexActivity reload")
                    // t.esub is overwritten even when the extra is missing, so a result without
                    // "parcel_data" clears the screen's Esub, still sets dataChanged, and skips
                    // only the reload.
                    val esub = data.getParcelableExtra<Esub>("parcel_data")
                    t.esub = esub
                    t.dataChanged = true
                    if (esub != null) {
                        t.viewModelLazy.value.sendIntent(EsubAgentReportIndexIntent.Reload(esub))
                    }
                } catch (e: Exception) {
                    // a failed reload is ignored
                }
            } } }
            // FinishAddEdit gets the items the adapter currently shows together with the returned
            // param; recyclerView's adapter must be an EsubBeneficiaryListAdapter, since a failed
            // cast here is not caught.
            5 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.getParcelableExtra<EsubBeneficiaryViewParam>("parcel_data")?.also { param -> val t = target as EsubBeneficiaryListActivity; t.viewModel.processIntent(EsubBeneficiaryListIntent.FinishAddEdit((t.binding.recyclerView.adapter as EsubBeneficiaryListAdapter).currentList, param)) } } }
            6 -> run { val t = target as EsubErrorListActivity; val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.also { data ->
                try {
                    // As in kind 4, t.esub is replaced even with null, but dataChanged is not
                    // touched on this screen.
                    val esub = data.getParcelableExtra<Esub>("parcel_data")
                    t.esub = esub
                    if (esub != null) {
                        val listEsubError: Collection<EsubError>? = esub.listEsubError
                        // A returned Esub whose listEsubError is null or empty means no errors
                        // remain: onErrorsCleared runs and the return leaves onActivityResult,
                        // because it sits in inline lambdas, so no reload is sent. With 0 errors
                        // the screen is cleared; with 2 errors the Reload below is sent.
                        if (listEsubError == null || listEsubError.isEmpty()) {
                            // no errors left to show
                            t.onErrorsCleared()
                            return
                        }
                    }
                    // t.esub is read back after the assignment above, so a missing parcel leaves
                    // it null and no reload is sent.
                    t.esub?.also { current -> t.viewModelLazy.value.sendIntent(EsubErrorListIntent.Reload(current)) }
                } catch (e: Exception) {
                    // a failed reload is ignored
                }
            } } }
            // Same finish-edit pattern as kind 5, but param comes first in FinishAddEdit and the
            // adapter is taken from itemsList.
            7 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.getParcelableExtra<EsubInsuranceInfoAppliedViewParam>("parcel_data")?.also { param -> val t = target as EsubInsuranceInfoAppliedActivity; t.viewModel.sendIntent(EsubInsuranceInfoAppliedIntent.FinishAddEdit(param, (t.binding.itemsList.adapter as EsubInsuranceInfoAppliedAdapter).currentList)) } } }
            8 -> run { val t = target as EsubInsuranceInfoIndexActivity; val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.also { data ->
                try {
                    val logger = AppLog.logger
                    logger.tag("kos")
                    logger.log("activityresult EsubInsuranceInfoIndexActivity reload")
                    val esub = data.getParcelableExtra<Esub>("parcel_data")
                    t.esub = esub
                    t.dataChanged = true
                    if (esub != null) {
                        t.viewModelLazy.value.sendIntent(EsubInsuranceInfoIndexIntent.Reload(esub))
                    }
                } catch (e: Exception) {
                    // a failed reload is ignored
                }
            } } }
            // Mirrors kind 7 for the rejected-insurance list and its adapter.
            9 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.getParcelableExtra<EsubInsuranceInfoRejectedViewParam>("parcel_data")?.also { param -> val t = target as EsubInsuranceInfoRejectedActivity; t.viewModel.sendIntent(EsubInsuranceInfoRejectedIntent.FinishAddEdit(param, (t.binding.itemsList.adapter as EsubInsuranceInfoRejectedAdapter).currentList)) } } }
            // Returns the edited family member along with the current EsubFamilyListAdapter items;
            // the adapter cast is not caught.
            10 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.getParcelableExtra<EsubFamilyViewParam>("parcel_data")?.also { param -> val t = target as EsubInsuredFamilyListActivity; t.viewModel.sendIntent(EsubInsuredFamilyListIntent.FinishAddEdit((t.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList, param)) } } }
            11 -> run { val t = target as EsubInsuredIndexActivity; val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.also { data ->
                try {
                    val logger = AppLog.logger
                    logger.tag("kos")
                    logger.log("activityresult EsubInsuredIndexActivity reload")
                    val esub = data.getParcelableExtra<Esub>("parcel_data")
                    t.esub = esub
                    t.dataChanged = true
                    if (esub != null) {
                        t.viewModelLazy.value.sendIntent(EsubInsuredIndexIntent.Reload(esub))
                    }
                } catch (e: Exception) {
                    // a failed reload is ignored
                }
            } } }
            12 -> run { val t = target as EsubInvestmentIndexActivity; val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.also { data ->
                try {
                    val logger = AppLog.logger
                    logger.tag("kos")
                    logger.log("activityresult EsubInvestmentIndexActivity reload")
                    val esub = data.getParcelableExtra<Esub>("parcel_data")
                    t.esub = esub
                    t.dataChanged = true
                    if (esub != null) {
                        t.viewModelLazy.value.sendIntent(EsubInvestmentIndexIntent.Reload(esub))
                    }
                } catch (e: Exception) {
                    // a failed reload is ignored
                }
            } } }
            13 -> run { val t = target as EsubMedicalIndexActivity; val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.also { data ->
                try {
                    val logger = AppLog.logger
                    logger.tag("kos")
                    logger.log("activityresult EsubMedicalIndexActivity reload")
                    val esub = data.getParcelableExtra<Esub>("parcel_data")
                    t.esub = esub
                    t.dataChanged = true
                    if (esub != null) {
                        t.viewModelLazy.value.sendIntent(EsubMedicalIndexIntent.Reload(esub))
                    }
                } catch (e: Exception) {
                    // a failed reload is ignored
                }
            } } }
            14 -> run { val t = target as EsubPayerIndexActivity; val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.also { data ->
                try {
                    val logger = AppLog.logger
                    logger.tag("kos")
                    logger.log("activityresult EsubPayerIndexActivity reload")
                    val esub = data.getParcelableExtra<Esub>("parcel_data")
                    t.esub = esub
                    t.dataChanged = true
                    if (esub != null) {
                        t.viewModelLazy.value.sendIntent(EsubPayerIndexIntent.Reload(esub))
                    }
                } catch (e: Exception) {
                    // a failed reload is ignored
                }
            } } }
            // Same as kind 10 for the policy holder's family list, whose view model takes the
            // intent through handleIntent.
            15 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.getParcelableExtra<EsubFamilyViewParam>("parcel_data")?.also { param -> val t = target as EsubPolicyHolderFamilyListActivity; t.viewModel.handleIntent(EsubPolicyHolderFamilyListIntent.FinishAddEdit((t.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList, param)) } } }
            16 -> run { val t = target as EsubPolicyHolderIndexActivity; val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.also { data ->
                try {
                    val logger = AppLog.logger
                    logger.tag("kos")
                    logger.log("activityresult EsubPolicyHolderIndexActivity reload")
                    val esub = data.getParcelableExtra<Esub>("parcel_data")
                    t.esub = esub
                    t.dataChanged = true
                    if (esub != null) {
                        t.viewModelLazy.value.sendIntent(EsubPolicyHolderIndexIntent.Reload(esub))
                    }
                } catch (e: Exception) {
                    // a failed reload is ignored
                }
            } } }
            // OnSignatureDone gets the returned signature and the screen's existing viewParam; a
            // screen whose viewParam is null drops the result.
            17 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.getParcelableExtra<EsubReviewSignatureViewParam>("parcel_data")?.also { param -> val t = target as EsubReviewIndexActivity; t.viewParam?.also { prev -> t.viewModel.sendIntent(EsubReviewIndexIntent.OnSignatureDone(param, prev)) } } } }
            // A missing EsubSOFI skips the whole block, so unlike the Esub screens the previous
            // data stays in place.
            18 -> run { val t = target as EsubSOFIInsuredAgentReportIndexActivity; val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.getParcelableExtra<EsubSOFI>("parcel_data")?.also { esubSofi ->
                try {
                    val logger = AppLog.logger
                    logger.tag("kos")
                    logger.log("activityresult EsubSOFIInsuredAgentReportIndexActivity reload")
                    t.esubSofi = esubSofi
                    t.dataChanged = true
                    // A null formType still leaves esubSofi and dataChanged updated but sends no
                    // Reload.
                    t.formType?.also { formType -> t.viewModelLazy.value.sendIntent(EsubSOFIInsuredAgentReportIndexIntent.Reload(esubSofi, formType)) }
                } catch (e: Exception) {
                    // a failed reload is ignored
                }
            } } }
            19 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.getParcelableExtra<EsubFamilyViewParam>("parcel_data")?.also { param -> val t = target as EsubSOFIInsuredFamilyListActivity; t.viewModel.dispatch(EsubSOFIInsuredFamilyListIntent.FinishAddEdit((t.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList, param)) } } }
            // Same steps as kind 18 without a catch, so exceptions here reach the caller.
            20 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.getParcelableExtra<EsubSOFI>("parcel_data")?.also { esubSofi ->
                val t = target as EsubSOFIInsuredMedicalIndexActivity
                t.esubSofi = esubSofi
                t.dataChanged = true
                t.formType?.also { formType -> t.viewModelLazy.value.sendIntent(EsubSOFIInsuredMedicalIndexIntent.Reload(esubSofi, formType)) }
            } } }
            21 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.also { data ->
                val esubSofi = try {
                    val logger = AppLog.logger
                    logger.tag("kos")
                    logger.log("activityresult EsubSOFIInsuredSubIndexActivity reload")
                    data.getParcelableExtra<EsubSOFI>("parcel_data")
                } catch (e: Exception) {
                    return
                }
                val t = target as EsubSOFIInsuredSubIndexActivity
                try {
                    // keep the previous data when none was returned
                    if (esubSofi != null) {
                        t.esubSofi = esubSofi
                    }
                    // dataChanged is set and Reload sent even when nothing came back; the reload
                    // then uses the esubSofi stored earlier, and is skipped only when esubSofi or
                    // formType is null.
                    t.dataChanged = true
                    t.esubSofi?.also { current -> t.formType?.also { formType -> t.viewModelLazy.value.sendIntent(EsubSOFIInsuredSubIndexIntent.Reload(current, formType)) } }
                } catch (e: Exception) {
                    // a failed reload is ignored
                }
            } } }
            // Same as kind 17 for the SOFI review screen and its signature type.
            22 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) { result.data?.getParcelableExtra<EsubSOFIReviewSignatureViewParam>("parcel_data")?.also { param -> val t = target as EsubSOFIReviewIndexActivity; t.viewParam?.also { prev -> t.viewModel.sendIntent(EsubSOFIReviewIndexIntent.OnSignatureDone(param, prev)) } } } }
            // No result data is read; the screen reloads by the id of its own parcelData, and a
            // screen without parcelData only gets dataChanged set.
            26 -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) {
                val t = target as NewLeadDetailActivity
                t.dataChanged = true
                t.parcelData?.also { data -> t.viewModelHolder.value.dispatch(NewLeadDetailIntent.Reload(data.id)) }
            } }
            else -> run { val result = arg as ActivityResult; if (result.resultCode == Activity.RESULT_OK) {
                // Same as kind 26 for the summary screen, reloading by the id of its parcelData.
                val t = target as NewLeadSummaryActivity
                t.dataChanged = true
                t.parcelData?.also { data -> t.viewModelHolder.value.dispatch(NewLeadSummaryIntent.Reload(data.id)) }
            } }
        }
    }

    // --- SimpleCallback ---
    override fun call() {
        // Kind 24 searches on MyEFLKActivity; every other kind treats target as
        // MyTeamEFLKActivity.
        when (kind) {
            24 -> (target as MyEFLKActivity).search()
            else -> (target as MyTeamEFLKActivity).search()
        }
    }

    // --- Action: leaves the login screen for the main screen ---
    override fun run() {
        // The cast checks the type, and since target is a val it lets the next two lines use it as
        // LoginActivity with no further cast.
        target as LoginActivity
        target.startActivity(Intent(target, NewMainActivity::class.java));
        // finish after startActivity takes the login screen off the back stack, so pressing back
        // from the main screen does not return to it.
        target.finish()
    }

    // --- OnSuccessListener: forwards the result to the wrapped function ---
    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 28 and every other kind take the same path; the cast cannot check the parameter
            // type because function types are erased, so a target expecting a narrower type fails
            // only inside its own body when result does not fit.
            28 -> (target as (Any?) -> Unit).invoke(result)
            else -> (target as (Any?) -> Unit).invoke(result)
        }
    }
}
