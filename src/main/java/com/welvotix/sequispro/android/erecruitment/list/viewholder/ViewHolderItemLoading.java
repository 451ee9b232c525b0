/*
 * View holder for the loading row. Its bind method is empty, so the row shows only what its
 * itemView already contains, whatever data is passed.
 */
package com.welvotix.sequispro.android.erecruitment.list.viewholder;

import android.view.View;

import com.welvotix.sequispro.android.erecruitment.list.Item;
import com.welvotix.sequispro.android.erecruitment.list.ListItemViewHolder;

public final class ViewHolderItemLoading extends ListItemViewHolder<Item.Loading> {

    @Override
    public final void bind(Item data) {
    }

    public ViewHolderItemLoading(View itemView) {
        super(itemView);
    }
}
