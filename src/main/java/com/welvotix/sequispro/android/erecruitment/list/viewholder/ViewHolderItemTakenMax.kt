/*
 * Shows how many candidates are taken out of the maximum.
 */
package com.welvotix.sequispro.android.erecruitment.list.viewholder

import com.welvotix.sequispro.android.databinding.ViewholderTakenMaxBinding
import com.welvotix.sequispro.android.erecruitment.list.Item
import com.welvotix.sequispro.android.erecruitment.list.ListItemViewHolder

class ViewHolderItemTakenMax(
    private val binding: ViewholderTakenMaxBinding,
) : ListItemViewHolder<Item.TakenMax>(binding.root) {

    override fun bind(item: Item) {
        item as Item.TakenMax
        // Writes " current/max" with a leading space, so current 3 and max 5 become " 3/5".
        binding.textView.text = StringBuilder()
            .append(" ")
            .append(item.current)
            .append("/")
            .append(item.max)
            .toString()
    }
}
