/*
 * Declares an interface with no methods, so it adds no contract of its own.
 */
package com.welvotix.sequispro.android.polisList;

public interface PolisListViewModel {
}
