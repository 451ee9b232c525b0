/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph;

public final class CustomGraphAddEditGraphViewModel_Factory {}
