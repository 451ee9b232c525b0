/*
 * Generic RecyclerView view holder base whose bind does nothing, so a subclass that does not
 * override bind leaves its item view as inflated.
 */
package com.welvotix.sequispro.android.aep.monitoring.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OpenChartViewHolder<T> extends RecyclerView.ViewHolder {
    // Subclasses bind their item data here.
    public void bind(T data) {
    }

    public OpenChartViewHolder(View itemView) {
        super(itemView);
    }
}
