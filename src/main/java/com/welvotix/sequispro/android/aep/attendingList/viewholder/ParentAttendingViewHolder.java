/*
 * Base RecyclerView holder for the attending list, whose bind does nothing for an item of type T.
 */
package com.welvotix.sequispro.android.aep.attendingList.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentAttendingViewHolder<T> extends RecyclerView.ViewHolder {
    public void bind(T data) {
    }

    public ParentAttendingViewHolder(View itemView) {
        super(itemView);
    }
}
