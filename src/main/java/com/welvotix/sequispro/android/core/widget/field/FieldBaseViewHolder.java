/*
 * Abstract RecyclerView.ViewHolder that wraps the given item view; subclasses fill that view from
 * a FieldViewParam in bind.
 */
package com.welvotix.sequispro.android.core.widget.field;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FieldBaseViewHolder extends RecyclerView.ViewHolder {
    public FieldBaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(FieldViewParam fieldViewParam);
}
