/*
 * Turns one page of list responses plus pagination info into a Paging LoadResult.Page of
 * EsubListViewParam rows. Nullable response fields default to empty strings. The submission status
 * picks a label and a color, and the status type the list was opened with decides which row icons
 * show.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import com.welvotix.sequispro.android.core.entity.EsubStatusType
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse
import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import androidx.paging.PagingSource.LoadResult

internal class PagingDataSourceMapper(
    private val viewModel: EsubListViewModelImpl,
    private val statusType: EsubStatusType
) : Function<Pair<Iterable<GetEsubListResponse>, PaginationInfo>, Any> {

    override fun apply(t: Pair<Iterable<GetEsubListResponse>, PaginationInfo>): Any {
        val pagination = t.second

        // prevKey is always null, so paging only moves forward. nextKey is nextPage parsed as an
        // Int: "3" gives 3, while a non-numeric value gives null and ends the list.
        return LoadResult.Page<Int, Any>(
            data = t.first.map {
                // Status matching is exact and case-sensitive. A null status, or something like
                // "Completed", falls to the processing label and label_secondary.
                EsubListViewParam(
                    status = viewModel.resourceUsecase.getString(
                        when (it.submissionStatus ?: "") {
                            "completed" -> R.string.esub_list_item_status_completed
                            "failed" -> R.string.esub_list_item_status_failed
                            "draft" -> R.string.esub_list_item_status_draft
                            else -> R.string.esub_list_item_status_processing
                        }
                    ),
                    statusColorId = when (it.submissionStatus ?: "") {
                        "completed" -> R.color.fill_success_dark
                        "failed" -> R.color.fill_error
                        "draft" -> R.color.label_primary
                        else -> R.color.label_secondary
                    },
                    name = it.policyHolderName ?: "",
                    planName = it.productName ?: "",
                    date =
                    try {
                        // Any exception while parsing, such as from a missing or malformed
                        // timestamp, leaves the date blank.
                        val updatedAt = it.updatedAt ?: ""

                        // The timestamp is converted to the device's default time zone before
                        // formatting, so near midnight the day shown can differ from the raw
                        // value's day.
                        DateTime.parse(updatedAt)
                            .withZone(DateTimeZone.getDefault())
                            .toString("dd MMM")
                    } catch (e: Exception) {
                        ""
                    },
                    esubStatusType = statusType,
                    showOption = when (statusType) {
                        // Drafts show the options icon and no caret, and submitted rows the
                        // reverse. Both when expressions list every enum value, so adding an
                        // EsubStatusType value breaks compilation here.
                        EsubStatusType.DRAFT -> true
                        EsubStatusType.SUBMITTED -> false
                    },
                    showCaretRight = when (statusType) {
                        EsubStatusType.DRAFT -> false
                        EsubStatusType.SUBMITTED -> true
                    },
                    esubNumber = it.applyNumber ?: "",
                    submissionStatus = it.submissionStatus ?: "",
                    invoiceCode = it.invoiceCode ?: ""
                )
            },
            prevKey = null, nextKey = pagination.nextPage.toIntOrNull()
        )
    }
}
