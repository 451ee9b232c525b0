/*
 * Abstract base for one form entry. Subclasses supply its layout, view type, enabled and read-only
 * flags, view holder creation and clearing, while the base keeps visibility, the required flag, a
 * text value and the callback.
 */
package com.welvotix.sequispro.android.core.widget.form;

import android.view.View;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class FormViewParam {
    public FormBaseViewHolder holder;
    public boolean required;
    public String value;
    public boolean visible;
    public final FormCallback callback;

    public abstract FormBaseViewHolder createViewHolder(View view, CompositeDisposable compositeDisposable);

    public abstract int getLayoutRes();

    public abstract int getViewType();

    public abstract boolean isEnabled();

    public abstract boolean isReadOnly();

    public FormViewParam(boolean visible, boolean required, FormCallback callback) {
        this.visible = visible;
        this.required = required;
        this.value = "";
        this.callback = callback;
        // holder stays null until it is assigned from outside, so notifyChanged does nothing
        // before a view holder is attached.
        this.holder = null;
    }

    public final void notifyChanged() {
        FormBaseViewHolder formBaseViewHolder = this.holder;
        if (formBaseViewHolder != null) {
            formBaseViewHolder.refresh(this);
        }
    }

    public abstract void clear();
}
