/*
 * Declares a ReviewContext implementation that adds and overrides nothing of its own.
 */
package com.welvotix.sequispro.android.salesActivity.review

class PreviewReviewContext : ReviewContext
