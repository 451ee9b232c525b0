/*
 * Lists ChooseOptionViewParam entries by name and marks the icon of any option whose optionName
 * equals selectedOptionName. Each bound row keeps its option in the view's tag, and a tap passes
 * that option to Callback. The adapter never changes selectedOptionName itself, so the caller has
 * to set it and refresh the list to move the mark.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionViewParam

class ChooseOptionAdapter(
    val options: ArrayList<ChooseOptionViewParam> = arrayListOf(),
    val callback: ChooseOptionAdapter.Callback,
    val mode: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedOptionName: String = ""

    fun interface Callback {
        fun onOptionClicked(option: ChooseOptionViewParam)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iconView: ImageView = itemView.requireViewById(R.id.icon_view)

        val nameView: TextView = itemView.requireViewById(R.id.name_view)

        init {

            itemView.setOnClickListener { callback.onOptionClicked(it.tag as ChooseOptionViewParam) }
        }
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as ViewHolder

        val option = options[position]
        holder.nameView.text = option.optionName
        // Matching is by name, so every option that shares the selected name is marked. The empty
        // default marks only options whose name is empty.
        holder.iconView.isSelected = option.optionName == selectedOptionName
        holder.itemView.tag = option
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            AepUtil.inflateView(
                parent,
                "parent",
                R.layout.item_choose_option,
                parent,
                false
            )
        )
    }
}
