/*
 * Loads one page of location search results for a given page number. It calls the presenter's use
 * case with the stored query, post code and province and city flags, and runs the search on an IO
 * thread. Each result is then mapped on the main thread with SearchLocationMapper, and errors are
 * turned into a value.
 */
package com.welvotix.sequispro.android.searchlocation;

import com.welvotix.sequispro.android.ErrorReturnFunction;
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecase;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Everything but the page is fixed at construction, so all pages loaded by one instance share the
 * same query, flags, source and target.
 */
public final class SearchLocationLambda implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {
    public final SearchLocationPresenterImpl presenter;
    public final String query;
    public final String postCode;
    public final String isSearchingProvince;
    public final String isSearchingCity;
    public final String source;
    public final long targetId;

    public SearchLocationLambda(SearchLocationPresenterImpl presenter, String query, String postCode, String isSearchingProvince, String isSearchingCity, String source, long targetId) {
        this.presenter = presenter;
        this.query = query;
        this.postCode = postCode;
        this.isSearchingProvince = isSearchingProvince;
        this.isSearchingCity = isSearchingCity;
        this.source = source;
        this.targetId = targetId;
    }

    @Override
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer page) {
        // A null page throws NullPointerException when unboxed.
        int intValue = page.intValue();
        SearchLocationPresenterImpl presenter = this.presenter;
        SearchLocationUsecase searchLocationUsecase = presenter.getUsecase();
        // subscribeOn puts the search call on the IO scheduler, and observeOn moves the mapping
        // and everything after it to the main thread.
        Single map = searchLocationUsecase.searchLocation(this.query, this.postCode, intValue, this.isSearchingProvince, this.isSearchingCity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new SearchLocationMapper(this.source, this.targetId, presenter));
        // Errors become a normal value (the page's error result), so subscribers never get
        // onError; nothing is subscribed here.
        return map.onErrorReturn(new ErrorReturnFunction(26));
    }
}
