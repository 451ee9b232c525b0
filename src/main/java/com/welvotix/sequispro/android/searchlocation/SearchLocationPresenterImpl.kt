/*
 * Drives the location search screen: search builds a paging source around SearchLocationLambda
 * with the query parameters, hands it to the activity to load, then toggles the search and clear
 * icons. Selecting a row fires the shared callback, which returns the chosen location to the
 * launching screen and closes the activity.
 */
package com.welvotix.sequispro.android.searchlocation

import android.app.Activity
import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.SearchLocationActivity
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecase
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam

class SearchLocationPresenterImpl(
    val searchLocationView: SearchLocationActivity,
    val usecase: SearchLocationUsecase?,
) :
    SearchLocationPresenter {

    override fun search(
        keyword: String,
        selectedLocationName: String,
        statusAdm: String,
        targetId: Long,
        filterBy: String,
        filterValue: String
    ) {
        // Only query when the keyword is cleared or has at least three characters
        if (keyword.isEmpty() || keyword.length >= 3) {
            // For example "ab" starts no new source, so the list from the previous query stays
            // shown.
            val source = SqproPagingDataSource(
                SearchLocationLambda(
                    this,
                    keyword,
                    statusAdm,
                    filterBy,
                    filterValue,
                    selectedLocationName,
                    targetId
                )
            )
            searchLocationView.startPaging(source)
        }

        // The icons update on every call, even when the length check skipped the query.
        val isFilled = keyword.isNotEmpty()
        searchLocationView.binding.searchIcon.visibility = if (isFilled) View.GONE else View.VISIBLE
        searchLocationView.binding.clearIcon.visibility = if (isFilled) View.VISIBLE else View.GONE
    }

    /**
     * Held as a field so SearchLocationMapper passes this one instance into every
     * LocationViewParam.
     */
    val callback = object : LocationViewParam.Callback {
        override fun onSelected(param: LocationViewParam) {
            with(searchLocationView) {
                val locationName = param.name
                val kdProv = param.kdProv
                val result = Intent()
                result.putExtra(
                    "parcel_data",
                    SimpleLocation(
                        id = param.id,
                        name = param.name,
                        kdProv = param.kdProv
                    )
                )
                // Carries the same id, name and kdProv as the parcel_data extra, so a caller
                // reading either key gets identical data.
                result.putExtra(
                    "SearchLocationActivity_location",
                    SimpleLocation(
                        id = param.id,
                        name = locationName,
                        kdProv = kdProv
                    )
                )
                // The result is set before finish so the launching screen receives it.
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }
    }

}
