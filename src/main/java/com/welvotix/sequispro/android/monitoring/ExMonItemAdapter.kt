/*
 * Lists the items of one section, each with a name above its own nested list of bars from
 * ExMonSubItemAdapter. The item bound to a row is kept in the row's view tag. A tap on the row or
 * on any of its bars reports that same item through callback.onItemClick. graphicMaxValue is
 * copied into each nested adapter only at bind time, so it must be set before notifyDataSetChanged
 * to reach the bars.
 */
package com.welvotix.sequispro.android.monitoring

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import com.welvotix.sequispro.android.monitoring.entity.ExMonItemViewParam

class ExMonItemAdapter(
    val callback: Callback
) : RecyclerView.Adapter<ExMonItemAdapter.ViewHolder>() {

    val items = ArrayList<ExMonItemViewParam>()
    interface Callback {
        fun onItemClick(itemViewParam: ExMonItemViewParam)
    }

    /**
     * Shared bar scale for every row, 0.0 until assigned.
     */
    var graphicMaxValue = 0.0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558789, parent, false)
        return ViewHolder(itemView = view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val exMonItemViewParam = items[position]

        holder.nameView.text = exMonItemViewParam.name

        holder.subAdapter.items.clear()
        holder.subAdapter.items.addAll(exMonItemViewParam.listExMonSubItemViewParam)
        holder.subAdapter.maxValue = graphicMaxValue
        holder.subAdapter.notifyDataSetChanged()

        holder.itemView.tag = exMonItemViewParam
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(2131362932)!!
        val subAdapter = ExMonSubItemAdapter(object : ExMonSubItemAdapter.Callback {
            override fun onClick() {
                // The tag is read at click time, so this reports whichever item is bound to the
                // row when the tap happens.
                callback.onItemClick(itemView.tag as ExMonItemViewParam)
            }
        })
        init {
            itemView
                .setOnClickListener { v -> callback.onItemClick(v.tag as ExMonItemViewParam) }

            val subRecyclerView = itemView.findViewById<RecyclerView>(2131363151)!!
            subRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            subRecyclerView.adapter = subAdapter
        }
    }
}
