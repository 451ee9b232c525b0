package com.welvotix.sequispro.android.aep.attendingList.viewholder;

import android.view.View;

import androidx.recyclerview.widget.w0_2;

public class ParentAttendingViewHolder<T> extends w0_2 {
    /**
     * The default bind ignores data, so subclasses override it to fill views.
     */
    public void bind(Object data) {
    }

    public ParentAttendingViewHolder(View itemView) {
        super(itemView);
    }
}
