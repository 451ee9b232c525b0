/*
 * Empty interface with no methods; implementing it requires nothing.
 */
package com.welvotix.sequispro.android.searchlocation;

public interface SearchLocationView {
}
