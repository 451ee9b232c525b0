/*
 * Shows MasterParam options as radio rows, enabled or disabled, for a single pick. Names are
 * rendered from HTML, and each bind stores the ItemData in the row's tag. A tap on a row with data
 * passes its MasterParam to the ViewHolderFieldSelectSingleCallback. The adapter does not move the
 * selection itself; the caller has to submit a list with the new isSelected values.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldSelectSingleCallback

class FieldSelectSingleAdapter(private val callback: ViewHolderFieldSelectSingleCallback) :
    ListAdapter<FieldSelectSingleAdapter.ItemData, FieldSelectSingleAdapter.ViewHolder>(DiffCallback()) {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.requireViewById(R.id.field_select_single_name_text)
        val checkIcon: ImageView = itemView.requireViewById(R.id.field_select_single_check_icon)

        init {
            // The bound item is kept in the view's tag
            itemView.setOnClickListener { onItemClicked(this, it.tag as? ItemData) }
        }
    }

    interface Callback

    data class ItemData(val masterParam: MasterParam, val isEnable: Boolean, val isSelected: Boolean)

    class DiffCallback : DiffUtil.ItemCallback<ItemData>() {
        override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
            // Identity is the customCode, so a change in isSelected or isEnable is a content
            // change of the same row.
            return oldItem.masterParam.customCode == newItem.masterParam.customCode
        }

        override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
            return oldItem == newItem
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        val isEnable = data.isEnable
        val isSelected = data.isSelected

        holder.itemView.apply {
            // A disabled row view does not turn touches into clicks, which keeps disabled options
            // from reaching onItemClicked.
            isEnabled = isEnable
            tag = data
        }

        holder.nameText.apply {
            // localeName is parsed as HTML in legacy mode, so tags in it change the styling and
            // entities are decoded instead of being shown as text.
            text = Html.fromHtml(data.masterParam.localeName, Html.FROM_HTML_MODE_LEGACY)
            isEnabled = isEnable
        }

        holder.checkIcon.apply {
            this.isEnabled = isEnable
            this.isSelected = isSelected

            // The enabled and selected states together pick the drawable: enabled and unselected
            // gives selector_radio_empty, while disabled and selected gives
            // selector_radio_filled_disable.
            val resourceId = when {
                isEnable && !isSelected -> R.drawable.selector_radio_empty
                isEnable && isSelected -> R.drawable.selector_radio_filled
                !isEnable && !isSelected -> R.drawable.selector_radio_empty_disable
                !isEnable && isSelected -> R.drawable.selector_radio_filled_disable
                else -> defaultValue
            }

            setImageResource(resourceId)
        }
    }

    fun onItemClicked(v: ViewHolder, data: ItemData?) {
        // The tag is null before the first bind, and the click is then dropped.
        data?.let {
            callback.onFieldSelectSingleItemClicked(it.masterParam)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_field_select_single_item, parent, false)
    )

    companion object {
        private const val defaultValue = 0
    }
}
