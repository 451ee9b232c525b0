/*
 * Adds two hooks to PagingDataCallback, each handed a GetSIListResponse: one for an option click
 * and one after the list is refreshed.
 */
package com.welvotix.sequispro.android.si.silist;

import com.welvotix.sequispro.android.core.entity.GetSIListResponse;
import com.welvotix.sequispro.android.core.entity.PagingDataCallback;

public interface SIListCallback extends PagingDataCallback {

    void onClickOption(GetSIListResponse response);

    void onListRefreshed(GetSIListResponse response);
}
