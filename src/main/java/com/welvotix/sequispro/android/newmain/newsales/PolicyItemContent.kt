package com.welvotix.sequispro.android.newmain.newsales

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.PolisResponse
import kotlin.jvm.functions.Function4
import layout.SingleFactory
import androidx.activity.result.ActivityResultLauncher

class PolicyItemContent(
    private val items: List<*>,
    private val activity: BaseActivity,
    private val handler: ActivityResultLauncher<Intent>,
    private val state: NewSalesState,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        dynamic: Int
    ) {
        var dynamic = dynamic
        // Bits 6 carry the change state of lazyItemScope. The check runs only when the caller left
        // them zero; 4 means changed and 2 means unchanged.
        if ((dynamic and 6) == 0) dynamic = dynamic or (if (composer.changed(lazyItemScope)) 4 else 2)
        if ((dynamic and 48) == 0) dynamic = dynamic or (if (composer.changed(index)) 32 else 16)
        // 146 is 128 + 16 + 2. The body is skipped only when both parameters are marked unchanged,
        // bit 1 is clear, and the composer allows skipping.
        if ((dynamic and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The cast throws if an item is not a PolisResponse.
        val response = items[index] as PolisResponse
        composer.startReplaceGroup(-1505034217)
        composer.startReplaceGroup(-1156930312)
        // The leading 24dp gap goes only before the first card.
        if (index == 0) SingleFactory.spacer(
            composer,
            Modifier.width(24.dp)
        )
        composer.endReplaceGroup()
        val modifier = Modifier.fillMaxHeight().width(200.dp)
        composer.startReplaceGroup(-1156911556)
        val activityBoolean = composer.changedInstance(activity)
        val handlerBoolean = composer.changedInstance(handler)
        val responseBoolean = composer.changed(response)

        var rememberLambda = composer.rememberedValue()
        // The click action is rebuilt only when activity, handler or response changed, or nothing
        // is stored yet. Otherwise PolisCard gets the same instance back.
        if (activityBoolean or handlerBoolean or responseBoolean || rememberLambda === Composer.Empty) {
            rememberLambda = PolicyClickAction(
                activity,
                handler,
                response
            )
            composer.updateRememberedValue(rememberLambda)
        }
        val action = rememberLambda
        composer.endReplaceGroup()
        PolisCard(
            modifier,
            response,
            action as Function0<Unit>,
            composer,
            6
        )
        composer.startReplaceGroup(-1156871942)
        // These casts throw unless the state is DisplayAll with ShowData. For 3 items, indices 0
        // and 1 get a 10dp gap and index 2 gets the 24dp trailing gap below.
        if (index < ((state.displayType as NewSalesState.DisplayType.DisplayAll).policyListState as NewSalesState.DisplayType.DisplayAll.PolicyListState.ShowData).listPolisResponse.size - 1) SingleFactory.spacer(
            composer,
            Modifier.width(10.dp)
        )
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1156863141)
        if (index == ((state.displayType as NewSalesState.DisplayType.DisplayAll).policyListState as NewSalesState.DisplayType.DisplayAll.PolicyListState.ShowData).listPolisResponse
                .size - 1
        ) SingleFactory.spacer(
            composer,
            Modifier.width(24.dp)
        )
        composer.endReplaceGroup()
        composer.endReplaceGroup()
    }
}
