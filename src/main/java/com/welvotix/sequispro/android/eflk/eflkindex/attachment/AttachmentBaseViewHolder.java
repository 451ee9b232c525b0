/*
 * Common base for attachment list rows. A subclass gets the row view through the constructor and
 * fills it from one AttachmentViewParam in bind.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.attachment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AttachmentBaseViewHolder extends RecyclerView.ViewHolder {
    public AttachmentBaseViewHolder(View view) {
        super(view);
    }

    /**
     * Called once per item to show; subclasses decide which views the param's data goes into.
     */
    public abstract void bind(AttachmentViewParam attachmentViewParam);
}
