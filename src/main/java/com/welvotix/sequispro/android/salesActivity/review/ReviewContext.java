package com.welvotix.sequispro.android.salesActivity.review;

/**
 * What the review sheet's view calls: a status picked, and the sheet itself (null once it is gone).
 */
public interface ReviewContext {
    default void updateStatus(String status) {}

    default ReviewFragment get_fragment() {
        return null;
    }
}
