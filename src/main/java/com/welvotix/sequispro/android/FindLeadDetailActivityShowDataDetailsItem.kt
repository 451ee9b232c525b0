/*
 * Renders the details section of the lead detail list: a heading, then four label-and-value rows
 * taken from ShowData. The rows are mobile number, city name, relation, and budget, which
 * NumberUtil formats as an IDR currency amount. Each row is drawn by the activity's InfoItem
 * composable, and a spaced divider separates neighbouring rows.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * The activity is needed because each row is drawn with its InfoItem composable.
 */
class FindLeadDetailActivityShowDataDetailsItem(
    private val activity: FindLeadDetailActivity,
    private val showData: FindLeadDetailState.DataState.ShowData
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.detil),
                color = SequisProColor.Charcoal,
                style = SequisProText.HeadingMedium
            )

            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )

            // Each pair maps a string resource label to its value, and list order is display
            // order. Adding or removing a pair changes the rows, and the separator logic below
            // adapts without further edits.
            val titles = listOf(
                stringResource(R.string.nomor_handphone) to showData.leadRequestDetail.mobileNumber,
                stringResource(R.string.wd_kota_tinggal) to showData.leadRequestDetail.masterCityName,
                stringResource(R.string.hubungan) to showData.relation,
                stringResource(R.string.wd_minat_topik) to NumberUtil.formatCurrency(showData.leadRequestDetail.budget, Currency.IDR)
            )

            // The first element of each pair becomes the row's title and the second its subtitle.
            titles.forEachIndexed { index, item ->
                activity.InfoItem(
                    modifier = Modifier
                        .fillMaxWidth(),
                    title = item.first,
                    subtitle = item.second
                )

                // Separators go only between rows. With four pairs, indexes 0 to 2 get one and
                // index 3 does not, giving three dividers. A single pair gets none.
                if (index < titles.size - 1) {
                    // The 10dp spacers on both sides of the divider give each separator 21dp of
                    // total height.
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )

                    Divider(
                        modifier = Modifier
                            .fillMaxWidth(),
                        thickness = 1.dp,
                        color = SequisProColor.Background
                    )

                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )
                }
            }
        }
    }
}
