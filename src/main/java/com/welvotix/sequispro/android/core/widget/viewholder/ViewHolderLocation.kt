/*
 * Shows one LocationViewParam as a row whose address is recoloured, with a separator shown, when
 * it matches the current selection. bind stores the param in the tag so that the ItemClickListener
 * registered once in init with LOCATION_TYPE can hand it to the param's callback on click.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.core.content.res.ResourcesCompat
import android.view.View
import android.widget.TextView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam

class ViewHolderLocation(
    itemView: View
) : PagingDataModel.ViewHolder(itemView) {

    private val addressView = itemView.requireViewById<TextView>(R.id.textview_address)
    private val separatorView = itemView.requireViewById<View>(R.id.horizontal_divider)

    init {
        itemView.setOnClickListener (ItemClickListener(LOCATION_TYPE))
    }

    override fun bind(item: PagingDataModel) {
        if(item is LocationViewParam) {
            val context = itemView.context
            // A row is selected when its non-empty name equals selectedName ignoring case and, if
            // selectedId is set, id equals it and is positive; name north with selectedName NORTH
            // and no selectedId is selected, but with selectedId 0 it is not.
            val isSelected = item.name.equals(item.selectedName, true) && (if(item.selectedId != null) (item.id == item.selectedId.toLong() && item.id > 0) else true) && item.name.isNotEmpty()
            addressView.apply {
                text = item.name
                setTextColor(ResourcesCompat.getColor(context.resources, if(isSelected)  R.color.font_2 else R.color.font_3, null))
            }
            separatorView.visibility = if(isSelected) View.VISIBLE else View.GONE
            itemView.tag = item
        }
    }

    companion object {
        /**
         * ItemClickListener matches this value to treat a click as a location selection.
         */
        const val LOCATION_TYPE = 0
    }
}
