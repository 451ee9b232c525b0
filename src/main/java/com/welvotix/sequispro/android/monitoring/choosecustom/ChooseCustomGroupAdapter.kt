/*
 * Lists the option groups, with one row per group. Each row has a title and its own nested list
 * driven by a ChooseOptionAdapter. The current sort and product-view selections live in this outer
 * adapter and are shared by every row. Choosing an option in any nested list updates the matching
 * selection and then rebinds all rows, so each group shows the option now selected.
 */
package com.welvotix.sequispro.android.monitoring.choosecustom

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
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType

internal class ChooseCustomGroupAdapter(
    var selectedExMonSortType: ExMonSortType,
    var selectedExMonViewProductType: ExMonViewProductType,
    private val listChooseOptionGroupViewParam: ArrayList<ChooseOptionGroupViewParam>
): RecyclerView.Adapter<ChooseCustomGroupAdapter.ViewHolder>() {
    /**
     * This is an inner class so that its option callback can write the outer selections and call
     * the outer notifyDataSetChanged.
     */
    internal inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! fails fast if the child layout lacks text1.
         */
        val title = view.findViewById<TextView>(R.id.text1)!!
        /**
         * Option data of any other type changes no selection, but it still triggers a full rebind.
         */
        val adapter = ChooseOptionAdapter(callback = ChooseOptionAdapter.Callback { option ->
            if (option.data is ExMonSortType) {
                selectedExMonSortType = option.data
            } else if (option.data is ExMonViewProductType) {
                selectedExMonViewProductType = option.data
            }
            notifyDataSetChanged()
        })

        init {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(DividerItem(view.context, RecyclerView.VERTICAL, 20, R.color.divider))
        }
    }

    /**
     * Reads the list shared with the dialog, so the count changes as soon as the presenter refills
     * that list.
     */
    override fun getItemCount(): Int = listChooseOptionGroupViewParam.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_exmon_choose_group_child, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holders are recycled across groups, so the nested options and the selected name are fully
     * reset on every bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val group = listChooseOptionGroupViewParam[position]

        holder.title.text = group.categoryName
        with(holder.adapter) {
            // The options are cleared first so that a recycled holder does not keep the previous
            // group's options.
            options.clear()
            options.addAll(group.listChooseOptionViewParam)

            // The group's option type decides which current selection is shown
            selectedOptionName =
                when (group.listChooseOptionViewParam.firstOrNull()?.data) {
                    is ExMonSortType -> context.getString(selectedExMonSortType.stringId)
                    is ExMonViewProductType -> context.getString(selectedExMonViewProductType.stringId)
                    else -> ""
                }.orEmpty()

            // This refreshes the nested list so it shows the new options and the highlighted
            // selection.
            notifyDataSetChanged()
        }
    }
}
