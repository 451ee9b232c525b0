package com.welvotix.sequispro.android.monitoring.telsaren;

/**
 * Declares no members; it only names this view type.
 */
public interface TelsaRenView {
}
