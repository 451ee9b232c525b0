/*
 * Shows a row of tab buttons built from ExMonTab entries, each showing its text and selected
 * state. Binding stores the tab in the button's tag. The click listener is set once per holder and
 * reads that tag back to report the tab's type through listener.onTabClick.
 */
package com.welvotix.sequispro.android.monitoring

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import android.view.LayoutInflater
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab

class ExMonTabAdapter(
    val tabs: ArrayList<ExMonTab>,
    val listener: Callback
) : RecyclerView.Adapter<ExMonTabAdapter.ViewHolder>() {

    interface Callback {
        fun onTabClick(tabType: ExMonTab.TabType, vararg data: Any)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558792, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val tabData = tabs[position]

        holder.itemView.tag = tabData

        holder.tabButton
            .also { button ->
                button.tag = tabData

                button.text = tabData.text
                // This only reflects the entry's flag. A click changes no selection here, so the
                // list must be updated and rebound for the highlight to move.
                button.isSelected = tabData.isSelected
            }
    }

    override fun getItemCount(): Int = tabs.size

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val tabButton = itemView.findViewById<MaterialButton>(2131363379)!!
        init {

            tabButton
                .also {
                    // No extra data is passed, so the vararg arrives empty.
                    it.setOnClickListener { v -> listener.onTabClick((v.tag as ExMonTab).tabType) }
                }

        }
    }
}
