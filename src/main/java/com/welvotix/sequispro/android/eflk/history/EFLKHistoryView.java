package com.welvotix.sequispro.android.eflk.history;

import com.welvotix.sequispro.android.core.base.BaseView;

/**
 * The history screen: it takes each new paging source; the rest comes from BaseView.
 */
public interface EFLKHistoryView extends BaseView {

    void startList(com.welvotix.sequispro.android.core.entity.SqproPagingDataSource source);
}
