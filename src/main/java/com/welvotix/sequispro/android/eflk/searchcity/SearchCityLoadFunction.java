package com.welvotix.sequispro.android.eflk.searchcity;

import com.welvotix.sequispro.android.ErrorReturnFunction;

import e9.c_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SearchCityLoadFunction implements c_2 {
    public final String $keyword;
    public final String $name;
    public final long $pageIndex;
    public final long $provinceId;
    public final SearchCityPresenterImpl presenter;

    /**
     * Keyword goes to the first step after getCities; name and pageIndex go to the last step.
     */
    public SearchCityLoadFunction(SearchCityPresenterImpl presenter, long provinceId, String keyword, String name, long pageIndex) {
        this.presenter = presenter;
        this.$provinceId = provinceId;
        this.$keyword = keyword;
        this.$name = name;
        this.$pageIndex = pageIndex;
    }

    // The page index passed in is not used; the whole city list is filtered by keyword
    @Override
    public final Object invoke(Object o) {
        // ErrorReturnFunction(17) turns any failure into a value, so callers get a result rather
        // than an error; the null fallback is unused when a function is given.
        return new SingleOnErrorReturn<>(this.presenter.cityUsecase.getCities(this.$provinceId).c(new SearchCityPresenterImpl$search$1$1<>(this.$keyword)).g(Schedulers.b).d(AndroidSchedulers.mainThread()).c(new SearchCityPresenterImpl$search$1$2<>(this.$name, this.$pageIndex, this.presenter)), new ErrorReturnFunction(17), null);
    }
}
