/*
 * Declares one search call that takes the query together with its country, location, city, region
 * and selected-name filters.
 */
package com.welvotix.sequispro.android.chooselocation;

public interface ChooseLocationPresenter {
    void search(String query, String countryCode, Long locationId, String city, String region, String selectedName);
}
