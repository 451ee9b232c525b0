package com.welvotix.sequispro.android.salesActivity;

/**
 * What the sales activity list's composables call on their screen. Each member does nothing unless the screen
 * overrides it, so a preview can pass an empty implementation.
 */
public interface SalesActivityContext {
    default void onRefresh() {}

    default void openActDetail(String id) {}

    default void filterTypeClicked() {}

    default void openOptions(String id) {}

    default void openSalesActList(String typeCode, String typeName) {}

    default void openReview(String id, String status, String description) {}
}
