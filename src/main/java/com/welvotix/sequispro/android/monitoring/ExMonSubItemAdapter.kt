/*
 * Draws a list of count bars, each with a count text and a progress bar whose fill is the count's
 * share of maxValue. Each holder sets its bar's maximum to Int.MAX_VALUE once. Each bind scales
 * the value into that range and swaps in the item's own progress drawable. A tap on any bar only
 * calls callback.onClick without saying which bar, and the parent row decides which item to
 * report.
 */
package com.welvotix.sequispro.android.monitoring

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import com.welvotix.sequispro.android.monitoring.entity.ExMonSubItemViewParam

import androidx.core.content.ContextCompat

class ExMonSubItemAdapter(
    val callback: Callback
) : RecyclerView.Adapter<ExMonSubItemAdapter.ViewHolder>() {

    val items = ArrayList<ExMonSubItemViewParam>()
    interface Callback {
        fun onClick()
    }

    var maxValue = 0.0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558791, parent, false)
        return ViewHolder(itemView = view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]

        holder.countView.text = item.countString

        // Example: countValue 5 with maxValue 20 gives 0.25 × 2147483647 = 536870911. toInt
        // clamps, so counts above maxValue fill the bar. With maxValue 0.0, a zero count gives NaN
        // and becomes 0, while a positive count gives a full bar.
        val progressValue = ((item.countValue / maxValue) * Int.MAX_VALUE).toInt()

        holder.progressBar
            .also {
                it.progress = progressValue
                it.progressDrawable = ContextCompat.getDrawable(context, item.drawableId)
            }

        holder.itemView.tag = item
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val progressBar = itemView.findViewById<ContentLoadingProgressBar>(com.welvotix.sequispro.android.R.id.content_loading_progress_bar)!!
            .also {
                // Using the largest Int as the maximum gives the scaled value the finest steps.
                it.max = Int.MAX_VALUE
            }
        val countView = itemView.findViewById<TextView>(2131363463)!!
        init {
            itemView
                .setOnClickListener { callback.onClick() }
        }
    }
}
