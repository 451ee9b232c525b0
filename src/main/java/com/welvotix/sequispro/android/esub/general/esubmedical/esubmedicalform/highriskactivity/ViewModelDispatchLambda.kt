/*
 * Implements a shared one-argument function whose case index picks one of several unrelated
 * behaviours, casting target and argument to whatever that case needs. Most cases run a view
 * model's form verifier over a field list and a state map. Two cases check a date against a
 * maximum, four cases add items to a lazy list scope, and one case builds a payment web view.
 * Every branch casts without checking, so the input, target and argument types must match the
 * chosen case, or a ClassCastException is thrown. The result is whatever the chosen call returns.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

import android.content.Context
import android.webkit.WebView

import com.welvotix.sequispro.android.SalesActListActivityGetSalesActContext1
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod.EsubMedicalWaitingPeriodViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain.EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation.EsubSOFIInsuredAgentReportCancellationViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting.EsubSOFIInsuredAgentReportDirectMeetingViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile.EsubSOFIInsuredAgentReportDomicileViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate.EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer.EsubSOFIInsuredAgentReportIncorrectAnswerViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth.EsubSOFIInsuredAgentReportMindBodyHealthViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident.EsubSOFIInsuredMedicalAccidentViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease.EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease.EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability.EsubSOFIInsuredMedicalDisabilityViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor.EsubSOFIInsuredMedicalDoctorViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease.EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health.EsubSOFIInsuredMedicalHealthViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker.EsubSOFIInsuredMedicalHeavySmokerViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity.EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth.EsubSOFIInsuredMedicalPrematureBirthViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion.EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadViewModelImpl
import com.welvotix.sequispro.android.payment.PaymentChromeClient
import com.welvotix.sequispro.android.payment.PaymentMethodItems2
import com.welvotix.sequispro.android.payment.PaymentMethodItems3
import com.welvotix.sequispro.android.payment.PaymentState
import com.welvotix.sequispro.android.payment.PaymentWebViewClient
import com.welvotix.sequispro.android.premiumDue.PremiumDueItems2
import com.welvotix.sequispro.android.premiumDue.PremiumDueItems3
import com.welvotix.sequispro.android.premiumDue.PremiumDueState
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByState
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.SortByDialogItems2
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.SortByDialogItems3
import com.welvotix.sequispro.android.registererecruitment.RegisterERecruitmentPresenterImpl
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListItems2
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListItems3
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListState

import org.joda.time.LocalDate

/**
 * Shared one-argument callback; [caseIndex] selects which form verification,
 * list rendering or web view setup runs for the given [target] and [argument].
 */
class ViewModelDispatchLambda(
    val caseIndex: Int,
    val target: Any,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Branches match the exact integer. Any index not listed, including negative ones, falls
     * through to the else branch and renders the upcoming activity list.
     */
    override operator fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            // This case calls verifyMap with the state map first and the field list second, and
            // passes no boolean flag, unlike the verifyListMap cases that follow.
            0 -> {
                val viewModel = target as EsubMedicalHighRiskActivityViewModelImpl
                // Generic parameters are erased, so this cast checks only that the input is a
                // HashMap. Wrong key or value types are not caught here.
                val state = input as HashMap<String, Any?>
                val fields = argument as List<*>
                viewModel.formVerifierUsecase.verifyMap(state, fields)
            }

            // Case 1 reaches the verifier through formVerifier, while the later verifyListMap
            // cases use formVerifierUsecase. All of them pass the field list first, the state map
            // second and true third.
            1 -> {
                val viewModel = target as EsubMedicalWaitingPeriodViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                // The result of verifyListMap is returned unchanged as the callback's result.
                viewModel.formVerifier.verifyListMap(fields, state, true)
            }

            // Cases 2 to 9 cast target to the agent report form view models. Cases 10 to 22 cast
            // it to the insured medical form view models. Apart from case 20, they differ only in
            // that cast.
            2 -> {
                val viewModel = target as EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            3 -> {
                val viewModel = target as EsubSOFIInsuredAgentReportCancellationViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            4 -> {
                val viewModel = target as EsubSOFIInsuredAgentReportDirectMeetingViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            5 -> {
                val viewModel = target as EsubSOFIInsuredAgentReportDomicileViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            6 -> {
                val viewModel = target as EsubSOFIInsuredAgentReportExaminedDataViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            // Like its neighbours, this case fails with a ClassCastException if target is any
            // other view model type, even one with the same verifier.
            7 -> {
                val viewModel = target as EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            8 -> {
                val viewModel = target as EsubSOFIInsuredAgentReportIncorrectAnswerViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            9 -> {
                val viewModel = target as EsubSOFIInsuredAgentReportMindBodyHealthViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            10 -> {
                val viewModel = target as EsubSOFIInsuredMedicalAccidentViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            11 -> {
                val viewModel = target as EsubSOFIInsuredMedicalBMISViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            12 -> {
                val viewModel = target as EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            13 -> {
                val viewModel = target as EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            14 -> {
                val viewModel = target as EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            // Adding another form here means taking an unused index and matching the caller to it.
            // Renumbering an existing case would send its callers to the wrong branch.
            15 -> {
                val viewModel = target as EsubSOFIInsuredMedicalDisabilityViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            16 -> {
                val viewModel = target as EsubSOFIInsuredMedicalDoctorViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            17 -> {
                val viewModel = target as EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            18 -> {
                val viewModel = target as EsubSOFIInsuredMedicalHealthViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            19 -> {
                val viewModel = target as EsubSOFIInsuredMedicalHeavySmokerViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            // Case 20 uses the same verifyMap call order as case 0, not the verifyListMap pattern
            // of the cases around it.
            20 -> {
                val viewModel = target as EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl
                val state = input as HashMap<String, Any?>
                val fields = argument as List<*>
                viewModel.formVerifierUsecase.verifyMap(state, fields)
            }

            21 -> {
                val viewModel = target as EsubSOFIInsuredMedicalPrematureBirthViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            22 -> {
                val viewModel = target as EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl
                val fields = argument as List<*>
                val state = input as HashMap<String, Any?>
                viewModel.formVerifierUsecase.verifyListMap(fields, state, true)
            }

            // The input may be null, so a cleared date still reaches the verifier. The argument is
            // cast to a non-null LocalDate, so a null maximum throws here.
            23 -> {
                val viewModel = target as CreateEditLeadViewModelImpl
                val item = input as LocalDate?
                val maxDate = argument as LocalDate
                // canBeEmpty is passed as false, while case 28 leaves that parameter at its
                // default. The error text is the string resource with this id from the view
                // model's resource use case.
                viewModel.formVerifierUsecase.verifyDateDefaults(
                    value = item,
                    errorMessage = viewModel.resourceUsecase.getString(2132017397),
                    canBeEmpty = false,
                    maxDate = maxDate
                )
            }

            // The input is the lazy list scope, the target is the payment state, and the argument
            // is an Int-to-Int function handed to each item's content.
            24 -> {
                val scope = input as LazyListScope
                val paymentState = target as PaymentState
                // Erasure means this cast checks only that the argument is a one-argument
                // function. The Int types are not checked until the function is called.
                val pagerState = argument as Function1<Int, Int>
                // The item count is read once from the list as it is now. Items added later appear
                // only when this branch runs again.
                val paymentMethodList = paymentState.dataNasabah.items
                val paymentMethodListSize = paymentMethodList.size
                // With a null key, Compose keys each item by its position, so reordering the list
                // matches items by index rather than by identity.
                scope.items(
                    count = paymentMethodListSize,
                    key = null,
                    contentType = { index: Int ->
                        PaymentMethodItems2(paymentMethodList).invoke(
                            index
                        )
                    },
                    itemContent = ComposableLambdaImpl(
                        -1091073711,
                        true,
                        PaymentMethodItems3(paymentMethodList, pagerState, paymentState)
                    )
                )
            }

            // The input is the Android context, the target is a no-argument callback given to the
            // web view client, and the argument is the payment state that supplies the URL.
            25 -> {
                val context = input as Context
                val state = target as Function0<Unit>
                val paymentState = argument as PaymentState
                val webView = WebView(context)
                webView.webChromeClient = PaymentChromeClient()
                val newWebViewClient = PaymentWebViewClient(state)
                webView.settings.javaScriptEnabled = true
                // Turning on multiple-window support means new-window requests go through the
                // WebChromeClient set above.
                webView.settings.setSupportMultipleWindows(true)
                val data = paymentState.selectedPaymentOptionsV2
                // Any link in the chain may be null. If one is, the URL falls back to an empty
                // string instead of throwing.
                val url = data?.methodDetail?.methodInfo?.url ?: ""
                webView.loadUrl(url)
                webView.webViewClient = newWebViewClient
                // A new WebView is built on every call, so each invocation of this branch returns
                // a separate view.
                webView
            }

            // Follows the same rendering pattern as case 24 over the premium due list. The
            // no-argument callback from argument is forwarded to each item's content along with
            // the state.
            26 -> {
                val scope = input as LazyListScope
                val premiumDueState = target as PremiumDueState
                val state = argument as Function0<Unit>

                val listPremiumDue = premiumDueState.premiumDue
                // The size is captured once, so the count passed to items and the list held by the
                // helpers come from the same snapshot.
                val listPremiumDueSize = listPremiumDue.size

                scope.items(
                    count = listPremiumDueSize,
                    key = null,
                    contentType = { index: Int ->
                        PremiumDueItems2(listPremiumDue).invoke(
                            index
                        )
                    },
                    itemContent = ComposableLambdaImpl(
                        -1091073711,
                        true,
                        PremiumDueItems3(listPremiumDue, premiumDueState, state)
                    )
                )
            }

            // Renders one item per header in the sort-by state. Each item's content receives the
            // dialog passed as argument.
            27 -> {
                val scope = input as LazyListScope
                val sortByDialogState = target as PresalesActivityMonitoringIndexSortByState
                val state = argument as PresalesActivityMonitoringIndexSortByDialog

                val listHeader = sortByDialogState.listHeaderItem
                val listHeaderSize = listHeader.size

                scope.items(
                    count = listHeaderSize,
                    key = null,
                    contentType = { index: Int ->
                        SortByDialogItems2(listHeader).invoke(
                            index
                        )
                    },
                    itemContent = ComposableLambdaImpl(
                        -1091073711,
                        true,
                        SortByDialogItems3(listHeader, state)
                    )
                )
            }

            // Same date check as case 23, but the target is the presenter and no canBeEmpty is
            // passed. The verifier's default for that parameter applies.
            28 -> {
                val viewModel = target as RegisterERecruitmentPresenterImpl
                val item = input as LocalDate?
                val maxDate = argument as LocalDate
                // The error text comes from the same string resource id as case 23, read through
                // the presenter's resource use case.
                viewModel.formVerifierUsecase.verifyDateDefaults(
                    value = item,
                    errorMessage = viewModel.resourceUsecase.getString(2132017397),
                    maxDate = maxDate
                )
            }

            else -> {
                // Renders the upcoming activity list. Unlike the other list cases, the item
                // content also receives the list size captured below.
                val scope = input as LazyListScope
                val activityListState = target as ActivityListState
                val state = argument as SalesActListActivityGetSalesActContext1

                val listUpcoming = activityListState.listUpcoming
                val listUpcomingSize = listUpcoming.size

                // As in the other list cases, items are keyed by position because the key is null.
                scope.items(
                    count = listUpcomingSize,
                    key = null,
                    contentType = { index: Int ->
                        ActivityListItems2(listUpcoming).invoke(
                            index
                        )
                    },
                    itemContent = ComposableLambdaImpl(
                        -1091073711,
                        true,
                        ActivityListItems3(listUpcoming, state, listUpcomingSize)
                    )
                )
            }
        }
    }
}
