package com.welvotix.sequispro.android.eflk.myeflk;

import com.welvotix.sequispro.android.core.base.BaseView;

/**
 * The list screen: it takes each new paging source and opens a form's PDF; the rest comes from BaseView.
 */
public interface MyEFLKView extends BaseView {

    void startList(com.welvotix.sequispro.android.core.entity.SqproPagingDataSource data);

    void openPreview(com.welvotix.sequispro.android.core.entity.PreviewData data);
}
