/*
 * Abstract RecyclerView.ViewHolder for form rows: bind fills the view from a FormViewParam, and
 * refresh redraws it when FormViewParam.notifyChanged calls it.
 */
package com.welvotix.sequispro.android.core.widget.form;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FormBaseViewHolder extends RecyclerView.ViewHolder {
    public FormBaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(FormViewParam formViewParam);

    public abstract void refresh(FormViewParam formViewParam);
}
