package com.welvotix.sequispro.android.newmain.newsales

import androidx.activity.result.ActivityResultLauncher
import C.a0_2
import C.d0_2
import H0.j
import S.B2_2
import W.m_2
import W.q
import W.r_2
import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.newmain.newhome.EsubListContent
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty

/**
 * Lazy-list item for the e-submission section. It has the same layout as the SI latest section but
 * reads listEsub.
 */
class NewSalesEsubListItem(
    private val activity: BaseActivity?,
    private val state: NewSalesState,
    private val viewModel: NewSalesViewModel,
    private val launcher: ActivityResultLauncher<Intent>
) : Function3<LazyItemScope, q, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        composer: q,
        changed: Int,
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.M()) {
            composer.b0()
        } else {
            val modifier = i0.l_2.a
            val spacing = 16f
            val rowModifier = b2.a_2.g(modifier, spacing, composer, modifier, 1.0f)
            val horizontalPadding = 24f
            val paddedModifier = androidx.compose.foundation.layout.a_2.l(rowModifier, horizontalPadding, 0.0f, 2)
            val verticalAlignment = i0.b_2.k
            val rowMeasurePolicy = a0_2.a(C.l_2.a, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.G()
            val localMap = composer.H()
            val materializedModifier = i0.a_2.d(composer, paddedModifier)
            val nodeFactory = j.b
            // A null composer.D() ends composition with NullPointerException before the header row
            // is opened.
            if (composer.D() == null) {
                r_2.J()
                throw NullPointerException()
            }
            // Header row node
            composer.l0()
            if (composer.K()) {
                composer.n(nodeFactory)
            } else {
                composer.u0()
            }
            r_2.V(composer, j.f, rowMeasurePolicy)
            r_2.V(composer, j.e, localMap)
            val setCompositeKeyHash = j.g
            // The hash setter runs only when inserting or when the stored value differs from
            // compositeKeyHash.
            if (composer.K() || composer.X() != compositeKeyHash) {
                k7.d_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            r_2.V(composer, j.d, materializedModifier)
            val titleModifier = d0_2.a.a(modifier, 1.0f, true)
            B2_2.b(g9.a_2.Z(2132017809, composer), titleModifier, SequisProColor.Charcoal, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, SequisProText.SectionTitle, composer, 384, 1572864, 65528)
            C.e_2.a(composer, androidx.compose.foundation.layout.c_2.m(modifier, 8f))
            composer.h0(495945361)
            // The link handler is rebuilt only when activity or launcher reports a change, or on
            // first composition.
            val changedLink = composer.j(activity) or composer.j(launcher)
            var onClick = composer.X()
            val empty = m_2.a
            if (changedLink || onClick === empty) {
                // Mode 1 here. The SI latest section passes 0 to the same class.
                onClick = LauncherClickAction(activity, launcher, 1)
                composer.r0(onClick)
            }
            val linkClick = onClick as () -> Unit
            composer.w()
            val linkModifier = androidx.compose.foundation.a_2.e(modifier, false, null, linkClick, 7)
            B2_2.b(g9.a_2.Z(2132018859, composer), linkModifier, SequisProColor.Teal, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, SequisProText.LinkText, composer, 384, 1572864, 65528)
            composer.v()
            C.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
            // The cast requires displayType to be DisplayAll. Any other type throws
            // ClassCastException.
            val listEsub = (state.displayType as NewSalesState.DisplayType.DisplayAll).listEsub
            val isErrorRetry = listEsub == NewSalesState.DisplayType.DisplayAll.EsubListState.ErrorRetry
            val viewModel = this.viewModel
            if (isErrorRetry) {
                composer.h0(1275741819)
                val errorModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                        horizontalPadding, horizontalPadding)
                composer.h0(1275749631)
                // Retry handler is keyed on viewModel only. Mode 1 selects the e-submission retry,
                // and the SI section uses 0.
                val changedRetry = composer.h(viewModel)
                var onRetry = composer.X()
                if (changedRetry || onRetry === empty) {
                    onRetry = RetryAction(viewModel, 1)
                    composer.r0(onRetry)
                }
                b2.a_2.r(composer, errorModifier, onRetry as () -> Unit, composer, 6)
            } else if (listEsub == NewSalesState.DisplayType.DisplayAll.EsubListState.Loading) {
                composer.h0(893758920)
                // The placeholder is 200 high, matching the list height, so loading and loaded
                // states take the same space.
                ShimmerPlaceholder(androidx.compose.foundation.layout.c_2.c(modifier, 200f), composer, 6)
                composer.w()
            } else if (listEsub is NewSalesState.DisplayType.DisplayAll.EsubListState.ShowData) {
                composer.h0(894165330)
                // An empty list shows ComposeEmpty with the same image and text resources as the
                // SI latest section.
                if (((state.displayType as NewSalesState.DisplayType.DisplayAll).listEsub
                        as NewSalesState.DisplayType.DisplayAll.EsubListState.ShowData).listGetEsubListResponse.isEmpty()) {
                    composer.h0(899345027)
                    ComposeEmpty(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(modifier,
                            1.0f), horizontalPadding, horizontalPadding), 2131231132, g9.a_2.Z(2132018508, composer), composer, 54, 0)
                    composer.w()
                } else {
                    composer.h0(894262422)
                    val listModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                            200f)
                    composer.h0(1275784813)
                    // Unlike the SI section, viewModel is part of the key here because
                    // EsubListContent takes it for card clicks.
                    val changedList = composer.h(state) or composer.j(activity) or composer.h(viewModel) or composer.j(launcher)
                    var listContent = composer.X()
                    if (changedList || listContent === empty) {
                        listContent = EsubListContent(activity, state, viewModel, launcher)
                        composer.r0(listContent)
                    }
                    val content = listContent as (Any?) -> Unit
                    composer.w()
                    R9.c_2.d(listModifier, null, null, false, null, verticalAlignment, null, false, content, composer, 196614, 222)
                    composer.w()
                }
                composer.w()
            } else {
                // A null listEsub draws no body. Any other EsubListState subtype throws.
                if (listEsub != null) {
                    throw b2.a_2.o(1275743663, composer)
                }
                composer.h0(899947109)
                composer.w()
            }
            // The trailing 16 spacer is added in every branch.
            C.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
        }
    }
}
