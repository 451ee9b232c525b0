package com.welvotix.sequispro.android.erecruitment.list;

/**
 * Selection and taking pass a bare int; nothing here fixes its range.
 */
public interface ErecruitmentListListener {

    void onRefresh();

    void onCandidateSelected(int i);

    void onLoadMore();

    void onCandidateTaken(int i);

}
