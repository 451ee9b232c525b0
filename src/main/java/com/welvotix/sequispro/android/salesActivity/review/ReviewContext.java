package com.welvotix.sequispro.android.salesActivity.review;

/**
 * Declares no members, so it imposes nothing on implementers.
 */
public interface ReviewContext {
}
