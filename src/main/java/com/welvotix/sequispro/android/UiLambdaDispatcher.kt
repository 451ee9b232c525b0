/*
 * Routes many unrelated screen callbacks through one function object. Each instance pairs a
 * captured target with a branch number, and invoke picks that branch's code and casts both its
 * single argument and the target to the types that branch expects. The branches fill Compose lazy
 * lists, build a WebView around a contest description, and map paging load states onto empty,
 * error and loading views. Others forward form and dialog results to view models, open links with
 * tracking, copy to the clipboard, draw a ringed circle, launch a detail screen and register the
 * application's Koin modules. No state lives here beyond the target and branch; every branch reads
 * and writes state held by its target.
 */
package com.welvotix.sequispro.android

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.welvotix.sequispro.android.aep.AEPModule
import com.welvotix.sequispro.android.calculator.CalculatorModule
import com.welvotix.sequispro.android.contest.contestState
import com.welvotix.sequispro.android.contest.GetContestDetailResponse
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.koin.activity.chooseLocationModule
import com.welvotix.sequispro.android.core.koin.activity.chooseSearchModule
import com.welvotix.sequispro.android.core.koin.activity.createEflkModule
import com.welvotix.sequispro.android.core.koin.activity.createEditLeadModule
import com.welvotix.sequispro.android.core.koin.activity.eflkAddressModule
import com.welvotix.sequispro.android.core.koin.activity.eflkAttachmentModule
import com.welvotix.sequispro.android.core.koin.activity.eflkBankModule
import com.welvotix.sequispro.android.core.koin.activity.eflkChoosePositionModule
import com.welvotix.sequispro.android.core.koin.activity.eflkContactModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateAddressModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateBankModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateContactModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateFamilyModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateIdentityModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateWorkModule
import com.welvotix.sequispro.android.core.koin.activity.eflkFamilyModule
import com.welvotix.sequispro.android.core.koin.activity.eflkGeneralInfoModule
import com.welvotix.sequispro.android.core.koin.activity.eflkHistoryModule
import com.welvotix.sequispro.android.core.koin.activity.eflkIdentityModule
import com.welvotix.sequispro.android.core.koin.activity.eflkIndexModule
import com.welvotix.sequispro.android.core.koin.activity.eflkOtherModule
import com.welvotix.sequispro.android.core.koin.activity.eflkResendEmailModule
import com.welvotix.sequispro.android.core.koin.activity.eflkWorkModule
import com.welvotix.sequispro.android.core.koin.activity.erecruitmentMonitoringModule
import com.welvotix.sequispro.android.core.koin.activity.esubModule
import com.welvotix.sequispro.android.core.koin.activity.esubSofiModule
import com.welvotix.sequispro.android.core.koin.activity.findAgentSettingModule
import com.welvotix.sequispro.android.core.koin.activity.findLeadModule
import com.welvotix.sequispro.android.core.koin.activity.fourBoxModule
import com.welvotix.sequispro.android.core.koin.activity.launcherModule
import com.welvotix.sequispro.android.core.koin.activity.leadBirthdayModule
import com.welvotix.sequispro.android.core.koin.activity.leadDetailModule
import com.welvotix.sequispro.android.core.koin.activity.leadListModule
import com.welvotix.sequispro.android.core.koin.activity.loginModule
import com.welvotix.sequispro.android.core.koin.activity.monitoringModule
import com.welvotix.sequispro.android.core.koin.activity.myEflkModule
import com.welvotix.sequispro.android.core.koin.activity.myMviModule
import com.welvotix.sequispro.android.core.koin.activity.myTeamEflkModule
import com.welvotix.sequispro.android.core.koin.activity.newLeadModule
import com.welvotix.sequispro.android.core.koin.activity.newMainModule
import com.welvotix.sequispro.android.core.koin.activity.notificationModule
import com.welvotix.sequispro.android.core.koin.activity.pdfPreviewModule
import com.welvotix.sequispro.android.core.koin.activity.phonebookListModule
import com.welvotix.sequispro.android.core.koin.activity.registerERecruitmentModule
import com.welvotix.sequispro.android.core.koin.activity.salesMonitoringModule
import com.welvotix.sequispro.android.core.koin.activity.searchCityModule
import com.welvotix.sequispro.android.core.koin.activity.searchLocationModule
import com.welvotix.sequispro.android.core.koin.activity.searchProvinceModule
import com.welvotix.sequispro.android.core.koin.activity.siAvailableRiderModule
import com.welvotix.sequispro.android.core.koin.activity.siChoosePlanModule
import com.welvotix.sequispro.android.core.koin.activity.siCreateEditRiderModule
import com.welvotix.sequispro.android.core.koin.activity.siCurrencyProductTypeModule
import com.welvotix.sequispro.android.core.koin.activity.siIndexModule
import com.welvotix.sequispro.android.core.koin.activity.siInsuredModule
import com.welvotix.sequispro.android.core.koin.activity.siInvestmentFundModule
import com.welvotix.sequispro.android.core.koin.activity.siListModule
import com.welvotix.sequispro.android.core.koin.activity.siPassFormModule
import com.welvotix.sequispro.android.core.koin.activity.siPdfPreviewModule
import com.welvotix.sequispro.android.core.koin.activity.siPolicyHolderModule
import com.welvotix.sequispro.android.core.koin.activity.siProductInfoModule
import com.welvotix.sequispro.android.core.koin.activity.siRiderListModule
import com.welvotix.sequispro.android.core.koin.activity.siUnscheduledTopUpCreateModule
import com.welvotix.sequispro.android.core.koin.activity.siUnscheduledTopUpModule
import com.welvotix.sequispro.android.core.koin.activity.siWithdrawalCreateModule
import com.welvotix.sequispro.android.core.koin.activity.siWithdrawalModule
import com.welvotix.sequispro.android.core.koin.activity.uxCamModule
import com.welvotix.sequispro.android.core.koin.app.coreUsecaseModule
import com.welvotix.sequispro.android.core.koin.app.databaseGatewayModule
import com.welvotix.sequispro.android.core.koin.app.databaseModule
import com.welvotix.sequispro.android.core.koin.app.generalGatewayModule
import com.welvotix.sequispro.android.core.koin.app.networkGatewayModule
import com.welvotix.sequispro.android.core.koin.app.serverModule
import com.welvotix.sequispro.android.core.koin.app.widgetModule
import com.welvotix.sequispro.android.core.koin.fragment.activeModule
import com.welvotix.sequispro.android.core.koin.fragment.choosePhoneCountryModule
import com.welvotix.sequispro.android.core.koin.fragment.streamModule
import com.welvotix.sequispro.android.core.koin.service.firebaseMessagingModule
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesActModule
import com.welvotix.sequispro.android.erecruitment.ErecruitmentModule
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormIntent
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormIntent
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailIntent
import com.welvotix.sequispro.android.fourboxplus.fourBoxPlusConfig
import com.welvotix.sequispro.android.incomestatement.incomeStatementModule
import com.welvotix.sequispro.android.lead.LeadModule
import com.welvotix.sequispro.android.leaderboard.leaderboardModule
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexState
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressIntent
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressState
import com.welvotix.sequispro.android.payment.PaymentChromeClient
import com.welvotix.sequispro.android.payment.PaymentModule
import com.welvotix.sequispro.android.polisDetail.PolisDetailModule
import com.welvotix.sequispro.android.polisList.PolisListModule
import com.welvotix.sequispro.android.premiumDue.PremiumDueModule
import com.welvotix.sequispro.android.presalesactivitymonitoring.activityMonitoringModule
import com.welvotix.sequispro.android.salesActivity.SalesActModule
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexData
import com.welvotix.sequispro.android.sqbox.SQBoxDetailState
import com.welvotix.sequispro.android.sqbox.SQBoxModule
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.widget.MonitoringListFunnel
import com.welvotix.sequispro.android.theme.widget.MonitoringListPieChart
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartVertical
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Acts as a one-argument function whose behaviour is fixed at construction by the pair of target
 * and branch. A branch must always be built with a target of the type that branch casts to, or
 * every call throws ClassCastException.
 */
class UiLambdaDispatcher(
    val target: Any?,
    val branch: Int,
) : Function1<Any?, Any?> {
    /**
     * Casts arg to the type the selected branch expects, so a null or wrongly typed argument makes
     * that cast throw before any work is done. Every branch returns Unit except branch 1, which
     * returns the WebView it builds for the caller to place on screen.
     */
    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> {
                // Fills a lazy list for the sales monitoring index; the order of the item calls
                // below is the order on screen, alternating a title entry with the content entry
                // it heads.
                val scope = arg as LazyListScope
                // One modifier is shared by every content entry: full width with 24 dp at start
                // and end. Title entries are prebuilt composable singletons and do not use it.
                val modifier = Modifier.fillMaxWidth(1.0F).padding(start = 24.dp, end = 24.dp)
                val data = target as SalesMonitoringIndexData
                scope.item(content = `ComposableSingletons$SalesMonitoringIndexActivityKt`.onlineLeadConversionTitle)
                // Each content lambda captures data, so the entries show whatever the
                // SalesMonitoringIndexData passed as target held when this branch ran; moving a
                // section means moving its title call and content call together.
                scope.item { SalesMonitoringOnlineLeadConversion(modifier, data.onlineLeadConversion) }
                scope.item(content = `ComposableSingletons$SalesMonitoringIndexActivityKt`.policyInforceConversionTitle)
                scope.item { MonitoringListFunnel(modifier, data.policyInforceConversion) }
                scope.item(content = `ComposableSingletons$SalesMonitoringIndexActivityKt`.salesIllustrationTitle)
                scope.item { MonitoringListPieChart(modifier, data.salesIllustrationDetail) }
                scope.item(content = `ComposableSingletons$SalesMonitoringIndexActivityKt`.spajTitle)
                scope.item { MonitoringListPieChart(modifier, data.spajDetail) }
                scope.item(content = `ComposableSingletons$SalesMonitoringIndexActivityKt`.policyStatusTitle)
                scope.item { MonitoringPieChartVertical(modifier, data.policyStatus) }
                // The spacer is added last, so it always sits below the policy status section at
                // the end of the list.
                scope.item(content = `ComposableSingletons$SalesMonitoringIndexActivityKt`.bottomSpacer)
                return Unit
            }
            1 -> {
                val context = arg as Context
                // A new WebView is created on every call and handed back through the return value,
                // so nothing here keeps a reference to it after the branch ends.
                val webView = WebView(context)

                webView.webChromeClient = PaymentChromeClient()
                // JavaScript is switched on so scripts inside the contest description run in the
                // page.
                webView.settings.javaScriptEnabled = true
                // With multiple windows supported, a page's request to open a new window goes to
                // the PaymentChromeClient set above instead of loading in this same view.
                webView.settings.setSupportMultipleWindows(true)
                webView.setBackgroundColor(p0.u_2.f.hashCode())
                // Cached resources are used whenever present, even if stale, and the network is
                // contacted only when nothing is cached.
                webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                // Draws the view into a hardware layer, which the system composites rather than
                // redrawing the view's content each frame.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

                // Builds a complete HTML page: a fixed head with a viewport and a style block for
                // body text, bold weight and list indent, then the description as the body. A null
                // description becomes an empty string, so the page renders blank rather than
                // showing the word null.
                val content = StringBuilder()
                    .append("""<html>
<head>
    <meta content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no"
          name="viewport"/>
    <style>
                body {
                font-family: "Mukta";
                    font-size: 17px;
                    line-height: 22px;
                    color: #212121;
                    margin: 0px 0px 0px 0px;
                }
                strong {
                    font-weight: 600;
                }
                ol {
                    padding-left: 24px;
                }
                ul {
                    padding-left: 24px;
                }
            </style>
</head>
<body>
""")
                    .append((target as GetContestDetailResponse).getDescription() ?: "")
                    .append("\n</body>\n</html>\n")
                    .toString()

                // The page goes in as Base64 with the base64 encoding argument, so characters such
                // as # or % in the description are not read as URL syntax. The text is encoded
                // from its UTF-8 bytes to match the charset named in the MIME type, which keeps
                // non-ASCII text intact.
                webView.loadData(
                    Base64.encodeToString(content.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
                    "text/html;charset=UTF-8",
                    "base64",
                )
                return webView
            }
            2 -> {
                // Maps a paging load-state update onto the history screen's empty, error and
                // loading views. All three are hidden first, so after each update at most one of
                // them is visible.
                val combinedState = arg as CombinedLoadStates
                val activity = target as EFLKHistoryActivity

                activity.binding.empty.setVisibility(View.GONE)
                activity.binding.error.setVisibility(View.GONE)
                activity.binding.loadinglayout.setVisibility(View.GONE)
                val refresh = combinedState.refresh
                // A failed refresh shows only the error view and skips the empty check entirely,
                // so a load failure is never reported as an empty list.
                if (refresh is LoadState.Error) {
                    activity.binding.error.setVisibility(View.VISIBLE)
                } else {
                    // Emptiness is judged only when refresh, append and prepend are all idle.
                    // While any page is still loading, a list holding only dividers is not yet
                    // shown as empty.
                    if (refresh is LoadState.NotLoading &&
                        combinedState.append is LoadState.NotLoading &&
                        combinedState.prepend is LoadState.NotLoading
                    ) {
                        // The list counts as empty when it holds nothing but divider rows.
                        var isEmpty = true
                        // Example: rows typed header divider, data row, footer divider stop the
                        // loop at index 1 with isEmpty false. An adapter with zero rows skips the
                        // loop, leaves isEmpty true and shows the empty view.
                        val itemCount = activity.pagingAdapter.getItemCount()
                        var i = 0
                        while (i < itemCount) {
                            val itemViewType = activity.pagingAdapter.getItemViewType(i)
                            if (itemViewType != activity.headerDivider.getLayoutId() &&
                                itemViewType != activity.footerDivider.getLayoutId()
                            ) {
                                isEmpty = false
                                break
                            }
                            i++
                        }
                        // Returning here skips the loading check below; that check could not match
                        // anyway, since refresh was just found to be NotLoading.
                        if (isEmpty) {
                            activity.binding.empty.setVisibility(View.VISIBLE)
                            return Unit
                        }
                    }
                    // Reached when refresh is Loading or when an idle list has real rows. Only the
                    // first case shows the loading view, so a list with content leaves all three
                    // views hidden.
                    if (refresh is LoadState.Loading) {
                        activity.binding.loadinglayout.setVisibility(View.VISIBLE)
                    }
                }
                return Unit
            }
            3 -> {
                // Receives the edited Esub from the agent report form and passes it to the view
                // model together with the activity's stored Esub, so the intent carries both old
                // and new values.
                val esub = arg as Esub

                val activity = target as EsubAgentReportFormActivity
                // If the activity holds no Esub yet, nothing is dispatched and the incoming value
                // is dropped; the callback still returns Unit.
                val currentEsub = activity.esub ?: return Unit

                val viewModel = activity.viewModel.value
                val formTypes = activity.formTypes
                val binding = activity.binding
                // Form types, the index from getCurrentItem and the back flag are all read at the
                // moment the result arrives, so the intent reflects the activity's state at that
                // time, not when this dispatcher was created.
                viewModel.dispatch(
                    EsubAgentReportFormIntent.CurrentFormVerified(
                        oldEsub = currentEsub,
                        newEsub = esub,
                        formTypes = formTypes,
                        formPosition = binding.g.getCurrentItem(),
                        allowBack = activity.canGoBack,
                    ),
                )
                return Unit
            }
            4 -> {
                // Same flow as the agent report branch, but for the medical form: the view model
                // is read from formViewModel, the call is dispatchIntent, and isEditable is passed
                // where the other branch passes a back flag.
                val esub = arg as Esub

                val activity = target as EsubMedicalFormActivity
                // Without a stored Esub the edited one is dropped and no intent is sent.
                val currentEsub = activity.esub ?: return Unit

                val viewModel = activity.formViewModel.value
                val formTypes = activity.formTypes
                val binding = activity.binding
                viewModel.dispatchIntent(
                    EsubMedicalFormIntent.CurrentFormVerified(
                        oldEsub = currentEsub,
                        newEsub = esub,
                        formTypes = formTypes,
                        formPosition = binding.g.getCurrentItem(),
                        isEditable = activity.isEditable,
                    ),
                )
                return Unit
            }
            5 -> {
                // SOFI variant of the agent report flow; it carries the activity's current form
                // type alongside the whole formTypeList.
                val esubSOFI = arg as EsubSOFI

                val activity = target as EsubSOFIInsuredAgentReportFormActivity
                // Both the stored EsubSOFI and the current form type must be present; if either is
                // null the branch returns before reading the view model, and nothing is
                // dispatched.
                val currentEsubSOFI = activity.esubSOFI ?: return Unit
                val formType = activity.formType ?: return Unit

                val viewModel = activity.viewModel.value
                val formTypeList = activity.formTypeList
                val binding = activity.binding
                viewModel.dispatch(
                    EsubSOFIInsuredAgentReportFormIntent.CurrentFormVerified(
                        oldEsubSOFI = currentEsubSOFI,
                        newEsubSOFI = esubSOFI,
                        currentFormType = formType,
                        formTypeList = formTypeList,
                        formPosition = binding.g.getCurrentItem(),
                        allowBack = activity.backEnabled,
                    ),
                )
                return Unit
            }
            6 -> {
                // SOFI medical form variant. It is built like the SOFI agent report branch but
                // passes insuredFormType and takes its back flag from backAllowed.
                val esubSOFI = arg as EsubSOFI

                val activity = target as EsubSOFIInsuredMedicalFormActivity
                // A null stored EsubSOFI or a null insuredFormType ends the branch early, and the
                // edited value is not sent.
                val currentEsubSOFI = activity.esubSOFI ?: return Unit
                val insuredFormType = activity.insuredFormType ?: return Unit

                val viewModel = activity.viewModel.value
                val formTypeList = activity.formTypeList
                val binding = activity.binding
                viewModel.dispatch(
                    EsubSOFIInsuredMedicalFormIntent.CurrentFormVerified(
                        oldEsubSOFI = currentEsubSOFI,
                        newEsubSOFI = esubSOFI,
                        insuredFormType = insuredFormType,
                        formTypeList = formTypeList,
                        formPosition = binding.g.getCurrentItem(),
                        allowBack = activity.backAllowed,
                    ),
                )
                return Unit
            }
            7 -> {
                // Receives the reason text from the reject dialog and sends it with the lead
                // request id as a RejectDialogSubmit intent.
                val reason = arg as String

                val activity = target as FindLeadDetailActivity

                // The request id comes from the activity's parcel data; when that is null the
                // reason is silently dropped and no intent is sent.
                activity.parcelData?.let { parcelData ->
                    activity.viewModel.dispatch(
                        FindLeadDetailIntent.RejectDialogSubmit(
                            requestId = parcelData.leadRequestId,
                            reason = reason,
                        ),
                    )
                }
                return Unit
            }
            8 -> {
                // The flag tells which contact button was pressed: true records the label
                // whatsapp, false records call. The category and screen values sent with it are
                // fixed.
                val isWa = arg as Boolean

                val label = if (isWa) "whatsapp" else "call"

                val activity = target as LeadBirthdayActivity
                activity.getTrackerUsecase().trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to label,
                        TrackerParamKey.EVENTCATEGORY to "bithday-list",
                        TrackerParamKey.SCREENCATEGORY to "bithday",
                        TrackerParamKey.SCREENSUBCATEGORY to "list",
                    ),
                )
                return Unit
            }
            9 -> {
                val combinedState = arg as CombinedLoadStates
                // Same load-state mapping as the history branch, for the lead list, with one
                // addition: the swipe-to-refresh control is re-enabled at the start of every
                // update.
                val activity = target as LeadListActivity

                activity.binding.error.setVisibility(View.GONE)
                activity.binding.empty.setVisibility(View.GONE)
                activity.binding.loadinglayout.setVisibility(View.GONE)
                activity.binding.swipeRefreshLayout.setEnabled(true)
                val refresh = combinedState.refresh
                if (refresh is LoadState.Error) {
                    activity.binding.error.setVisibility(View.VISIBLE)
                    // While the error view shows, swipe refresh stays disabled until the next
                    // update turns it back on.
                    activity.binding.swipeRefreshLayout.setEnabled(false)
                } else {
                    if (refresh is LoadState.NotLoading &&
                        combinedState.append is LoadState.NotLoading &&
                        combinedState.prepend is LoadState.NotLoading
                    ) {
                        // The list counts as empty when it holds nothing but divider rows.
                        var isEmpty = true
                        // Here the two divider view types are dividerPrimary and dividerSecondary.
                        // For example, a single row of type dividerPrimary still counts as empty.
                        val itemCount = activity.adapter.getItemCount()
                        var i = 0
                        while (i < itemCount) {
                            val itemViewType = activity.adapter.getItemViewType(i)
                            if (itemViewType != activity.dividerPrimary.getLayoutId() &&
                                itemViewType != activity.dividerSecondary.getLayoutId()
                            ) {
                                isEmpty = false
                                break
                            }
                            i++
                        }
                        if (isEmpty) {
                            activity.binding.empty.setVisibility(View.VISIBLE)
                            return Unit
                        }
                    }
                    // A refresh in progress shows the loading view and also disables swipe refresh
                    // for as long as that state lasts.
                    if (refresh is LoadState.Loading) {
                        activity.binding.loadinglayout.setVisibility(View.VISIBLE)
                        activity.binding.swipeRefreshLayout.setEnabled(false)
                    }
                }
                return Unit
            }
            10 -> {
                val scope = arg as LazyListScope
                // Adds one indexed item per region from the leaderboard response held in the
                // ShowData state passed as target.
                val showData = target as LeaderboardIndexState.LeaderboardIndexInitState.LeaderboardIndexDataState.ShowData
                // A null region list is replaced by an empty one, so the scope gets no items
                // rather than throwing.
                val list = showData.getLeaderboardListResponse.regions ?: emptyList()
                // itemsIndexed numbers entries from 0, so the first region is drawn with index 0.
                scope.itemsIndexed(list) { index, region ->
                    LeaderboardRegionItem(index, region)
                }
                return Unit
            }
            11 -> {
                val combinedState = arg as CombinedLoadStates
                // Load-state mapping for the personal EFLK list; unlike the lead list branch it
                // has no swipe refresh to toggle.
                val activity = target as MyEFLKActivity

                activity.binding.empty.setVisibility(View.GONE)
                activity.binding.error.setVisibility(View.GONE)
                activity.binding.loadinglayout.setVisibility(View.GONE)
                val refresh = combinedState.refresh
                if (refresh is LoadState.Error) {
                    activity.binding.error.setVisibility(View.VISIBLE)
                } else {
                    if (refresh is LoadState.NotLoading &&
                        combinedState.append is LoadState.NotLoading &&
                        combinedState.prepend is LoadState.NotLoading
                    ) {
                        // The list counts as empty when it holds nothing but divider rows.
                        var isEmpty = true
                        // Rows typed contentDivider or emptyDivider count as dividers; any other
                        // view type makes the list non-empty and stops the scan.
                        val itemCount = activity.pagingAdapter.getItemCount()
                        var i = 0
                        while (i < itemCount) {
                            val itemViewType = activity.pagingAdapter.getItemViewType(i)
                            if (itemViewType != activity.contentDivider.getLayoutId() &&
                                itemViewType != activity.emptyDivider.getLayoutId()
                            ) {
                                isEmpty = false
                                break
                            }
                            i++
                        }
                        if (isEmpty) {
                            activity.binding.empty.setVisibility(View.VISIBLE)
                            return Unit
                        }
                    }
                    if (refresh is LoadState.Loading) {
                        activity.binding.loadinglayout.setVisibility(View.VISIBLE)
                    }
                }
                return Unit
            }
            12 -> {
                val combinedState = arg as CombinedLoadStates
                // Load-state mapping for the team EFLK list. It has the same flow as the personal
                // list, but reads adapter instead of pagingAdapter and uses dataDivider as its
                // first divider type.
                val activity = target as MyTeamEFLKActivity

                activity.binding.empty.setVisibility(View.GONE)
                activity.binding.error.setVisibility(View.GONE)
                activity.binding.loadinglayout.setVisibility(View.GONE)
                val refresh = combinedState.refresh
                if (refresh is LoadState.Error) {
                    activity.binding.error.setVisibility(View.VISIBLE)
                } else {
                    if (refresh is LoadState.NotLoading &&
                        combinedState.append is LoadState.NotLoading &&
                        combinedState.prepend is LoadState.NotLoading
                    ) {
                        // The list counts as empty when it holds nothing but divider rows.
                        var isEmpty = true
                        // Example: rows typed dataDivider then emptyDivider give two matches, the
                        // loop ends with isEmpty true, and the empty view is shown.
                        val itemCount = activity.adapter.getItemCount()
                        var i = 0
                        while (i < itemCount) {
                            val itemViewType = activity.adapter.getItemViewType(i)
                            if (itemViewType != activity.dataDivider.getLayoutId() &&
                                itemViewType != activity.emptyDivider.getLayoutId()
                            ) {
                                isEmpty = false
                                break
                            }
                            i++
                        }
                        if (isEmpty) {
                            activity.binding.empty.setVisibility(View.VISIBLE)
                            return Unit
                        }
                    }
                    if (refresh is LoadState.Loading) {
                        activity.binding.loadinglayout.setVisibility(View.VISIBLE)
                    }
                }
                return Unit
            }
            13 -> {
                // Forwards a changed compose field value to the new lead address view model,
                // together with the full field list from the current state.
                val value = arg as ComposeFieldViewParam

                val activity = target as NewLeadAddressActivity
                // The state value is cast to NewLeadAddressState without a check, so any other
                // state type throws here.
                val state = activity.state.value as NewLeadAddressState
                // Only the ShowData data state has compose fields; for any other data state the
                // change is ignored and nothing is dispatched.
                val dataState = state.dataState as? NewLeadAddressState.DataState.ShowData ?: return Unit

                activity.viewModel.value.dispatch(
                    NewLeadAddressIntent.OnComposeFieldContentChanged(
                        composeFields = dataState.composeFields,
                        value = value,
                    ),
                )
                return Unit
            }
            14 -> {
                // Opens a link tapped in a notification's detail text, then records a link-click
                // event tagged with the notification's category code.
                val url = arg as String

                val activity = target as NotificationDetailActivity
                val parcelData = activity.viewParam
                val category = parcelData?.category
                // If the view param, its category or the category code is null, the branch returns
                // before opening anything, so the link is neither shown nor tracked.
                val code = category?.code ?: return Unit

                // Builds a VIEW intent in the BROWSABLE category for the URL as given. Unlike the
                // SQBox detail branch, no scheme is added.
                val intent = Intent("android.intent.action.VIEW")
                intent.addCategory("android.intent.category.BROWSABLE")
                intent.setData(Uri.parse(url))
                // Any throwable from starting the chooser is caught and passed with a message to
                // ca.d_2.a.b, so tracking below still runs even when no activity could be started.
                try {
                    activity.startActivity(Intent.createChooser(intent, "open"))
                } catch (throwable: Throwable) {
                    ca.d_2.a.b("error start activity")
                }

                activity.getTrackerUsecase().trackEvent(
                    TrackerEvent.CLICK_LINK,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "link_description",
                        TrackerParamKey.EVENTCATEGORY to "notification-detail",
                        TrackerParamKey.SCREENCATEGORY to "notification",
                        TrackerParamKey.SCREENSUBCATEGORY to "detail",
                        TrackerParamKey.CATEGORY_NAME to code,
                    ),
                )
                return Unit
            }
            15 -> {
                val combinedState = arg as CombinedLoadStates
                // Load-state mapping for the notification list, with a different order: Loading is
                // checked before emptiness, so the two checks are exclusive branches.
                val activity = target as NotificationListActivity

                activity.binding.loadinglayout.setVisibility(View.GONE)
                activity.binding.error.setVisibility(View.GONE)
                activity.binding.empty.setVisibility(View.GONE)
                val refresh = combinedState.refresh
                if (refresh is LoadState.Error) {
                    activity.binding.error.setVisibility(View.VISIBLE)
                } else {
                    if (refresh is LoadState.Loading) {
                        activity.binding.loadinglayout.setVisibility(View.VISIBLE)
                    } else if (refresh is LoadState.NotLoading &&
                        combinedState.append is LoadState.NotLoading &&
                        combinedState.prepend is LoadState.NotLoading
                    ) {
                        // The list counts as empty when it holds nothing but divider rows.
                        var isEmpty = true
                        val itemCount = activity.pagingAdapter.getItemCount()
                        var i = 0
                        while (i < itemCount) {
                            // Only one view type, that of pagingDivider, counts as a divider here;
                            // a single row of any other type makes the list non-empty.
                            if (activity.pagingAdapter.getItemViewType(i) != activity.pagingDivider.getLayoutId()) {
                                isEmpty = false
                                break
                            }
                            i++
                        }
                        // Unlike the other list branches, showing the empty view does not return
                        // early, since no check follows it.
                        if (isEmpty) {
                            activity.binding.empty.setVisibility(View.VISIBLE)
                        }
                    }
                }
                return Unit
            }
            16 -> {
                val id = arg as String

                // Copies the given id to the system clipboard as plain text labelled codeId,
                // replacing the current primary clip.
                val clipboardManager = (target as PaymentActivity).getSystemService("clipboard") as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("codeId", id))
                return Unit
            }
            17 -> {
                // Draws a filled black circle across the whole draw area, then a teal ring in the
                // given Stroke on top of it.
                val drawScope = arg as DrawScope

                val stroke = target as Stroke
                // Half the stroke width is subtracted because a stroke is centred on the circle's
                // edge. Example: width 100 and stroke 8 give radius 50 − 4 = 46, so the ring's
                // outer edge lands exactly at the bounds.
                val progressStrokeWidth = stroke.width / 2

                drawScope.drawCircle(Color.Black)
                drawScope.drawCircle(
                    SequisProColor.Teal,
                    radius = drawScope.size.width / 2.0F - progressStrokeWidth,
                    style = stroke,
                )
                return Unit
            }
            18 -> {
                val id = arg as String

                // Opens the detail screen for the given policy number through the activity's
                // result launcher, so the SQBox screen receives a result when the detail screen
                // finishes.
                val activity = target as SQBoxActivity
                val intent = Intent(activity, SQBoxDetailActivity::class.java)
                // The detail screen reads its input from the parcel_data extra, so this key must
                // match on both sides.
                intent.putExtra("parcel_data", SQBoxDetailParcelData(policyNumber = id))
                activity.resultLauncher.launch(intent)
                return Unit
            }
            19 -> {
                val activity = target as SQBoxDetailActivity
                val url = arg as String

                val intent = Intent("android.intent.action.VIEW")
                intent.addCategory("android.intent.category.BROWSABLE")
                intent.setData(Uri.parse(if (url.startsWith("https://", false) || url.startsWith("http://", false)) url else "https://$url"))
                // Any throwable from starting the chooser is caught and passed to ca.d_2.a.b, so
                // the tracking call below always runs.
                try {
                    activity.startActivity(Intent.createChooser(intent, "open"))
                } catch (throwable: Throwable) {
                    ca.d_2.a.b("error start activity")
                }

                // The state is cast to SQBoxDetailState without a check; any null along response,
                // data or attributes leaves typeName null.
                val response = (activity.state.value as SQBoxDetailState).response
                val typeName = response?.data?.attributes?.typeName

                val trackerUsecase = activity.getTrackerUsecase()
                // A null typeName goes through Kotlin's nullable toString and is sent as the text
                // null rather than omitted.
                trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_LINK,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "link_description",
                        TrackerParamKey.EVENTCATEGORY to "sales_sqbox-detail",
                        TrackerParamKey.SCREENCATEGORY to "sales_sqbox",
                        TrackerParamKey.SCREENSUBCATEGORY to "detail",
                        TrackerParamKey.TYPE_NAME to typeName.toString(),
                    ),
                )
                return Unit
            }
            20 -> {
                val combinedState = arg as CombinedLoadStates
                // Load-state mapping for the city search list, which has only loading and empty
                // views; an Error refresh leaves both hidden.
                val activity = target as SearchCityActivity

                activity.binding.loading.setVisibility(View.GONE)
                activity.binding.empty.setVisibility(View.GONE)
                val refresh = combinedState.refresh
                // While refreshing, only the loading view shows and the branch returns at once,
                // skipping the empty check.
                if (refresh is LoadState.Loading) {
                    activity.binding.loading.setVisibility(View.VISIBLE)
                    return Unit
                }
                if (refresh is LoadState.NotLoading &&
                    combinedState.append is LoadState.NotLoading &&
                    combinedState.prepend is LoadState.NotLoading
                ) {
                    // The list counts as empty when it holds nothing but divider rows.
                    var isEmpty = true
                    val itemCount = activity.adapter.getItemCount()
                    var i = 0
                    while (i < itemCount) {
                        // Rows of the loadedDivider view type are the only divider rows here; an
                        // adapter with zero rows counts as empty.
                        if (activity.adapter.getItemViewType(i) != activity.loadedDivider.getLayoutId()) {
                            isEmpty = false
                            break
                        }
                        i++
                    }
                    if (isEmpty) {
                        activity.binding.empty.setVisibility(View.VISIBLE)
                    }
                }
                return Unit
            }
            21 -> {
                val combinedState = arg as CombinedLoadStates
                // Location search uses the same two-view mapping as city search: loading ends the
                // branch early, and an error shows neither view.
                val activity = target as SearchLocationActivity

                activity.binding.loading.setVisibility(View.GONE)
                activity.binding.empty.setVisibility(View.GONE)
                val refresh = combinedState.refresh
                if (refresh is LoadState.Loading) {
                    activity.binding.loading.setVisibility(View.VISIBLE)
                    return Unit
                }
                if (refresh is LoadState.NotLoading &&
                    combinedState.append is LoadState.NotLoading &&
                    combinedState.prepend is LoadState.NotLoading
                ) {
                    // The list counts as empty when it holds nothing but divider rows.
                    var isEmpty = true
                    val itemCount = activity.adapter.getItemCount()
                    var i = 0
                    while (i < itemCount) {
                        // Example: one row whose type equals the loadedDivider layout id leaves
                        // isEmpty true, and the empty view appears.
                        if (activity.adapter.getItemViewType(i) != activity.loadedDivider.getLayoutId()) {
                            isEmpty = false
                            break
                        }
                        i++
                    }
                    if (isEmpty) {
                        activity.binding.empty.setVisibility(View.VISIBLE)
                    }
                }
                return Unit
            }
            22 -> {
                val combinedState = arg as CombinedLoadStates
                // Province search follows the same two-view flow, with contentDivider as its
                // divider type.
                val activity = target as SearchProvinceActivity

                activity.binding.loading.setVisibility(View.GONE)
                activity.binding.empty.setVisibility(View.GONE)
                val refresh = combinedState.refresh
                if (refresh is LoadState.Loading) {
                    activity.binding.loading.setVisibility(View.VISIBLE)
                    return Unit
                }
                if (refresh is LoadState.NotLoading &&
                    combinedState.append is LoadState.NotLoading &&
                    combinedState.prepend is LoadState.NotLoading
                ) {
                    // The list counts as empty when it holds nothing but divider rows.
                    var isEmpty = true
                    val itemCount = activity.adapter.getItemCount()
                    var i = 0
                    while (i < itemCount) {
                        // Any row whose view type differs from contentDivider's layout id ends the
                        // scan and marks the list non-empty.
                        if (activity.adapter.getItemViewType(i) != activity.contentDivider.getLayoutId()) {
                            isEmpty = false
                            break
                        }
                        i++
                    }
                    if (isEmpty) {
                        activity.binding.empty.setVisibility(View.VISIBLE)
                    }
                }
                return Unit
            }
            else -> {
                // Configures the application's Koin container: the application is set as the
                // Android context, then every module in the list below is registered in one call.
                val koinApplication = arg as KoinApplication

                val application = target as SequisProApplication
                // Set before modules are added, so definitions that resolve the Android context
                // from Koin find the application.
                koinApplication.androidContext(application)
                // One list holds the app-wide modules (server, database, gateways, use cases,
                // widgets) and the per-screen and per-feature modules. A new screen's module has
                // to be added here, or Koin cannot resolve its definitions.
                koinApplication.modules(
                    listOf(
                        serverModule,
                        databaseModule,
                        generalGatewayModule,
                        coreUsecaseModule,
                        launcherModule,
                        loginModule,
                        monitoringModule,
                        notificationModule,
                        firebaseMessagingModule,
                        findLeadModule,
                        streamModule,
                        activeModule,
                        searchLocationModule,
                        findAgentSettingModule,
                        myEflkModule,
                        eflkIndexModule,
                        myTeamEflkModule,
                        eflkGeneralInfoModule,
                        createEflkModule,
                        eflkChoosePositionModule,
                        eflkHistoryModule,
                        searchProvinceModule,
                        searchCityModule,
                        eflkIdentityModule,
                        eflkCreateIdentityModule,
                        eflkFamilyModule,
                        eflkCreateFamilyModule,
                        eflkContactModule,
                        eflkCreateContactModule,
                        eflkAddressModule,
                        eflkCreateAddressModule,
                        eflkBankModule,
                        eflkCreateBankModule,
                        eflkWorkModule,
                        eflkCreateWorkModule,
                        eflkOtherModule,
                        eflkAttachmentModule,
                        eflkResendEmailModule,
                        registerERecruitmentModule,
                        myMviModule,
                        ErecruitmentModule.defaults,
                        chooseLocationModule,
                        siCurrencyProductTypeModule,
                        networkGatewayModule,
                        databaseGatewayModule,
                        siChoosePlanModule,
                        pdfPreviewModule,
                        siPolicyHolderModule,
                        siInsuredModule,
                        siProductInfoModule,
                        siPassFormModule,
                        siCreateEditRiderModule,
                        siInvestmentFundModule,
                        siIndexModule,
                        siUnscheduledTopUpModule,
                        siUnscheduledTopUpCreateModule,
                        siWithdrawalModule,
                        siWithdrawalCreateModule,
                        siRiderListModule,
                        siAvailableRiderModule,
                        AEPModule.defaultConfig,
                        siListModule,
                        leadListModule,
                        createEditLeadModule,
                        leadDetailModule,
                        phonebookListModule,
                        choosePhoneCountryModule,
                        esubModule,
                        siPdfPreviewModule,
                        chooseSearchModule,
                        CalculatorModule.instance,
                        LeadModule.leadModule,
                        leadBirthdayModule,
                        PolisListModule.module,
                        PaymentModule.paymentModule,
                        esubSofiModule,
                        PolisListModule.module,
                        PolisDetailModule.module,
                        PremiumDueModule.premiumDueModule,
                        SQBoxModule.config,
                        fourBoxModule,
                        CreateSalesActModule.config,
                        SalesActModule.coreModule,
                        uxCamModule,
                        SalesActModule.viewModelModule,
                        erecruitmentMonitoringModule,
                        salesMonitoringModule,
                        newLeadModule,
                        fourBoxPlusConfig,
                        newMainModule,
                        activityMonitoringModule,
                        widgetModule,
                        incomeStatementModule,
                        leaderboardModule,
                        contestState,
                    ),
                )
                return Unit
            }
        }
    }
}
