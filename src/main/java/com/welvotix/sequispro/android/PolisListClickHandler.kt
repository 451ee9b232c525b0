/*
 * Handles the policy list's row taps and its search box, either opening a policy's detail screen
 * or sending a search intent to the view model.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import com.welvotix.sequispro.android.polisList.PolisListIntent

fun PolisListActivity.openDetail(polisId: String) {
    val intent = Intent(this, PolisDetailActivity::class.java)
    intent.putExtra("parcel_data", PolisDetailParcelData(polisId))
    // Launched through resultLauncher, so the list receives the detail screen's result.
    resultLauncher.launch(intent)
}

// Keywords shorter than three characters search with an empty keyword.
fun PolisListActivity.onSearch(keyword: String) {
    viewModel.intents.accept(PolisListIntent.Search(if (keyword.length >= 3) keyword else ""))
}
