package com.welvotix.sequispro.android.eflk.searchprovince;

import com.welvotix.sequispro.android.ErrorReturnFunction;
import com.welvotix.sequispro.android.core.entity.GeneralMasterType;

import e9.c_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SearchProvinceLoadFunction implements c_2 {
    public final String $keyword;
    public final String $name;
    public final long $requestId;
    public final SearchProvincePresenterImpl presenter;

    /**
     * Unlike the city search, name feeds the early step and keyword the last step.
     */
    public SearchProvinceLoadFunction(SearchProvincePresenterImpl presenter, String name, String keyword, long requestId) {
        this.presenter = presenter;
        this.$name = name;
        this.$keyword = keyword;
        this.$requestId = requestId;
    }

    // The page index passed in is not used; the whole province list is loaded and filtered
    @Override
    public final Object invoke(Object o) {
        // ErrorReturnFunction(18) maps any failure, including a failed master data load, to a
        // value instead of an error.
        return new SingleOnErrorReturn<>(new SingleFlatMap<>(this.presenter.provinceUsecase.getMasterData(GeneralMasterType.EFLK_PROVINCE), SearchProvincePresenterImpl$search$1$1.INSTANCE).c(new SearchProvincePresenterImpl$search$1$2<>(this.$name)).g(Schedulers.b).d(AndroidSchedulers.mainThread()).c(new SearchProvincePresenterImpl$search$1$3<>(this.$keyword, this.$requestId, this.presenter)), new ErrorReturnFunction(18), null);
    }
}
