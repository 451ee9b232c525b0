/*
 * Produces the page result for the province search. It requests the EFLK province master list,
 * unwraps it with ProvinceSingleMapper through flatMap, and filters it by the stored name. On the
 * main thread it then maps the list into a page result using the keyword and request id. Errors
 * become a result through ErrorReturnFunction rather than ending the stream.
 */
package com.welvotix.sequispro.android.eflk.searchprovince;

import com.welvotix.sequispro.android.ErrorReturnFunction;
import com.welvotix.sequispro.android.core.entity.GeneralMasterType;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SearchProvinceLoadFunction implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {
    public final String $keyword;
    public final String $name;
    /**
     * Passed unchanged to ProvinceLocationMapper together with the keyword.
     */
    public final long $requestId;
    public final SearchProvincePresenterImpl presenter;

    public SearchProvinceLoadFunction(SearchProvincePresenterImpl presenter, String name, String keyword, long requestId) {
        this.presenter = presenter;
        this.$name = name;
        this.$keyword = keyword;
        this.$requestId = requestId;
    }

    // The page index passed in is not used; the whole province list is loaded and filtered
    @Override
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer page) {
        // ProvinceFilter receives $name and ProvinceLocationMapper receives $keyword. Only the
        // mapper is placed after observeOn, so only it is sure to run on the main thread.
        return ((Single) this.presenter.getProvinceUsecase().getMasterList(GeneralMasterType.EFLK_PROVINCE)).flatMap(SearchProvincePresenterImpl.ProvinceSingleMapper.INSTANCE).map(new SearchProvincePresenterImpl.ProvinceFilter(this.$name)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new SearchProvincePresenterImpl.ProvinceLocationMapper(this.$keyword, this.$requestId, this.presenter)).onErrorReturn(new ErrorReturnFunction(18));
    }
}
