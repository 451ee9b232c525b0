/*
 * Base for participant row holders; bind takes any ListPesertaData rather than T, so each subclass
 * casts the item to its own type.
 */
package com.welvotix.sequispro.android.aep.listParticipant.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvotix.sequispro.android.aep.listParticipant.ListPesertaData;

public abstract class AbstractParticipantViewHolder<T extends ListPesertaData> extends RecyclerView.ViewHolder {

    public abstract void bind(ListPesertaData input);

    public AbstractParticipantViewHolder(View view) {
        super(view);
    }
}
