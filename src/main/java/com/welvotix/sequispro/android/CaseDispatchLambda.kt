/*
 * Runs one of sixteen screen actions, chosen by an integer case number, on a captured target and
 * payload. Each branch casts the two values to the types it expects. It then does one of four
 * things: launches a screen, shows a dialog, sends an intent to a view model, or records a tracker
 * event. A caller builds the object with the case number and both values, then calls invoke to run
 * the action. If the values do not match the branch, the cast throws ClassCastException. Every
 * branch returns Unit except case 8, which returns a Single; that is why invoke is typed Any?.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Parcelable
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoState
import com.welvotix.sequispro.android.contest.ContestStatus
import com.welvotix.sequispro.android.contest.GetContestListResponse
import com.welvotix.sequispro.android.contest.detail.ContestDetailParcelData
import com.welvotix.sequispro.android.contest.list.ContestListIntent
import com.welvotix.sequispro.android.contest.list.ContestListViewModel
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialogData
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailIntent
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailParcelData
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailScreenType
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailScreenTypeDataState
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailViewParam
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexIntent
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexState
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressParcelData
import com.welvotix.sequispro.android.newlead.detail.LeadDetailListUIData
import com.welvotix.sequispro.android.newlead.detail.LeadDetailListUIData.ColumnList.Type.COLUMN_LIST_TYPE_NOTES
import com.welvotix.sequispro.android.newlead.detail.LeadDetailListUIData.ColumnList.Type.COLUMN_LIST_TYPE_WORK
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataParcelData
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkParcelData
import com.welvotix.sequispro.android.premiumDue.PremiumDueIntent
import com.welvotix.sequispro.android.premiumDue.PremiumDueState
import com.welvotix.sequispro.android.premiumDue.PremiumDueViewModelImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse
import com.welvotix.sequispro.android.sqbox.SQBoxIntent
import com.welvotix.sequispro.android.sqbox.SQBoxState
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

// Runs one of several screen actions, selected by [index], on the captured [target] and [payload].
class CaseDispatchLambda(
    val index: Int,
    val target: Any?,
    val payload: Any?
) : Function0<Any?> {

    /**
     * The casts are not checked against the index, so target and payload must already match what
     * the selected branch expects. Any index outside 0 to 14 falls through to the SQBox detail
     * tracking branch at the end.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val scope = target as CoroutineScope
                val state = payload as S.c0_2
                // launch only starts the coroutine, whose body is the NewMainActivityRenderAction
                // built from the state, so invoke returns before that body has finished.
                scope.launch(block = NewMainActivityRenderAction(state))
                Unit
            }

            1 -> {
                val viewModel = target as ContestListViewModel
                val status = payload as ContestStatus
                // The contest status from the payload is wrapped in a Refresh intent and handed to
                // the list view model.
                viewModel.dispatch(ContestListIntent.Refresh(status))
                Unit
            }

            2 -> {
                val activity = target as ContestListIndexActivity
                // Launching through the activity's resultLauncher means the detail screen's result
                // goes to whatever callback that launcher was registered with.
                val launcher = activity.resultLauncher
                val intent = Intent(activity, ContestDetailActivity::class.java)
                val id = (payload as GetContestListResponse).id
                // A null contest id becomes an empty string through orEmpty, so the detail parcel
                // never holds a null id.
                intent.putExtra("parcel_data", ContestDetailParcelData(id = id.orEmpty()))
                launcher.launch(intent)
                Unit
            }

            3 -> {
                val item = payload as EventPhotoState.DataState.ShowData.Item.UploadedItem
                val activity = target as EventPhotoActivity
                // If the parcel has no eventId, the safe call yields null and the whole branch
                // does nothing: no dialog is shown.
                val eventId = activity.eventPhotoParcelData.eventId?.toInt()
                if (eventId != null) {
                    val dialog = ConfirmDialog()
                    val fragmentManager = activity.supportFragmentManager
                    val title = activity.getString(R.string.are_you_sure)
                    val image = R.drawable.ic_crop
                    val content = activity.getString(R.string.are_you_sure_to_delete_this_photo)
                    val positiveButton = activity.getString(R.string.use)
                    // The callback is given the activity, the numeric event id and the tapped
                    // item's assetId, which are what identify the photo once the user confirms.
                    val callback = DeleteConfirmCallback(
                        ctx = activity,
                        eventId = eventId,
                        assetId = item.assetId
                    )

                    dialog.fill = ConfirmDialogData(
                        title = title,
                        image = image,
                        content = content,
                        positiveButton = positiveButton,
                        callback = callback
                    )

                    dialog.show(fragmentManager, "")
                }
                Unit
            }

            4 -> {
                val activity = target as FindLeadDetailActivity
                // Only the agent code currently selected in the assign dialog state is passed on
                // to the view model.
                activity.viewModel.dispatch(FindLeadDetailIntent.OnClickPickAgent(
                    (payload as FindLeadDetailState.AssignDialogState).selectedAgentCode)
                )
                Unit
            }

            5 -> {
                val activity = target as FindLeadDetailActivity
                // The payload's value is cast to String, so a value of any other type throws here
                // before the pick-agent list is refreshed with it.
                val keyword = (payload as W.b0_2<*>).value as String
                FindLeadDetailActivity.refreshPickAgentList(activity, keyword)
                Unit
            }

            6 -> {
                val param = target as FourBoxPlusDetailViewParam
                val activity = payload as FourBoxPlusDetailActivity

                // Rows whose param is not clickable do nothing, so drilling down only happens from
                // clickable rows.
                if (param.isClickable) {
                    val state = activity.state.value

                    val intent = Intent(activity, FourBoxPlusDetailActivity::class.java)

                    // Picks the next level down from the current one. A region list opens a branch
                    // list, a branch list opens an agent list, and any other state falls back to a
                    // region list.
                    val type =
                        when (state.screenTypeDataState) {
                            FourBoxPlusDetailScreenTypeDataState.RegionList -> FourBoxPlusDetailScreenType.BRANCH_LIST
                            is FourBoxPlusDetailScreenTypeDataState.BranchList -> FourBoxPlusDetailScreenType.AGENT_LIST
                            else -> FourBoxPlusDetailScreenType.REGION_LIST
                        }

                    // A missing period defaults to the time of the click, and a null box type
                    // becomes an empty string.
                    val period = state.selectedPeriod ?: DateTime.now()
                    val boxType = state.boxType.orEmpty()
                    // Region and branch ids and names come from the clicked row. The selected and
                    // full region/branch lists are passed on unchanged from the current state.
                    val regionId = param.fourBoxPlusGetDetailResponse.regionId
                    val regionName = param.fourBoxPlusGetDetailResponse.regionName
                    val branchCode = param.fourBoxPlusGetDetailResponse.branchCode
                    val branchName = param.fourBoxPlusGetDetailResponse.branchName
                    val listSelectedRegionBranch = state.listSelectedRegionBranch
                    val listAllRegionBranch = state.listAllRegionBranch

                    intent.putExtra(
                        "parcel_data",
                        FourBoxPlusDetailParcelData(
                            dataParam = type,
                            selectedPeriod = period,
                            boxType = boxType,
                            selectedRegionId = regionId,
                            selectedRegionName = regionName,
                            selectedBranchId = branchCode,
                            selectedBranchName = branchName,
                            listSelectedRegionBranch = listSelectedRegionBranch,
                            listAllRegionBranch = listAllRegionBranch
                        )
                    )

                    // The intent targets FourBoxPlusDetailActivity itself, so each drill-down
                    // opens the same screen class with a new parcel and a deeper screen type.
                    activity.screenLauncher.launch(intent)
                }
                Unit
            }

            7 -> {
                val activity = target as LeaderboardIndexActivity
                val initialized = payload as LeaderboardIndexState.LeaderboardIndexInitState.Initialized
                // The PDF request is built from the initialized state's selected period, type and
                // sort order. A null type code is sent as an empty string.
                activity.viewModel.dispatch(
                    LeaderboardIndexIntent.OnClickSeePdf(
                        period = initialized.selectedPeriod,
                        type = initialized.selectedType.type.orEmpty(),
                        sortBy = initialized.selectedSortBy
                    )
                )
                Unit
            }

            8 -> {
                val state = target as LeaderboardIndexState
                val activity = payload as LeaderboardIndexActivity
                // This case returns a value instead of Unit. The sort list is mapped when invoke
                // runs, before Single.just wraps it. Casting leaderboardIndexInitState to
                // Initialized throws if the state is in any other init state.
                Single.just(
                    (state.leaderboardIndexInitState as LeaderboardIndexState.LeaderboardIndexInitState.Initialized).listSortBy.map {
                        // Each option's name becomes the code, and its localized label fills both
                        // displayName and description. For example, an option whose label resource
                        // reads "Rank" becomes displayName "Rank" and description "Rank".
                        val label = activity.getString(it.labelRes)
                        MasterParam(
                            code = it.name,
                            displayName = label,
                            description = label
                        )
                    }
                )
            }

            9 -> {
                val activity = target as NewLeadDetailActivity
                val column = payload as LeadDetailListUIData.ColumnList
                // Nothing happens when the activity has no parcelData, because the lead id for the
                // child screen comes from it.
                activity.parcelData?.let {
                    // Both when expressions have no else and list only the notes and work types,
                    // so those are the only type values. Choosing the activity class and the
                    // parcel from the same type keeps them paired: notes opens the self-data
                    // screen and work opens the work screen.
                    val clazz = when (column.type) {
                        COLUMN_LIST_TYPE_NOTES -> NewLeadSelfDataActivity::class.java
                        COLUMN_LIST_TYPE_WORK -> NewLeadWorkActivity::class.java
                    }

                    val parcel: Parcelable = when (column.type) {
                        COLUMN_LIST_TYPE_NOTES -> NewLeadSelfDataParcelData(leadId = it.id)
                        COLUMN_LIST_TYPE_WORK -> NewLeadWorkParcelData(leadId = it.id)
                    }

                    val intent = Intent(activity, clazz)
                    intent.putExtra("parcel_data", parcel)
                    // The child screen is started through resultLauncher, so its result comes back
                    // to the lead detail screen's registered callback.
                    activity.resultLauncher.launch(intent)
                }
                Unit
            }

            10 -> {
                val activity = target as NewLeadDetailActivity
                val item = payload as LeadDetailListUIData.ColumnList.CardItem
                // This when is a statement with EDIT and EDIT_DELETE branches; any other action
                // type makes the click do nothing.
                when (item.actionType) {
                    LeadCardItemActionType.EDIT -> {
                        // The address editor opens only when three things hold: the item has a
                        // value, the activity has parcelData, and that value is a String. If any
                        // of these fails, the click is silently ignored.
                        item.value?.let { value ->
                            activity.parcelData?.let { nnParcelData ->
                                if (value is String) {
                                    activity.resultLauncher.launch(
                                        Intent(activity, NewLeadAddressActivity::class.java).putExtra(
                                            "parcel_data",
                                            NewLeadAddressParcelData(
                                                leadId = nnParcelData.id,
                                                address = value
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                    LeadCardItemActionType.EDIT_DELETE -> {
                        val dialog = EditDeleteDialog()
                        val fragmentManager = activity.supportFragmentManager
                        // What the user picks in the edit/delete dialog is handled by
                        // AddressClickCallback, which receives the activity and the tapped card
                        // item.
                        val callback = AddressClickCallback(activity, item)
                        val data = EditDeleteDialogData(
                            callback = callback
                        )

                        dialog.fill = data
                        dialog.show(fragmentManager, "")
                    }
                }
                Unit
            }

            11 -> {
                val activity = target as PolisDetailActivity
                val productName = payload as String
                // Records a screen view for the policy detail screen, tagged with the product name
                // passed as payload.
                activity.trackerUsecase.trackEvent(
                    eventName = TrackerEvent.SCREENVIEW,
                    params = mapOf(
                        Pair(TrackerParamKey.SCREENNAME, "sales_policy_detail"),
                        Pair(TrackerParamKey.SCREENCATEGORY, "sales_policy"),
                        Pair(TrackerParamKey.SCREENSUBCATEGORY, "detail"),
                        Pair(TrackerParamKey.PRODUCT_NAME, productName)
                    )
                )
                Unit
            }

            12 -> {
                val state = target as PremiumDueState
                // A request is sent only when nextPage is non-blank. The payload is cast only
                // inside this check, so a blank nextPage never touches it. The view model is cast
                // to PremiumDueViewModelImpl to reach its intents stream.
                if (state.nextPage.isNotBlank()) {
                    val activity = payload as PremiumDueActivity
                    (activity.viewModel.value as PremiumDueViewModelImpl).intents.accept(
                        PremiumDueIntent.NextPage(
                            page = state.nextPage
                        )
                    )
                }
                Unit
            }

            13 -> {
                val activity = target as PresalesActivityMonitoringAgentActivity
                val response = payload as ActivityMonitoringAgentResponse
                val launcher = activity.activityResultLauncher
                val intent = Intent(activity, ActDetailActivity::class.java)
                // The numeric response id is turned into text with toString. The second argument
                // is passed by position as true.
                intent.putExtra(
                    "parcel_data", ActDetailActivityParcelData(
                        activityId = response.id.toString(), true
                    )
                )
                launcher.launch(intent)
                Unit
            }
            14 -> {
                val activity = target as SQBoxActivity
                val state = payload as SQBoxState
                // Passes the captured state to the SQBox view model's intents stream inside an
                // Init intent.
                activity.viewModel.value.intents.accept(SQBoxIntent.Init(state))
                Unit
            }

            else -> {
                // Every index not matched above lands here and records a screen view for the SQBox
                // detail screen, using the payload as the type name.
                val activity = target as SQBoxDetailActivity
                val typeName = payload as String
                activity.trackerUsecase.trackEvent(
                    eventName = TrackerEvent.SCREENVIEW,
                    params = mapOf(
                        Pair(TrackerParamKey.SCREENNAME, "sales_sqbox-detail"),
                        Pair(TrackerParamKey.SCREENCATEGORY, "sales_sqbox"),
                        Pair(TrackerParamKey.SCREENSUBCATEGORY, "detail"),
                        Pair(TrackerParamKey.TYPE_NAME, typeName)
                    )
                )
                Unit
            }
        }
    }
}
