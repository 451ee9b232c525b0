/*
 * Holds the views of one team form row and fills them from a MyTeamEFLKViewParam. Views are looked
 * up once at construction, and the click listeners are attached then too, while bind stores the
 * item as the tag of the row and PDF views so the shared listeners know which item was tapped.
 */
package com.welvotix.sequispro.android.eflk.myteameflk

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.button.MaterialButton
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataModel

class ViewHolderMyTeamEFLK(
    itemView: View,
) : PagingDataModel.ViewHolder(itemView) {
    companion object {
        /**
         * Action code for the PDF tap; ZERO_VALUE + 1 falls into the listener's else branch and
         * opens the item.
         */
        const val ZERO_VALUE = 0
    }

    /**
     * requireViewById throws at construction if the layout lacks any of these ids, so layout and
     * holder must stay in step.
     */
    private val nameText = itemView.requireViewById<TextView>(R.id.row_item_my_team_eflk_name)
    private val statusButton = itemView.requireViewById<MaterialButton>(R.id.row_item_my_team_eflk_title)
    private val formIdText = itemView.requireViewById<TextView>(R.id.row_item_my_team_eflk_eflk_id)
    private val agentCodeText = itemView.requireViewById<TextView>(R.id.row_item_my_team_eflk_eflk_agent_code)
    private val recruiterText = itemView.requireViewById<TextView>(R.id.row_item_my_team_eflk_recruiter_info)
    private val leaderText = itemView.requireViewById<TextView>(R.id.row_item_my_team_eflk_leader_info)
    private val datetimeText = itemView.requireViewById<TextView>(R.id.row_item_my_team_eflk_datetime)
    private val approveView = itemView.requireViewById<View>(R.id.row_item_my_team_eflk_approve)
    private val pdfView = itemView.requireViewById<View>(R.id.row_item_my_team_eflk_pdf)

    init {
        itemView.setOnClickListener(RowClickListener(ZERO_VALUE + 1))
        pdfView.setOnClickListener(RowClickListener(ZERO_VALUE))
    }

    override fun bind(item: PagingDataModel) {
        if (item is MyTeamEFLKViewParam) {
            // The tags must be set on every bind because recycled views would otherwise report the
            // previous row's item.
            itemView.tag = item
            pdfView.tag = item

            nameText.text = item.name
            statusButton.text = item.status
            // statusColorId is a color resource id resolved without a theme, not a raw color
            // value.
            statusButton.setTextColor(
                ResourcesCompat.getColor(
                    itemView.context.resources,
                    item.statusColorId,
                    null,
                ),
            )
            formIdText.text = item.formId
            agentCodeText.text = item.npk
            // An empty npk hides the agent code line entirely instead of leaving a blank gap.
            agentCodeText.visibility = if (item.npk.isNotEmpty()) View.VISIBLE else View.GONE
            recruiterText.text = item.recruiterInfo
            leaderText.text = item.leaderInfo
            datetimeText.text = item.datetime
            approveView.visibility = if (item.showApprove) View.VISIBLE else View.GONE
            // The PDF view can be hidden, but its listener stays attached for when a later row
            // shows it.
            pdfView.visibility = if (item.showPdf) View.VISIBLE else View.GONE
        }
    }
}
