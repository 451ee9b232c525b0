/*
 * Shows a list of plan rows in a RecyclerView and passes taps to a Callback. Each row's select
 * button is red, green or grey-blue depending on its error and selection. Binding stores the row's
 * view param in the tags of the pdf and select views. The click listeners, set once per holder,
 * read that tag back, so a recycled holder reports the item it last bound. DiffCallback matches
 * rows by planCode and rebinds a row when the old and new items are not equal.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.welvotix.sequispro.android.R

/**
 * The Callback receives taps only; this adapter does not change selection itself.
 */
internal class SIChoosePlanAdapter(private val callback: Callback) :
    ListAdapter<com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam, com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanAdapter.ViewHolder>(DiffCallback()) {

    interface Callback {
        fun onClickButtonPdf(pdfUrl: String?)
        fun onClickPlanItem(viewParam: com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_si_item_plan_list, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        // A row counts as an error row whenever its error text is non-empty, and this outranks
        // selection in every check below.
        val isError = data.error.isNotEmpty()

        holder.title.text = data.name

        // For example, a selected item with an error gets the red background, no pdf button and no
        // icon.
        val bg = when {
            isError -> R.drawable.bg_si_button_red
            data.isSelected -> R.drawable.bg_si_button_green
            else -> R.drawable.bg_si_button_greyblue
        }
        holder.selectButton.setBackgroundResource(bg)
        // isVisible false means GONE, so the pdf button frees its space, while the icon below uses
        // INVISIBLE and keeps its slot.
        holder.pdf.isVisible = data.isSelected && !isError
        holder.icon.isInvisible = !data.isSelected || isError

        // The detail text is shown only for error rows, but its text is set either way.
        holder.detailText.isGone = !isError
        holder.detailText.text = data.error

        // These tags must be refreshed on every bind because the listeners are created once in the
        // holder and read the item from the tag.
        holder.pdf.tag = data
        holder.selectButton.tag = data
    }


    class DiffCallback : DiffUtil.ItemCallback<com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam>() {
        /**
         * planCode is the row identity, so an item with the same code is treated as the same row
         * with updated contents.
         */
        override fun areItemsTheSame(
            oldItem: com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam,
            newItem: com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam
        ): Boolean = oldItem.planCode == newItem.planCode

        override fun areContentsTheSame(
            oldItem: com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam,
            newItem: com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam
        ): Boolean = oldItem == newItem
    }

    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.requireViewById<TextView>(R.id.siTvPlanTitle)
        val pdf: View = itemView.requireViewById<View>(R.id.viewPlanBtn)
        val selectButton: View = itemView.requireViewById<View>(R.id.siChoosePlanItemBtn)
        val icon: ImageView = itemView.requireViewById<ImageView>(R.id.siIvItemIcon)
        val detailText: TextView = itemView.requireViewById<TextView>(R.id.siTvItemDetail)

        init {
            pdf.setOnClickListener {
                // The as? cast gives the callback a null url when the tag is not a view param.
                callback.onClickButtonPdf((it.tag as? com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam)?.pdfUrl)
            }

            selectButton.setOnClickListener {
                // This listener needs a view param in the tag, which onBindViewHolder sets before
                // the row is shown.
                callback.onClickPlanItem(it.tag as com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam)
            }
        }
    }
}
