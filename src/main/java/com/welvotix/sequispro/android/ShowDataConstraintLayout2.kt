/*
 * Composes the loaded data as a Column inside a ConstraintLayout. It shows the activity's
 * expandable upcoming section, then an 8 dp full-width separator in the background colour, then
 * the expandable past section. Both lists are read from their Ref holders each time this runs, so
 * every composition shows whatever lists they hold at that moment. As in the other layout bodies,
 * the helper hash is captured before reset and onMeasured runs only if it differs afterward.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welvotix.sequispro.android.theme.SequisProColor
import kotlin.jvm.internal.Ref

class ShowDataConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val onMeasured: () -> Unit,
    private val activity: PresalesActivityMonitoringAgentActivity,

    private val upcomingList: Ref.ObjectRef<List<UpcomingEvent>>,
    private val pastList: Ref.ObjectRef<List<PastEvent>>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when (changed and 11) equals 2 and the composer reports skipping; any other
        // combination of those bits makes the body run.
        if ((changed and 11 xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val previousHash: Int = scope.helpersHashCode
        scope.reset()

        Column(
            modifier = Modifier
        ) {
            activity.renderExpandableUpcoming(upcomingList.element, composer, 0)
            Spacer(
                modifier = Modifier
                    .height(8.dp)
                    .fillMaxWidth(1.0f)
                    .background(
                        color = SequisProColor.Background,
                        shape = androidx.compose.ui.graphics.RectangleShape
                    )
            )
            activity.renderExpandablePast(pastList.element, composer, 0)
        }


        if (previousHash != scope.helpersHashCode) {
            onMeasured()
        }
    }
}
