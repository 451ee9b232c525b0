/*
 * Base view holder for profile detail rows; subclasses render a ProfilDetailType item into the
 * item view through bind.
 */
package com.welvotix.sequispro.android.lead.profilDetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractProfilViewHolder<T extends ProfilDetailType> extends RecyclerView.ViewHolder {

    public abstract void bind (ProfilDetailType type);

    public AbstractProfilViewHolder(View itemView) {
        super(itemView);
    }
}
