/*
 * Shows one row per option group, each with a title and a nested ChooseOptionAdapter list of that
 * group's options. The selected data type is a single value for the whole adapter. A click in any
 * nested list replaces it and rebinds every row, so all groups recompute their selected name. The
 * item list is the dialog's groups list, held by reference.
 */
package com.welvotix.sequispro.android.monitoring.choosedata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.adapter.ChooseOptionAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionGroupViewParam
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType

class ChooseDataGroupAdapter(
    var selectedExMonDataType: ExMonDataType,
    val selectedExMonDateType: ExMonDateType,
    private val listChooseOptionGroupViewParam: ArrayList<ChooseOptionGroupViewParam>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return listChooseOptionGroupViewParam.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.exmon_choose_option_group_view, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        val group = listChooseOptionGroupViewParam[position]

        holder.titleView.text = group.categoryName

        holder.adapter.run {
            options.clear()
            options.addAll(group.listChooseOptionViewParam)

            // The selection is passed down as its display string, built from the same string id
            // the presenter used for labels. UNSET gives an empty name.
            selectedOptionName = if (selectedExMonDataType != ExMonDataType.UNSET) {
                holder.itemView.context.getString(selectedExMonDataType.getStringId(selectedExMonDateType))
            } else ""

            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleView: TextView = view.findViewById(R.id.titleText)!!

        /**
         * Built once per view holder and refilled on each bind, so recycled rows reuse their
         * nested adapter.
         */
        val adapter = ChooseOptionAdapter(callback = object : ChooseOptionAdapter.Callback {
            override fun onOptionClicked(option: ChooseOptionViewParam) {
                selectedExMonDataType = (option.data as ExMonDataType)
                // This is the outer adapter's notifyDataSetChanged, so every group rebinds, not
                // only the clicked one. The cast relies on the presenter storing an ExMonDataType
                // in data.
                notifyDataSetChanged()
            }
        })

        init {
            view.findViewById<RecyclerView>(R.id.recyclerView)!!.run {
                layoutManager = LinearLayoutManager(view.context)
                adapter = this@ViewHolder.adapter

                addItemDecoration(DividerItem(view.context, 1, 20, 2131100339))
            }
        }
    }
}
