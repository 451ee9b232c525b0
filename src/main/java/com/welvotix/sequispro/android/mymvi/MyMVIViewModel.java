/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.welvotix.sequispro.android.mymvi;

public abstract interface MyMVIViewModel {}
