/*
 * One operation: search with a numeric id, a name and a value.
 */
package com.welvotix.sequispro.android.eflk.searchprovince;

public interface SearchProvincePresenter {

    void search(long id, String name, String value);

}
