/*
 * Draws one card of a horizontal row of latest SI entries. It adds 24 dp before the first card, 10
 * dp between cards and 24 dp after the last. Clicking a card launches SIIndexActivity through the
 * launcher with an SIIndexParcel. The parcel holds the entry's SI number and a product type mapped
 * from its insurance-type text. The last-card checks take the list size from the state's ShowData
 * list, not the constructor list, so both lists must have the same length for the spacing to line
 * up.
 */
package com.welvotix.sequispro.android.newmain.newsales

import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.server.contract.GetSILatestResponse
import com.welvotix.sequispro.android.si.siindex.SIIndexParcel

internal class SILatestItemContent(
    private val list: List<GetSILatestResponse>,
    private val activity: BaseActivity?,
    private val launcher: ActivityResultLauncher<Intent>,
    private val state: NewSalesState,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val data = list[index]

        if (index == 0) {
            Spacer(
                modifier = Modifier.width(24.dp)
            )
        }

        // The state is not a key here, because the click only reads the entry data.
        val onClick: () -> Unit = remember(activity, launcher, data) {
            return@remember {
                activity?.also {
                    // The target class is set by name string, so the compiler does not check that
                    // the activity exists.
                    val intent = Intent().setClassName(it, "com.welvotix.sequispro.android.SIIndexActivity")
                    intent.putExtra(
                        "parcel_data",
                        SIIndexParcel(
                            data.siNumber,
                            when (data.typeOfInsurance?.lowercase()) {
                                "traditional".lowercase() -> {
                                    // Matching ignores case: "Traditional" and "TRADITIONAL" both
                                    // map here.
                                    ProductType.TRADITIONAL
                                }

                                "unitlink".lowercase() -> {
                                    // Only "unitlink" matches, in any case; a form like "unit
                                    // link" with a space falls through to null.
                                    ProductType.UNIT_LINK
                                }

                                else -> {
                                    // A null or unrecognised insurance type sends a null product
                                    // type.
                                    null
                                }
                            }
                        )
                    )

                    launcher.launch(intent)
                }
            }
        }

        SILatestCard(
            modifier = Modifier.fillMaxHeight().width(200.dp),
            getSILatestResponse = data,
            onClick = onClick,
        )

        // Requires DisplayAll with ShowData, or this throws ClassCastException. With 3 entries,
        // indices 0 and 1 get the 10 dp gap and index 2 does not.
        if (index < (((state.displayType as NewSalesState.DisplayType.DisplayAll).siListState as NewSalesState.DisplayType.DisplayAll.SIListState.ShowData).listGetSILatestResponse.size - 1)) {
            Spacer(
                modifier = Modifier.width(10.dp)
            )
        }

        // With a single entry, index 0 is both first and last, so it gets 24 dp on each side and
        // no gap.
        if (index == ((state.displayType as NewSalesState.DisplayType.DisplayAll).siListState as NewSalesState.DisplayType.DisplayAll.SIListState.ShowData).listGetSILatestResponse.size - 1) {
            Spacer(
                modifier = Modifier.width(24.dp)
            )
        }
    }
}
