/*
 * Draws a loading placeholder as three identical shimmer rows stacked in a full-width column. Each
 * row copies the shape of a list item: a 1dp divider line, then bars of set sizes separated by
 * fixed gaps. Nothing depends on data, so every row looks the same.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.widget.Shimmer

@Composable
fun LoadingView(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Each row is 157dp tall (1+12+22+10+14+8+14+8+14+12+32+10), so the placeholder is 471dp
        // tall.
        repeat(3) {
            ShimmerRow()
        }
    }
}

@Composable
fun ShimmerRow() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The full-width 1dp shimmer draws the divider at the top of each row.
        Shimmer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
        )
        // Horizontal padding does not change the height, so the gap here is still 12dp.
        Spacer(
            modifier = Modifier
                .height(12.dp)
                .padding(horizontal = 24.dp)
        )
        // Padding comes before width, so the 76dp bar is inset 24dp on each side and takes 124dp
        // across in total.
        Shimmer(
            Modifier
                .padding(horizontal = 24.dp)
                .width(76.dp)
                .height(22.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The three 14dp bars of 179dp, 276dp and 220dp, with 8dp gaps, stand in for lines of
        // text.
        Shimmer(
            Modifier
                .padding(horizontal = 24.dp)
                .width(179.dp)
                .height(14.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(
            Modifier
                .padding(horizontal = 24.dp)
                .width(276.dp)
                .height(14.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Shimmer(
            Modifier
                .padding(horizontal = 24.dp)
                .width(220.dp)
                .height(14.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Shimmer(
            Modifier
                .padding(horizontal = 24.dp)
                .width(150.dp)
                .height(32.dp)
        )
        // The trailing 10dp gap separates this row from the next row's divider.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
