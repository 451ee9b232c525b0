/*
 * Callbacks for refreshing, paging, and selecting or taking a candidate by id.
 */
package com.welvotix.sequispro.android.erecruitment.list;

public interface ErecruitmentListListener {

    void onRefresh();

    void onCandidateSelected(int id);

    void onLoadMore();

    void onCandidateTaken(int id);

}
