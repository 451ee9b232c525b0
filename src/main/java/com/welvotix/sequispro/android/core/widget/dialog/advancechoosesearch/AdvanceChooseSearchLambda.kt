/*
 * A single Function0 whose caseIndex chooses one of several click and callback actions: cases 0 to
 * 15 each have a branch, and any other index takes the pie-chart branch. Each branch casts target
 * and argument to the types it expects, so the pairing of index and values must match when the
 * lambda is built. The branches cover dialog selections, list item taps, ViewModel creation and
 * tracking events. The lambda keeps no state beyond its three constructor values, so it can be
 * invoked more than once.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import A3.d_2
import W.b0_2
import a.a_2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welvotix.sequispro.android.ActDetailActivity
import com.welvotix.sequispro.android.ActDetailActivityParcelData
import com.welvotix.sequispro.android.SalesActActivity
import com.welvotix.sequispro.android.SalesActListActivity
import com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserActivity
import com.welvotix.sequispro.android.core.entity.ActivityAttribute
import com.welvotix.sequispro.android.core.entity.FinishedListAttribute
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.PaymentOptionsV2
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphActivity
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphParcelData
import com.welvotix.sequispro.android.customgraph.addeditgraph.ViewModelCreator
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineActivity
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineHandler
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineParcelData
import com.welvotix.sequispro.android.customgraph.list.CustomGraphListViewModel
import com.welvotix.sequispro.android.customgraph.list.refreshGraphState
import com.welvotix.sequispro.android.payment.PaymentInstructionV2
import com.welvotix.sequispro.android.polisDetail.AdditionalSIandSPAJ
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TypeScreen
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByHeaderItem
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodItem
import com.welvotix.sequispro.android.salesActivity.KonfirmasiFragment
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailState
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartCallback
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartUIData
import d.i_2

/**
 * target and argument are untyped, and a mismatched pair fails with ClassCastException only when
 * invoke runs, not at construction.
 */
class AdvanceChooseSearchLambda(
    val caseIndex: Int,
    val target: Any?,
    val argument: Any?,
) : Function0<Any> {

    override fun invoke(): Any {
        // Every branch returns Unit except cases 1 and 2, which return whatever a_2.H returns.
        return when (caseIndex) {
            0 -> {
                val dialog = target as AdvanceChooseSearchDialog
                // A null callback skips the notification, but the dialog is still dismissed.
                dialog.callback?.let { it.listener.onSelected(argument as MasterParam) }
                dialog.dismiss()
                Unit
            }
            // Passes the activity's default creation extras and a ViewModelCreator built from the
            // parcel data to a_2.H, and returns its result unchanged.
            1 -> a_2.H(
                (target as CustomGraphAddEditGraphActivity).defaultViewModelCreationExtras,
                ViewModelCreator(argument as CustomGraphAddEditGraphParcelData)
            )
            // Same shape as case 1 for the line screen, using a CustomGraphAddEditLineHandler
            // whose second argument is fixed at 0.
            2 -> a_2.H(
                (target as CustomGraphAddEditLineActivity).defaultViewModelCreationExtras,
                CustomGraphAddEditLineHandler(argument as CustomGraphAddEditLineParcelData, 0)
            )
            3 -> {
                refreshGraphState(target as CustomGraphListViewModel, argument as d_2)
                Unit
            }
            4 -> {
                (target as (PaymentOptionsV2) -> Unit).invoke(argument as PaymentOptionsV2)
                Unit
            }
            5 -> {
                // Only the instruction's title reaches the callback, not the whole
                // PaymentInstructionV2.
                val title = (argument as PaymentInstructionV2).title
                (target as (String) -> Unit).invoke(title)
                Unit
            }
            6 -> {
                // A null url becomes an empty string, so the String callback never receives null.
                val url = (argument as AdditionalSIandSPAJ).url ?: ""
                (target as (String) -> Unit).invoke(url)
                Unit
            }
            7 -> {
                val dialog = target as PresalesActivityMonitoringIndexSortByDialog
                val parcelData = dialog.presalesActivityMonitoringIndexSortByParcelData
                // Reloads the list with the chosen sort type, keeping the current keyword (null
                // becomes empty) and the filter from the activity's uiState value at click time.
                val sortByType = (argument as PresalesActivityMonitoringIndexSortByHeaderItem.Item).type
                val callback = parcelData.callback
                val activity = callback.activity
                val state: PresalesActivityMonitoringIndexState = activity.uiState.value
                activity.viewModel.processIntent(
                    PresalesActivityMonitoringIndexIntent.LoadScreenSortByFilter(
                        sortByType,
                        state.keyword ?: "",
                        state.filter
                    )
                )
                // The screen type comes from callback.state, not from the uiState snapshot above;
                // REGION, BRANCH and AGENT each map to a matching category and sub-category, and
                // any other type sends empty strings for both.
                val typeScreen = callback.state.typeScreen
                val eventCategory = when (typeScreen) {
                    TypeScreen.REGION -> "monitoring_presales_activity-region_list"
                    TypeScreen.BRANCH -> "monitoring_presales_activity-branch_list"
                    TypeScreen.AGENT -> "monitoring_presales_activity-agent_list"
                    else -> ""
                }
                val screenSubCategory = when (typeScreen) {
                    TypeScreen.REGION -> "region_list"
                    TypeScreen.BRANCH -> "branch_list"
                    TypeScreen.AGENT -> "agent_list"
                    else -> ""
                }
                activity.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    hashMapOf(
                        TrackerParamKey.EVENTLABEL to "sort_by",
                        TrackerParamKey.EVENTCATEGORY to eventCategory,
                        TrackerParamKey.SCREENCATEGORY to "monitoring_presales_activity",
                        TrackerParamKey.SCREENSUBCATEGORY to screenSubCategory
                    )
                )
                // The dialog is dismissed only after the sort intent and the tracking event have
                // been sent.
                dialog.dismiss()
                Unit
            }
            8 -> {
                (target as PresalesActivityMonitoringPeriodDialog).viewModel.processIntent(
                    PresalesActivityMonitoringPeriodIntent.ClickItem(argument as PresalesActivityMonitoringPeriodItem)
                )
                Unit
            }
            9 -> {
                // Cases 9 and 10 differ only in the attribute type, and both pass the id's
                // toString() to onItemClick; for example, an id of 42 arrives as "42".
                val id = (argument as ActivityAttribute).id.toString()
                (target as SalesActActivity.SalesActContext).onItemClick(id)
                Unit
            }
            10 -> {
                val id = (argument as FinishedListAttribute).id.toString()
                (target as SalesActActivity.SalesActContext).onItemClick(id)
                Unit
            }
            11 -> {
                // The confirmation fragment receives the id in its arguments under the key
                // KonfirmasiFragment_id and is shown with the tag konfirmasi on the activity's
                // support fragment manager.
                val id = (argument as ActDetailState).detail.data.id
                val context = target as ActDetailActivity.GenerateContext
                val fragment = KonfirmasiFragment()
                val bundle = Bundle()
                bundle.putString("KonfirmasiFragment_id", id)
                fragment.arguments = bundle
                fragment.show(context.activity.supportFragmentManager, "konfirmasi")
                Unit
            }
            12 -> {
                val id = (argument as ActivityAttribute).id.toString()
                val context = target as SalesActListActivity.SalesActContext
                val activity = context.activity
                val intent = Intent(activity, ActDetailActivity::class.java)
                // The detail screen gets the id through the parcel_data extra, with the second
                // ActDetailActivityParcelData value set to false, and the intent is then handed to
                // the activity's detailLauncher.
                intent.putExtra("parcel_data", ActDetailActivityParcelData(id, false))
                activity.detailLauncher.a(intent)
                Unit
            }
            13 -> {
                // Here the argument supplies the Context used to build the intent, and target
                // receives the intent through its a method.
                val intent = Intent(argument as Context, ChangePasswordUserActivity::class.java)
                (target as i_2<Intent>).a(intent)
                Unit
            }
            14 -> {
                (argument as b0_2<Boolean>).value = true
                val params = hashMapOf(
                    TrackerParamKey.EVENTLABEL to "delete_account",
                    TrackerParamKey.EVENTCATEGORY to "app_settings",
                    TrackerParamKey.SCREENCATEGORY to "app_settings",
                    TrackerParamKey.SCREENSUBCATEGORY to "app_settings"
                )
                (target as TrackerUsecase).trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    params
                )
                Unit
            }
            15 -> {
                // Any ordinal beyond 2 throws NoWhenBranchMatchedException, so adding a filter
                // state needs a new branch here.
                val ordinal = (target as ComposeButtonFilterState).ordinal
                val action = argument as () -> Unit
                // the first two filter states run the action, the third does nothing
                when (ordinal) {
                    0 -> action()
                    1 -> action()
                    2 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            else -> {
                val item = target as MonitoringPieChartUIData.Item
                // Non-clickable items and a null callback both end with no call; here target is
                // the item and argument is the callback, the reverse of most other branches.
                if (item.isClickable) {
                    val callback = argument as MonitoringPieChartCallback?
                    callback?.onItemSelected(item)
                }
                Unit
            }
        }
    }
}
