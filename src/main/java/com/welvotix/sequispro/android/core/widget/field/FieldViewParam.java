package com.welvotix.sequispro.android.core.widget.field;

import android.view.View;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class FieldViewParam {
    public final int viewType;
    /**
     * Enabled and hint are fixed here at true and empty. A subclass changes them only by
     * overriding the getters.
     */
    public final boolean enabled = true;
    public final String hint = "";

    public abstract FieldBaseViewHolder createViewHolder(View view, CompositeDisposable compositeDisposable, FieldViewParamCallback fieldViewParamCallback);

    public abstract int getItemViewType();

    public abstract String getValue();

    public abstract boolean isEditable();

    public FieldViewParam(int viewType) {
        this.viewType = viewType;
    }

    public String getHint() {
        return this.hint;
    }

    public int getViewType() {
        return this.viewType;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
