/*
 * Marker interface that Hilt_CustomGraphDetailActivity casts its generated component to.
 */
package com.welvotix.sequispro.android.customgraph.detail;

public interface CustomGraphDetailActivity_GeneratedInjector {
}
