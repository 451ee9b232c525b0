/*
 * Stores every argument of one ComposePickOptionDialog call, from the dismiss and select callbacks
 * to the search function, view model and selected option, so invoke can repeat the call with the
 * composer it receives. Only changedFlags is altered on the way; defaultFlags is forwarded as
 * stored.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose;

import W.q;
import W.r_2;

import com.welvotix.sequispro.android.ruby.core.field.FieldOption;

public final class PickOptionDialogLambda implements e9.e_2 {
    public final e9.a_2 onDismiss;

    public final int changedFlags;

    public final String title;
    public final int defaultFlags;

    public final boolean enabled;

    public final boolean searchable;

    public final FieldOption option;

    public final e9.g_2 onSearch;

    public final ComposePickOptionViewModel viewModel;

    public final e9.c_2 onSelect;

    /**
     * The flags come last here, changedFlags before defaultFlags, while the dialog call takes them
     * after the composer in the same order.
     */
    public PickOptionDialogLambda(e9.a_2 onDismiss, String title, boolean enabled, boolean searchable, FieldOption option, e9.g_2 onSearch, ComposePickOptionViewModel viewModel, e9.c_2 onSelect, int changedFlags, int defaultFlags) {
        this.onDismiss = onDismiss;
        this.title = title;
        this.enabled = enabled;
        this.searchable = searchable;
        this.option = option;
        this.onSearch = onSearch;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        q composer = (q) composerObj;
        Integer changed = (Integer) changedObj;
        // Dereferenced only so that a null argument fails fast.
        changed.getClass();
        int updatedFlags = r_2.Z(this.changedFlags | 1);
        ComposePickOptionDialogKt.ComposePickOptionDialog(onDismiss, title, enabled, searchable, option, onSearch, viewModel, onSelect, composer, updatedFlags, defaultFlags);
        return R8.q.a;
    }
}
