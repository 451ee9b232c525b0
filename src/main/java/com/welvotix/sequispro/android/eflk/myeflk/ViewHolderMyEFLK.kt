/*
 * Binds one row of the own-forms list to a MyEFLKViewParam and wires the row and its PDF button to
 * MyEFLKClickListener.
 */
package com.welvotix.sequispro.android.eflk.myeflk

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataModel

class ViewHolderMyEFLK(itemView: View) : PagingDataModel.ViewHolder(itemView) {

    private val rootView = itemView
    /**
     * requireViewById throws if the inflated layout lacks the id, so the row layout must contain
     * every view looked up here.
     */
    private val fullNameView = itemView.requireViewById<TextView>(R.id.fullName)
    private val statusButton = itemView.requireViewById<MaterialButton>(R.id.statusButton)
    private val formIdView = itemView.requireViewById<TextView>(R.id.formIdView)
    private val agentCodeView = itemView.requireViewById<TextView>(R.id.agentCode)
    private val recruiterView = itemView.requireViewById<TextView>(R.id.recruiter)
    private val leaderView = itemView.requireViewById<TextView>(R.id.leader)
    private val dateView = itemView.requireViewById<TextView>(R.id.date)

    private val pdfView = itemView.requireViewById<View>(R.id.pdf)

    /**
     * The listeners are created once per holder and hold no item. At click time they find the item
     * through the tags set in bind: kind 1 for the row, kind 0 for the PDF button.
     */
    init {
        rootView.setOnClickListener(MyEFLKClickListener(1))
        pdfView.setOnClickListener(MyEFLKClickListener(0))
    }

    override fun bind(item: PagingDataModel) {
        // Items of any other type leave every view, tags included, as they were last bound.
        if (item is MyEFLKViewParam) {
            // Both tags must be reset on every bind because holders are recycled; otherwise a tap
            // would act on the previous row's form.
            rootView.tag = item
            pdfView.tag = item

            fullNameView.text = item.name
            statusButton.text = item.status
            // statusColorId is a color resource, resolved here with no theme.
            statusButton.setTextColor(ResourcesCompat.getColor(rootView.context.resources, item.statusColorId, null))
            formIdView.text = item.formId
            agentCodeView.text = item.npk
            // An empty npk hides the agent code line instead of leaving a blank line.
            agentCodeView.visibility = if (item.npk.isNotEmpty()) View.VISIBLE else View.GONE
            recruiterView.text = item.recruiterInfo
            leaderView.text = item.leaderInfo
            dateView.text = item.datetime
            pdfView.visibility = if (item.showPDF) View.VISIBLE else View.GONE
        }
    }
}
