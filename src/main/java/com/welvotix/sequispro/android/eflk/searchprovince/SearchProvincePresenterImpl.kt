/*
 * Drives a province search screen. Each search builds a SearchProvinceLoadFunction from the
 * keyword, selected name and page, passes it to the activity as a new paging source, and switches
 * between the search and clear icons. ProvinceFilter keeps provinces whose names contain the
 * query, ignoring case. ProvinceLocationMapper wraps them as one page of LocationViewParam rows
 * tied to the shared callback, and ProvinceSingleMapper turns an empty list into an error.
 * Selecting a row returns its id and name and closes the activity.
 */
package com.welvotix.sequispro.android.eflk.searchprovince

import android.app.Activity
import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.SearchProvinceActivity
import com.welvotix.sequispro.android.core.entity.EFLKMasterProvince
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import androidx.paging.PagingSource

class SearchProvincePresenterImpl(
    val searchProvinceView: SearchProvinceActivity,
    val provinceUsecase: EFLKMasterUsecase,
    disposable: CompositeDisposable
): SearchProvincePresenter {
    /**
     * One instance serves every row; ProvinceLocationMapper reaches it through its view field,
     * which is why the mapper holds the presenter.
     */
    private val callback = object: LocationViewParam.Callback {
        override fun onSelected(param: LocationViewParam) {
            // Hands the chosen province back to the calling screen and closes this one
            val intent = Intent()
            // The calling screen reads the result under "parcel_data"; only the id and name are
            // kept.
            intent.putExtra("parcel_data", SimpleLocation(param.id, param.name))
            searchProvinceView.setResult(Activity.RESULT_OK, intent)
            searchProvinceView.finish()
        }
    }

    /**
     * Unlike the city search, there is no province id here; each call hands startPaging a new data
     * source.
     */
    override fun search(pageIndex: Long, keyword: String, selectedProvinceName: String) {
        val searchFunction = SearchProvinceLoadFunction(this, keyword, selectedProvinceName, pageIndex)
        searchProvinceView.startPaging(SqproPagingDataSource(searchFunction))

        val isKeywordEmpty = keyword.isEmpty()

        searchProvinceView.binding.apply {
            // Empty keyword: search icon shown and clear icon hidden; otherwise the reverse.
            searchIcon.visibility = if (isKeywordEmpty) View.VISIBLE else View.GONE
            clearIcon.visibility = if (isKeywordEmpty) View.GONE else View.VISIBLE
        }
    }

    internal class ProvinceFilter(private val query: String) : Function<List<EFLKMasterProvince>, List<EFLKMasterProvince>> {
        /**
         * Lowercasing with Locale.ROOT lets "JAWA" match "Jawa Barat"; an empty query keeps all
         * provinces.
         */
        override fun apply(t: List<EFLKMasterProvince>)  = t.filter { it.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT)) }
    }

    internal class ProvinceLocationMapper(val provinceName: String, val provinceId: Long, val view: SearchProvincePresenterImpl): io.reactivex.rxjava3.functions.Function<List<EFLKMasterProvince>, PagingSource.LoadResult<Int, Any>> {
        override fun apply(t: List<EFLKMasterProvince>) : PagingSource.LoadResult<Int, Any> {
            // Null previous and next keys make this a single final page. Every row receives the
            // provinceName and provinceId passed to the mapper, not the province's own name and
            // id.
            return PagingSource.LoadResult.Page(t.map { province ->
                LocationViewParam(province.id, province.name, provinceName, provinceId, view.callback)
            }, null, null)
        }
    }

    // Fails with an error when the province list is empty
    internal object ProvinceSingleMapper : io.reactivex.rxjava3.functions.Function<List<EFLKMasterProvince>, Single<List<EFLKMasterProvince>>> {
        /**
         * A non-empty list is emitted again as a new list built by map. An empty one becomes an
         * error Single carrying a bare Throwable, so subscribers get an error instead of an empty
         * list.
         */
        override fun apply(t: List<EFLKMasterProvince>): Single<List<EFLKMasterProvince>> = if(t.isNotEmpty()) Single.just(t.map { it }) else
            Single.error(Throwable())
    }
}
