/*
 * Empty interface with no methods, so an implementer has nothing to provide.
 */
package com.welvotix.sequispro.android.chooselocation;

public interface ChooseLocationView {}
