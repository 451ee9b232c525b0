package com.welvotix.sequispro.android.searchlocation;

import com.welvotix.sequispro.android.ActivityResultHandler;
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecase;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Builds the location search for one integer argument, reusing the query, post code, flags, source
 * and targetId captured from search.
 */
public final class SearchLocationLambda implements Function1 {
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
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        SearchLocationPresenterImpl presenter = this.presenter;
        SearchLocationUsecase searchLocationUsecase = presenter.usecase;
        // The integer becomes the third searchLocation argument; source, targetId and presenter go
        // to the result mapper, not the query.
        Single map = searchLocationUsecase.searchLocation(this.query, this.postCode, intValue, this.isSearchingProvince, this.isSearchingCity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new SearchLocationMapper(this.source, this.targetId, presenter));
        ActivityResultHandler activityResultHandler = new ActivityResultHandler(26);
        // Errors become a normal value from ActivityResultHandler, so subscribers never get
        // onError; nothing is subscribed here.
        return map.onErrorReturn(activityResultHandler);
    }
}
