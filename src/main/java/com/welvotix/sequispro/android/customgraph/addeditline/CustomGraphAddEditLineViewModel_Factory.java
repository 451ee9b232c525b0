/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.welvotix.sequispro.android.customgraph.addeditline;

public final class CustomGraphAddEditLineViewModel_Factory {}
