/*
 * Lays out a period picker panel: a full-width title toolbar on top, then a scrolling list of two
 * PeriodOptionItem rows split by a divider. The toolbar is given an empty lambda and null for its
 * remaining arguments, and both row labels are read from string resources by id.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent

@Composable
private fun ComposePickPeriodYearMonthDialogSheet(
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ComposeTitleToolbarPresent(
            Modifier
                .fillMaxWidth(),
            {},
            null,
        )

        // weight(1f) gives the list the height left below the toolbar, and verticalScroll lets
        // rows scroll within it; weight is available here because the parent is a Column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Since clickable comes after padding, the touch area is the region inside the 24 dp
            // by 10 dp padding.
            PeriodOptionItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp, 10.dp)
                    .clickable {

                    },
                label = stringResource(id = 2132019155)
            )

            // The divider is inset 24 dp on each side to line up with the rows' horizontal
            // padding.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = SequisProColor.SurfaceGray
            )

            // Uses the same modifiers as the first row so both rows align.
            PeriodOptionItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp, 10.dp)
                    .clickable {

                    },
                label = stringResource(id = 2132018402)
            )
        }
    }
}
