/*
 * Converts the loaded country list into one SetData state, preserving the list order.
 */
package com.welvotix.sequispro.android.choosephonecountrycode

import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class InitResultMapper(val viewModel: ChoosePhoneCountryViewModelImpl, val intent: ChoosePhoneCountryIntent.Init) : Function<List<DBPhoneCountry>, ObservableSource<ChoosePhoneCountryState>> {
    override fun apply(t: List<DBPhoneCountry>): ObservableSource<ChoosePhoneCountryState> {
        val items = t.map {
            val selectedCountryCode = intent.selectedCountryCode
            val displayText = viewModel.displayText(it)
            val countryCode = it.countryCode
            // A null selection marks no rows. Otherwise every row whose code equals the selection
            // is marked, including duplicates.
            val isSelected = selectedCountryCode != null && selectedCountryCode == countryCode
            ChoosePhoneCountryViewParam(it.countryNameId, countryCode, displayText, isSelected)
        }
        // An empty input list still emits SetData, with an empty list.
        return ChoosePhoneCountryState.SetData(ArrayList(items)).observer()
    }

}
