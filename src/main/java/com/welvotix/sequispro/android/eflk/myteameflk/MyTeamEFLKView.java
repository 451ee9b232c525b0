/*
 * View contract on top of BaseView that adds one hook receiving a paging data source to collect
 * from.
 */
package com.welvotix.sequispro.android.eflk.myteameflk;

import com.welvotix.sequispro.android.core.base.BaseView;
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource;

public interface MyTeamEFLKView extends BaseView {

    void collectPagingData(SqproPagingDataSource source);

}
