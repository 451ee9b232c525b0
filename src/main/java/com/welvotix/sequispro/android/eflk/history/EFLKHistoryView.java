package com.welvotix.sequispro.android.eflk.history;

import com.welvotix.sequispro.android.core.base.BaseView;

/**
 * Adds no members; all view behaviour comes from BaseView.
 */
public interface EFLKHistoryView extends BaseView {
}
