package com.welvotix.sequispro.android.salesActivity.actDetail;

/**
 * What the activity detail's view calls on its screen. Each member does nothing unless the screen overrides it.
 */
public interface ActDetailContext {
    default void openUrl(String url) {}

    default void showReviewFragment() {}

    default void openLead(int leadId) {}

    default void edit() {}

    default void delete() {}

    default void retry() {}
}
