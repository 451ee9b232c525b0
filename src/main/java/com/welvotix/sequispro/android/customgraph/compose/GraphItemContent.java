/*
 * Captures every argument of a single GraphItemKt.GraphItem call so it can be replayed later with
 * a composer. The constructor stores the modifier, the three network and load states, the item
 * list and selection, the callbacks, the content block and two change-bit words. invoke forwards
 * them unchanged along with the composer it receives, and returns R8.q.a.
 */
package com.welvotix.sequispro.android.customgraph.compose;

import W.q;
import W.r_2;

import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState;

import i0.o_2;

import java.util.List;

public final class GraphItemContent implements e9.e_2 {
    public final o_2 modifier;
    public final ViewModelNetworkState networkState;
    public final ViewModelNetworkState secondaryNetworkState;
    public final e9.a_2 onFirstAction;
    public final e9.a_2 onSecondAction;
    public final e9.a_2 onDismiss;
    public final e9.c_2 onSelect;
    public final List items;
    public final Integer selectedIndex;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Integer badgeCount;
    public final e9.c_2 onValueChange;
    public final e0.a_2 content;
    public final e9.e_2 onLayout;
    public final e9.a_2 onRetry;
    public final e9.a_2 onClose;
    public final ViewModelNetworkState loadState;
    /**
     * Change-bit words for the captured call; invoke passes both through r_2.Z, first setting bit
     * 0 of changedBits.
     */
    public final int changedBits;
    public final int extraChangedBits;

    public GraphItemContent(o_2 modifier, ViewModelNetworkState networkState, ViewModelNetworkState secondaryNetworkState, List items, Integer selectedIndex, e9.a_2 onFirstAction, e9.a_2 onSecondAction,
                            e9.c_2 onSelect, e9.a_2 onDismiss, boolean isEnabled, boolean isVisible, Integer badgeCount, e9.c_2 onValueChange, e0.a_2 content, e9.e_2 onLayout, e9.a_2 onRetry, e9.a_2 onClose, ViewModelNetworkState loadState, int changedBits, int extraChangedBits) {
        this.modifier = modifier;
        this.networkState = networkState;
        this.secondaryNetworkState = secondaryNetworkState;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.badgeCount = badgeCount;
        this.onValueChange = onValueChange;
        this.content = content;
        this.onLayout = onLayout;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.loadState = loadState;
        this.changedBits = changedBits;
        this.extraChangedBits = extraChangedBits;
    }

    @Override
    public final Object invoke(Object composer, Object composerInt) {
        q composer_ = (q) composer;
        // Example: a changedBits of 4 becomes 4 | 1 = 5 before r_2.Z; a value whose bit 0 is
        // already set, such as 5, is unchanged by the OR.
        int bits = r_2.Z(this.changedBits | 1);
        int xbits = r_2.Z(this.extraChangedBits);

        // Argument order must match GraphItem's parameter list exactly. Neighbouring parameters
        // share types, such as three ViewModelNetworkState values and five e9.a_2 values, so a
        // swap would still compile but pass the wrong value.
        GraphItemKt.GraphItem(this.modifier, this.networkState, this.secondaryNetworkState, items, selectedIndex,
                onFirstAction, this.onSecondAction, this.onSelect, this.onDismiss,
                this.isEnabled, this.isVisible, this.badgeCount, this.onValueChange,
                this.content, this.onLayout, this.onRetry, this.onClose,
                this.loadState, composer_, bits, xbits);
        return R8.q.a;
    }
}
