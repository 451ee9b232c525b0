/*
 * Comparator that orders NewMonitorMenuItemType values by their priority field, leaving the
 * comparison of the two priorities to u0_2.o.
 */
package com.welvotix.sequispro.android.newmain.newmonitor;

import Q6.u0_2;

import java.util.Comparator;

public final class NewMonitorViewModelKt$sortByPriority$$inlined$sortedBy$1<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return u0_2.o(((NewMonitorMenuItemType) first).priority, ((NewMonitorMenuItemType) second).priority);
    }
}
