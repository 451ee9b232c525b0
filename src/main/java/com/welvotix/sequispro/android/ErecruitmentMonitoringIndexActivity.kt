package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * fillParentMaxWidth needs the LazyItemScope receiver and sizes to the list's width, not the
 * item's.
 */
@get:Composable
internal val erecruitmentMonitoringSpacerLambda: @Composable LazyItemScope.() -> Unit
    get() = { Divider(
                modifier = Modifier.fillParentMaxWidth(), thickness = 16.dp, color = p0.u_2.f
            ) }

/**
 * Three bands stacked top to bottom: 16 + 7 + 16 = 39 dp tall in total.
 */
@get:Composable
internal val erecruitmentMonitoringRowLambda: @Composable LazyItemScope.() -> Unit
    get() = {
                Column(
                    modifier = Modifier.fillParentMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Divider(
                        modifier = Modifier.fillParentMaxWidth(), thickness = 16.dp, color = p0.u_2.f
                    )
                    // The middle band uses the background colour, so it shows as a gap between the
                    // two outer bands.
                    Divider(
                        modifier = Modifier.fillParentMaxWidth(), thickness = 7.dp, color = SequisProColor.Background
                    )
                    Divider(
                        modifier = Modifier.fillParentMaxWidth(), thickness = 16.dp, color = p0.u_2.f
                    )
                }
            }

@get:Composable
internal val erecruitmentMonitoringSpacerLambdaB: @Composable LazyItemScope.() -> Unit
    get() = { Divider(
                modifier = Modifier.fillParentMaxWidth(), thickness = 16.dp, color = p0.u_2.f
            ) }
