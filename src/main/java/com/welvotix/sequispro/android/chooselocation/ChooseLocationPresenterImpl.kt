/*
 * Drives a location search dialog. Each search call may start a new paging source over
 * SearchLocationFunction, then shows or hides two views depending on whether the keyword is empty.
 * The callback field goes into every result row, so a tap on a row comes back through this
 * presenter.
 */
package com.welvotix.sequispro.android.chooselocation

import android.view.View
import androidx.core.view.isVisible
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecase
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog

class ChooseLocationPresenterImpl(
    val chooseLocationView: ChooseLocationDialog,
    val searchUsecase: SearchLocationUsecase
) : ChooseLocationPresenter {

    val callback = LocationSelectionCallback(this)

    override fun search(
        keyword: String,
        endpoint: String?,
        divisionId: Long?,
        statusAdm: String,
        filterBy: String,
        filterValue: String
    ) {
        // Only page when the keyword is cleared or has at least 3 characters
        if (keyword.isEmpty() || keyword.length >= 3) {
            // With "ab" (2 characters) no new paging starts, while "" or "abc" starts a fresh
            // source.
            chooseLocationView.startPaging(SqproPagingDataSource(SearchLocationFunction(this, keyword, statusAdm, filterBy, filterValue, endpoint, divisionId)))
        }

        chooseLocationView.view?.apply {
            val isNotEmpty = keyword.isNotEmpty()
            
            // This runs for every keyword, even a short one. The !! throws if either view is
            // missing from the layout.
            findViewById<View>(R.id.noResultsTextView)!!.isVisible = isNotEmpty
            findViewById<View>(R.id.field_single)!!.isVisible = !isNotEmpty
        }
    }
}
