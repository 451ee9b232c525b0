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
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty

/**
 * Lazy-list item for the SI latest section. It draws a header row with a title and a link, then
 * error, loading, empty or list content picked from state.displayType.
 */
class NewSalesSILatestItem(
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
            // compositeKeyHash, so an unchanged hash is not written again.
            if (composer.K() || composer.X() != compositeKeyHash) {
                k7.d_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            r_2.V(composer, j.d, materializedModifier)
            val titleModifier = d0_2.a.a(modifier, 1.0f, true)
            B2_2.b(g9.a_2.Z(2132018198, composer), titleModifier, SequisProColor.Charcoal, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, SequisProText.SectionTitle, composer, 384, 1572864, 65528)
            C.e_2.a(composer, androidx.compose.foundation.layout.c_2.m(modifier, 8f))
            composer.h0(495704783)
            // The link handler is kept in the composer and rebuilt only when activity or launcher
            // reports a change, or when the slot still holds m_2.a on first composition.
            val changedLink = composer.j(activity) or composer.j(launcher)
            var onClick = composer.X()
            val empty = m_2.a
            if (changedLink || onClick === empty) {
                // Mode 0 here. NewSalesEsubListItem passes 1 for its own link, so the two sections
                // share LauncherClickAction.
                onClick = LauncherClickAction(activity, launcher, 0)
                composer.r0(onClick)
            }
            val linkClick = onClick as () -> Unit
            composer.w()
            val linkModifier = androidx.compose.foundation.a_2.e(modifier, false, null, linkClick, 7)
            B2_2.b(g9.a_2.Z(2132018859, composer), linkModifier, SequisProColor.Teal, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, SequisProText.LinkText, composer, 384, 1572864, 65528)
            composer.v()
            C.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
            // The cast requires displayType to be DisplayAll. Any other display type throws
            // ClassCastException here.
            val siLatestData = (state.displayType as NewSalesState.DisplayType.DisplayAll).listSILatest
            // The checks run in order: ErrorRetry, Loading, ShowData, then null. Any other
            // SIListState value throws.
            if (siLatestData == NewSalesState.DisplayType.DisplayAll.SIListState.ErrorRetry) {
                composer.h0(1275501049)
                val errorModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                        horizontalPadding, horizontalPadding)
                composer.h0(1275508861)
                // Retry handler is rebuilt only when viewModel changes or the slot is empty. Mode
                // 0 here, and 1 in the e-submission section.
                val changedRetry = composer.h(viewModel)
                var onRetry = composer.X()
                if (changedRetry || onRetry === empty) {
                    onRetry = RetryAction(viewModel, 0)
                    composer.r0(onRetry)
                }
                b2.a_2.r(composer, errorModifier, onRetry as () -> Unit, composer, 6)
            } else if (siLatestData == NewSalesState.DisplayType.DisplayAll.SIListState.Loading) {
                composer.h0(886291144)
                // The placeholder is 200 high, the same as the list below, so the section keeps
                // its height when data arrives.
                ShimmerPlaceholder(androidx.compose.foundation.layout.c_2.c(modifier, 200f), composer, 6)
                composer.w()
            } else if (siLatestData is NewSalesState.DisplayType.DisplayAll.SIListState.ShowData) {
                composer.h0(886643614)
                // An empty response list shows ComposeEmpty instead of an empty horizontal row.
                if (((state.displayType as NewSalesState.DisplayType.DisplayAll).listSILatest
                        as NewSalesState.DisplayType.DisplayAll.SIListState.ShowData).listGetSILatestResponse.isEmpty()) {
                    composer.h0(890212675)
                    ComposeEmpty(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(modifier,
                            1.0f), horizontalPadding, horizontalPadding), 2131231132, g9.a_2.Z(2132018508, composer), composer, 54, 0)
                    composer.w()
                } else {
                    composer.h0(886738784)
                    val listModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                            200f)
                    composer.h0(1275542115)
                    // The list content depends on state, activity and launcher only.
                    // SILatestListContent takes no view model, so a view model change does not
                    // rebuild it.
                    val changedList = composer.h(state) or composer.j(activity) or composer.j(launcher)
                    var listContent = composer.X()
                    if (changedList || listContent === empty) {
                        listContent = SILatestListContent(state, activity, launcher, 0)
                        composer.r0(listContent)
                    }
                    val content = listContent as (Any?) -> Unit
                    composer.w()
                    R9.c_2.d(listModifier, null, null, false, null, verticalAlignment, null, false, content, composer, 196614, 222)
                    composer.w()
                }
                composer.w()
            } else {
                // A null listSILatest draws no body, but the header and the trailing spacer are
                // still emitted.
                if (siLatestData != null) {
                    throw b2.a_2.o(1275501337, composer)
                }
                composer.h0(890814757)
                composer.w()
            }
            // The trailing 16 spacer is added in every branch, including error and null.
            C.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
        }
    }
}
