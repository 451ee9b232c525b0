/*
 * Fills a lazy list for one of three screens, casting the four untyped fields to what the chosen
 * screen needs. The contest list case adds items according to the loading state. The lead detail
 * case adds cards and dividers, dropping some when the lead's status is rejected or converted. The
 * drawer case adds a single item. Items are only registered here; the lazy list composes each one
 * when it comes into view.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.welvotix.sequispro.android.contest.ContestStatus
import com.welvotix.sequispro.android.contest.list.ContestListState
import com.welvotix.sequispro.android.contest.list.ContestListViewModel
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.LeadRequestDetail
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import kotlinx.coroutines.CoroutineScope

/**
 * Content of a LazyColumn; [caseIndex] selects the screen:
 * 0 = contest list, 1 = find lead detail, otherwise the main drawer.
 */
class LazyColumnContentLambda(
    val payload: Any,
    val owner: Any,
    val detail: Any,
    val context: Any,
    val caseIndex: Int,
) : Function1<LazyListScope, Unit> {
    /**
     * Field roles shift per case. owner is the contest view model in case 0 but the lead detail
     * activity in case 1. detail and context are a status and an activity in case 0 but two
     * callbacks in case 1. A mismatched field throws ClassCastException when invoke runs.
     */
    override fun invoke(scope: LazyListScope) {
        when (caseIndex) {
            0 -> {
                val state = payload as ContestListState
                val status = detail as ContestStatus
                when (val dataState = state.dataState) {
                    // An error state adds one retry item, given the view model and the contest
                    // status.
                    ContestListState.DataState.ErrorRetry -> {
                        scope.item(
                            content = composableLambdaInstance(
                                -1579685862,
                                true,
                                `ContestListIndexActivity$ContestListPage$1$1$1`(owner as ContestListViewModel, status)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                    }
                    ContestListState.DataState.Loading -> {
                        scope.item(content = `ComposableSingletons$ContestListIndexActivityKt`.loadingItem)
                    }
                    is ContestListState.DataState.ShowData -> {
                        val contestList = dataState.contestList
                        // Each contest adds a header before the first row, the row itself, a
                        // divider between rows and a footer after the last row. Three contests
                        // give header, row, divider, row, divider, row, footer: seven items. One
                        // contest gives header, row, footer, because index 0 is also the last
                        // index.
                        if (contestList.isNotEmpty()) {
                            contestList.forEachIndexed { index, response ->
                                if (index == 0) {
                                    scope.item(content = `ComposableSingletons$ContestListIndexActivityKt`.headerItem)
                                }
                                scope.item(
                                    content = composableLambdaInstance(
                                        1977216221,
                                        true,
                                        `ContestListIndexActivity$ContestListPage$1$1$2$1`(
                                            response,
                                            status,
                                            context as ContestListIndexActivity
                                        )
                                    ) as @Composable LazyItemScope.() -> Unit
                                )
                                if (index < contestList.size - 1) {
                                    scope.item(content = `ComposableSingletons$ContestListIndexActivityKt`.dividerItem)
                                }
                                if (index == contestList.size - 1) {
                                    scope.item(content = `ComposableSingletons$ContestListIndexActivityKt`.footerItem)
                                }
                            }
                        } else {
                            // An empty list shows one empty item instead of the header and footer.
                            scope.item(content = `ComposableSingletons$ContestListIndexActivityKt`.emptyItem)
                        }
                    }
                    // A null data state adds nothing, leaving the list blank.
                    null -> {}
                }
            }
            1 -> {
                // This case expects payload to already be the ShowData state; other data states
                // are not handled here.
                val data = payload as FindLeadDetailState.DataState.ShowData
                val activity = owner as FindLeadDetailActivity
                scope.item(
                    content = composableLambdaInstance(
                        -369278112,
                        true,
                        `FindLeadDetailActivity$ShowData$1$1$1`(data)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = `ComposableSingletons$FindLeadDetailActivityKt`.firstDivider)
                scope.item(
                    content = composableLambdaInstance(
                        150531368,
                        true,
                        `FindLeadDetailActivity$ShowData$1$1$2`(activity, data)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = `ComposableSingletons$FindLeadDetailActivityKt`.secondDivider)
                // The third card and its divider are skipped for rejected leads. The comparison is
                // exact and case-sensitive on the status string.
                if (data.leadRequestDetail.status != "rejected") {
                    scope.item(
                        content = composableLambdaInstance(
                            1517853221,
                            true,
                            `FindLeadDetailActivity$ShowData$1$1$3`(activity, data)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                    scope.item(content = `ComposableSingletons$FindLeadDetailActivityKt`.thirdDivider)
                }
                scope.item(
                    content = composableLambdaInstance(
                        -118634010,
                        true,
                        `FindLeadDetailActivity$ShowData$1$1$4`(activity, data)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                // A rejected lead gets 5 items, a converted one 7, and any other status 8. The
                // eighth is the footer built from the detail and context callbacks.
                val leadDetail: LeadRequestDetail = data.leadRequestDetail
                // The footer is only shown while the lead is still open
                if (leadDetail.status != "rejected" &&
                    leadDetail.status != "converted"
                ) {
                    scope.item(
                        content = composableLambdaInstance(
                            1342126158,
                            true,
                            `FindLeadDetailActivity$ShowData$1$1$5`(
                                detail as () -> Unit,
                                context as () -> Unit
                            )
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
            }
            else -> {
                // The drawer gets one item built from the coroutine scope, the owner object, the
                // main activity and the agent.
                scope.item(
                    content = composableLambdaInstance(
                        -660584477,
                        true,
                        `NewMainActivity$DrawerContent$1$1$1`(
                            payload as CoroutineScope,
                            owner as S.c0_2,
                            detail as NewMainActivity,
                            context as Agent
                        )
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }
        }
    }
}
