/*
 * Wraps ComposeTitleToolbarGeneral in a class whose Composable() draws a full-width toolbar titled
 * with R.string.polis, passing the back action given at construction straight through.
 */
package com.welvotix.sequispro.android.polisDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

class PolisDetailView3(
	private val onBack: () -> Unit
) {
    @Composable
    fun Composable() {
        ComposeTitleToolbarGeneral(
            titleGeneral = stringResource(id = R.string.polis),
            modifier = Modifier.fillMaxWidth(),
            onBack = onBack
        )
    }
}
