/*
 * Shows a list of sections, each with a name, an optional total and a nested vertical list of
 * items drawn by ExMonItemAdapter. Each row holder owns one nested adapter for its whole life.
 * Binding refills that adapter from the section's list and passes down the section's
 * graphicMaxValue. ExMonItemAdapter then hands that value to every sub-item list, so all bars in
 * one section share one scale. Item clicks go from the nested lists straight to the listener given
 * here.
 */
package com.welvotix.sequispro.android.monitoring

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.monitoring.entity.ExMonHeaderViewParam

class ExMonHeaderAdapter(
    val items: ArrayList<ExMonHeaderViewParam>,
    val listener: ExMonItemAdapter.Callback
) : RecyclerView.Adapter<ExMonHeaderAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558781, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.nameView.text = item.name

        // Only the container is hidden. The total text is still set, so a recycled row never shows
        // an older section's total.
        holder.container.visibility = if(item.showTotal) View.VISIBLE else View.GONE
        holder.totalView.text = item.total

        // Clearing first matters because holders are recycled; without it the previous section's
        // items would stay ahead of the new ones.
        holder.itemAdapter.items.clear()
        holder.itemAdapter.items.addAll(item.listExMonItemViewParam)
        holder.itemAdapter.graphicMaxValue = item.graphicMaxValue
        holder.itemAdapter.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(2131362932)!!
        val totalView = itemView.findViewById<TextView>(2131363463)!!
        val itemAdapter = ExMonItemAdapter(listener)
        val container = itemView.findViewById<View>(2131363481)!!
        init {
            val contentRecyclerView = itemView.findViewById<RecyclerView>(2131363151)!!
            contentRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            contentRecyclerView.adapter = itemAdapter
            contentRecyclerView
                .addItemDecoration(DividerItem(itemView.context, 1, 4, 2131100339))
        }
    }
}
