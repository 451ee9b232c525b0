/*
 * Produces the page result for the city search. It fetches one province's city details, filters
 * them by the stored keyword, then maps the filtered list into a page result using the stored name
 * and page index. Subscription happens on the IO scheduler and results are delivered to the main
 * thread. Any error is turned into a result by ErrorReturnFunction, so the stream emits instead of
 * failing.
 */
package com.welvotix.sequispro.android.eflk.searchcity;

import com.welvotix.sequispro.android.ErrorReturnFunction;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SearchCityLoadFunction implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {
    public final String $keyword;
    public final String $name;
    /**
     * Fixed when the function is built and handed to CityLocationMapper. It is separate from the
     * page argument of invoke.
     */
    public final long $pageIndex;
    public final long $provinceId;
    public final SearchCityPresenterImpl presenter;

    public SearchCityLoadFunction(SearchCityPresenterImpl presenter, long provinceId, String keyword, String name, long pageIndex) {
        this.presenter = presenter;
        this.$provinceId = provinceId;
        this.$keyword = keyword;
        this.$name = name;
        this.$pageIndex = pageIndex;
    }

    // The page index passed in is not used; the whole city list is filtered by keyword
    @Override
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer page) {
        // CityFilter sits before observeOn and CityLocationMapper after it, so only the second
        // mapping is sure to run on the main thread. Every call reloads the same full list for the
        // stored province.
        return this.presenter.getCityUsecase().getCityDetail(this.$provinceId).map(new SearchCityPresenterImpl.CityFilter(this.$keyword)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new SearchCityPresenterImpl.CityLocationMapper(this.$name, this.$pageIndex, this.presenter)).onErrorReturn(new ErrorReturnFunction(17));
    }
}
