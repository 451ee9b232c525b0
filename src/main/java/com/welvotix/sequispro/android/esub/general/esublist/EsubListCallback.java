/*
 * Paging-data callback for the e-sub list that also reports a row being selected or edited.
 */
package com.welvotix.sequispro.android.esub.general.esublist;

import com.welvotix.sequispro.android.core.entity.PagingDataCallback;

public interface EsubListCallback extends PagingDataCallback {
    void onEsubSelected(EsubListViewParam param);
    void onEsubEdit(EsubListViewParam param);
}
