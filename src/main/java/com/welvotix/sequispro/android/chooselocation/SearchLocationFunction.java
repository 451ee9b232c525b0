/*
 * Turns a page number into one paging load of location search results. On each call it gets the
 * search use case from the captured presenter and asks it for that page, using the stored query,
 * country, city and region. It then maps the response with the stored selected name and location
 * id. The search runs on the io scheduler and its result is delivered on the Android main thread.
 * The captured values never change, so every page of one search uses the same filters.
 */
package com.welvotix.sequispro.android.chooselocation;

import com.welvotix.sequispro.android.ErrorReturnFunction;
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecase;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SearchLocationFunction implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {
    public final ChooseLocationPresenterImpl presenter;
    public final String query;
    public final String countryCode;
    public final String city;
    public final String region;
    public final String selectedName;
    public final Long locationId;

    /**
     * The parameter order differs from ChooseLocationPresenter.search, where locationId comes
     * third; here it comes last, so callers forwarding those arguments must reorder them.
     */
    public SearchLocationFunction(ChooseLocationPresenterImpl presenter, String query, String countryCode, String city, String region, String selectedName, Long locationId) {
        this.presenter = presenter;
        this.query = query;
        this.countryCode = countryCode;
        this.city = city;
        this.region = region;
        this.selectedName = selectedName;
        this.locationId = locationId;
    }

    @Override
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer value) {
        // A null page throws NullPointerException on unboxing.
        int it = value;
        ChooseLocationPresenterImpl chooseLocationPresenterImpl = this.presenter;

        // The use case is read from the presenter on every invoke, not stored when the object is
        // built.
        SearchLocationUsecase searchLocationUsecase = chooseLocationPresenterImpl.getSearchUsecase();

        // The use case receives only the query, country, page, city and region; selectedName and
        // locationId go only to the mapper. Because observeOn comes before map, SearchResultMapper
        // runs on the main thread.
        Single singleMap = searchLocationUsecase.searchLocation(this.query, this.countryCode, it, this.city, this.region)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new SearchResultMapper(this.selectedName, this.locationId, chooseLocationPresenterImpl));

        // Failures are turned into a fallback value instead of being propagated.
        ErrorReturnFunction errorReturnFunction = new ErrorReturnFunction(14);
        // The returned Single is not subscribed here; the paging source subscribes to it.
        return singleMap.onErrorReturn(errorReturnFunction);
    }
}
