/*
 * Shows a list of sales menu entries passed in through the launching intent and opens the screen
 * tied to each entry when tapped. onCreate reads a NewSalesOtherMenuParcelData from the
 * "parcel_data" extra, then builds a toolbar above a scrolling list whose rows come from
 * drawMenuItem. Taps go through the intentLauncher property. onResume logs a screen view
 * separately each time the screen comes to the foreground.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.newmain.newsales.NewSalesMenuItemType
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

class NewSalesOtherMenuActivity : BaseActivity() {

    @Composable
    fun drawMenuItem(modifier: Modifier, icRes: Int, titleRes: Int, onClick: () -> Unit) {
        // The caller's padding comes before clickable in the modifier chain, so the tap area is
        // the row inside that padding.
        Row(modifier = modifier.clickable { onClick() }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // Color.Unspecified leaves the drawable's own colors untinted.
            Icon(painter = painterResource(id = icRes), contentDescription = null, modifier = Modifier.size(32.dp), tint = Color.Unspecified)
            Spacer(modifier = Modifier.width(12.dp))
            // The filled weight makes the title take all width left after the 32dp icon and the
            // 12dp spacer.
            Text(text = stringResource(id = titleRes), modifier = Modifier.weight(1f, true), color = SequisProColor.Charcoal, style = SequisProText.LabelMedium)
        }
    }

    /**
     * Registered as a property so that registration happens during construction, before the
     * activity starts, as registerForActivityResult requires. Returned results are ignored.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from a screen opened from this list, so one
        // visit can log several screen views.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_menu-list",
                TrackerParamKey.SCREENCATEGORY to "sales_menu",
                TrackerParamKey.SCREENSUBCATEGORY to "list"
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the intent or the extra is missing, the method returns before setContent and the
        // activity shows no content.
        val parcelData = intent?.getParcelableExtra<NewSalesOtherMenuParcelData>("parcel_data") ?: return

        setContent {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Back in the toolbar finishes this activity.
                ComposeTitleToolbarGeneral(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResource(R.string.home_today_sales_view_title),
                    onBack = { finish() }
                )

                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                ) {
                    // Rows follow the list's order, with each item supplying its own title, icon
                    // and target activity class.
                    itemsIndexed(parcelData.listNewSalesMenuItemType) { index, item ->
                        drawMenuItem(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
                            titleRes = item.titleRes,
                            icRes = item.iconRes,
                            onClick = {
                                if (item != NewSalesMenuItemType.OTHER)
                                    intentLauncher.launch(Intent(this@NewSalesOtherMenuActivity, item.activityClass))
                            }
                        )

                        // Dividers go only between rows. With 3 items, they follow indexes 0 and 1
                        // but not 2.
                        if (index < parcelData.listNewSalesMenuItemType.size - 1) {
                            Divider(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), thickness = 1.dp, color = SequisProColor.LightGray)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
