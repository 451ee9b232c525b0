/*
 * Empty marker interface; the context listener casts the activity's generated component to it.
 */
package com.welvotix.sequispro.android.customgraph.addeditline;

public interface CustomGraphAddEditLineActivity_GeneratedInjector {
}
