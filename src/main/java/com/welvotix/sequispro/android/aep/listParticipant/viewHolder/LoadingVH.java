/*
 * Participant-list loading row holder; bind casts its item to ListPesertaData.Loading, so passing
 * any other item type throws ClassCastException.
 */
package com.welvotix.sequispro.android.aep.listParticipant.viewHolder;

import android.view.View;

import com.welvotix.sequispro.android.aep.listParticipant.ListPesertaData;

public final class LoadingVH extends AbstractParticipantViewHolder<ListPesertaData.Loading> {
    public LoadingVH(View view) {
        super(view);
    }

    @Override
    public final void bind(ListPesertaData item) {
        ListPesertaData.Loading data = (ListPesertaData.Loading) item;
    }
}
