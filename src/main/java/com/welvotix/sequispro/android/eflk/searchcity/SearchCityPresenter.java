/*
 * One operation: search by a numeric id, name, keyword and page index.
 */
package com.welvotix.sequispro.android.eflk.searchcity;

public interface SearchCityPresenter {

    void search(long id, String name, String keyword, long pageIndex);

}
