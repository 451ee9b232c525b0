/*
 * Captures arguments once and, on each invoke, forwards them to one of three functions picked by
 * kind. Kind 0 goes to NewMainViewModelKt.NewMainItem, kind 1 goes to
 * NewSalesScreenKt.IconLabelItem, and anything else goes to ComposeEmptyKt.showEmptyState.
 */
package com.welvotix.sequispro.android.newmain;

import W.q;
import W.r_2;

import com.welvotix.sequispro.android.newmain.newsales.NewSalesScreenKt;
import com.welvotix.sequispro.android.theme.widget.ComposeEmptyKt;

import e9.a_2;
import e9.e_2;

import i0.o_2;

public final class NewMainContentLambda implements e_2 {
    public final int kind;
    public final int $$changed;
    public final int $contentRes;
    public final Object $itemClick;
    public final o_2 $modifier;
    public final int $iconRes;

    /**
     * This constructor is for kinds 0 and 1. It stores an a_2 in $itemClick, so passing kind 2
     * would make the default branch's String cast throw ClassCastException.
     */
    public NewMainContentLambda(o_2 modifier, int iconRes, int contentRes, a_2 itemClick, int changed, int kind) {
        this.kind = kind;
        this.$iconRes = iconRes;
        this.$modifier = modifier;
        this.$contentRes = contentRes;
        this.$itemClick = itemClick;
        this.$$changed = changed;
    }

    // Variant for the empty-state content: the text and default mask reuse the shared slots
    public NewMainContentLambda(o_2 modifier, int iconRes, String text, int changed, int defaults) {
        this.kind = 2;
        this.$modifier = modifier;
        this.$iconRes = iconRes;
        this.$itemClick = text;
        this.$contentRes = changed;
        this.$$changed = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        q composer = (q) composerArg;
        switch (this.kind) {
            case 0: {
                // Both item branches set the lowest bit of $$changed before passing it through
                // r_2.Z; the empty-state branch does the same to $contentRes.
                int updatedFlags = r_2.Z(this.$$changed | 1);
                NewMainViewModelKt.NewMainItem(this.$modifier, this.$iconRes, this.$contentRes, (a_2) this.$itemClick, composer, updatedFlags);
                break;
            }
            case 1: {
                int updatedFlags = r_2.Z(this.$$changed | 1);
                NewSalesScreenKt.IconLabelItem(this.$modifier, this.$iconRes, this.$contentRes, (a_2) this.$itemClick, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = r_2.Z(this.$contentRes | 1);
                // The argument order differs from the item branches: the flags come from
                // $contentRes, and $$changed is passed as the last argument.
                ComposeEmptyKt.showEmptyState(this.$modifier, this.$iconRes, (String) this.$itemClick, composer, updatedFlags, this.$$changed);
                break;
            }
        }
        return R8.q.a;
    }
}
