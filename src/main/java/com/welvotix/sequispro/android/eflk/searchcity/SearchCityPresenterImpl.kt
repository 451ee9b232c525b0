/*
 * Drives a city search screen. Each search builds a load function from the keyword, province,
 * selected name and page, and hands it to the activity as a new paging source. It also switches
 * between the search and clear icons. CityFilter narrows a city list by case-insensitive substring
 * match, and CityLocationMapper turns the cities into one paging page of LocationViewParam rows.
 * Every row carries the shared callback, so tapping a row returns that city to the calling screen
 * and closes the activity.
 */
package com.welvotix.sequispro.android.eflk.searchcity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.SearchCityActivity
import com.welvotix.sequispro.android.core.entity.EFLKMasterCity
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.usecase.EFLKCityUsecase
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import androidx.paging.PagingSource

class SearchCityPresenterImpl(
        private val searchCityView: SearchCityActivity,
        val cityUsecase: EFLKCityUsecase,
        disposable: CompositeDisposable
): SearchCityPresenter {

    /**
     * One instance serves every row that CityLocationMapper builds; the mapper reaches it through
     * its view reference, which is why the mapper holds the presenter.
     */
    private val callback = object: LocationViewParam.Callback {
        override fun onSelected(param: LocationViewParam) {
            // Hands the chosen city back to the calling screen and closes this one
            val intent = Intent()
            // Only the id and name travel back under the "parcel_data" key; the other
            // LocationViewParam fields are dropped.
            intent.putExtra("parcel_data", SimpleLocation(param.id, param.name))
            searchCityView.setResult(Activity.RESULT_OK, intent)
            searchCityView.finish()
        }
    }

    /**
     * Each call passes a newly built SqproPagingDataSource to startPaging instead of reusing an
     * earlier one.
     */
    override fun search(pageIndex: Long, keyword: String, selectedCityName: String, provinceId: Long) {
        val searchFunction = SearchCityLoadFunction(this, provinceId, keyword, selectedCityName, pageIndex)
        searchCityView.startPaging(SqproPagingDataSource(searchFunction))

        val isKeywordEmpty = keyword.isEmpty()

        searchCityView.binding.apply {
            // An empty keyword shows the search icon and hides the clear icon; any text reverses
            // this.
            searchIcon.visibility = if (isKeywordEmpty) View.VISIBLE else View.GONE
            clearIcon.visibility = if (isKeywordEmpty) View.GONE else View.VISIBLE
        }
    }

    internal class CityFilter(private val query: String) : Function<List<EFLKMasterCity>, List<EFLKMasterCity>> {
        /**
         * Both sides are lowercased with Locale.ROOT, so the match does not depend on the device
         * language; for example, the query "BAN" keeps "Bandung". An empty query keeps every city,
         * since every string contains the empty string.
         */
        override fun apply(t: List<EFLKMasterCity>)  = t.filter { it.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT)) }
    }

    internal class CityLocationMapper(val provinceName: String, val provinceId: Long, val view: SearchCityPresenterImpl): io.reactivex.rxjava3.functions.Function<List<EFLKMasterCity>, PagingSource.LoadResult<Int, Any>> {
        override fun apply(t: List<EFLKMasterCity>) : PagingSource.LoadResult<Int, Any> {
            // Both neighbour keys are null, so the whole list forms one page with no earlier or
            // later load. Each row gets the mapper's own province name and id.
            return PagingSource.LoadResult.Page(t.map { city ->
                LocationViewParam(city.id, city.name, provinceName, provinceId, view.callback)
            }, null, null)
        }
    }
}
