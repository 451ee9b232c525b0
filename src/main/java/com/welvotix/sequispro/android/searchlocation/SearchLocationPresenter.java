/*
 * Starts a location search from query, post code, source, target and flags.
 */
package com.welvotix.sequispro.android.searchlocation;

public interface SearchLocationPresenter {
    void search(String query, String postCode, String source, long targetId, String isSearchingProvince, String isSearchingCity);
}
