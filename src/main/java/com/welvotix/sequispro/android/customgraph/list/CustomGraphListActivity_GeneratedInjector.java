package com.welvotix.sequispro.android.customgraph.list;

/**
 * Declares no inject methods; the activity only casts its component to this type.
 */
public interface CustomGraphListActivity_GeneratedInjector {
}
