/*
 * Builds a constraint layout in four pieces: a toolbar with a back action, a title and an optional
 * last-updated subtitle; a content list drawn from the activity state; a divider; and a nested
 * constraint layout as the footer. Each constraint lambda after the toolbar is keyed on the ref of
 * the piece before it, so content follows the toolbar, the divider follows the content, and the
 * footer follows the divider. Lambdas are kept in composer slots and rebuilt only when their keys
 * change. After drawing, onChanged runs if ref.b moved.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

class FourBoxPlusIndexActivityRenderUiConstraintLayout(
    private val ref: k1.o_2,
    private val onChanged: () -> Unit,
    private val activity: FourBoxPlusIndexActivity,
) : Function2<W.q, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: W.q, i: Int) {
        // Worked case: i = 2 gives (2 and 0xb) xor 2 = 0, so with composer.M() true the pass is
        // skipped. i = 3 gives 1, which always draws.
        if (((i and 0xb) xor 2) == 0 && composer.M()) {
            composer.b0()
        } else {
            // ref.b is read before ref.d() so that the end of the pass can tell whether drawing
            // changed it.
            val prevRef = ref.b
            ref.d()
            composer.h0(1154885000)

            val state = activity.state.value
            val refs = ref.c().b as k1.o_2

            // Four refs are taken in a fixed order on every pass. toolbarRef keys the content
            // constraint, contentRef keys the divider constraint, and dividerRef keys the footer
            // constraint.
            val toolbarRef = refs.b()
            val contentRef = refs.b()
            val dividerRef = refs.b()
            val footerRef = refs.b()
            val modifier = i0.l_2.a

            // Toolbar
            composer.h0(314351059)
            // This read-or-store pattern is used throughout. X() returns the slot value, and when
            // that equals empty a new value is built and stored with r0(). The toolbar constraint
            // has no key because the shared default instance captures nothing.
            var constrainToolbar = composer.X()
            val empty = W.m_2.a
            if (constrainToolbar === empty) {
                constrainToolbar = FourBoxPlusIndexActivityRenderUiConstrainAsDefault.INSTANCE
                composer.r0(constrainToolbar)
            }
            val toolbarModifier = b2.a_2.f(
                composer,
                modifier,
                toolbarRef,
                constrainToolbar as (k1.f_2) -> Unit,
                314360124
            )
            // The back action is rebuilt whenever changedActivity is true, so a new activity gets
            // a new back action instead of the stored one.
            val changedActivity = composer.j(activity)
            var onBack = composer.X()
            if (changedActivity || onBack === empty) {
                onBack = FourBoxPlusIndexActivityRenderUiFinish(activity)
                composer.r0(onBack)
            }
            composer.w()
            val title = g9.a_2.Z(R.string.fbp_menu_index, composer)
            val lastUpdated = state.lastUpdated
            composer.h0(314365166)
            // With no lastUpdated the toolbar gets a null subtitle. Otherwise the value is
            // formatted as day/month/year, a dash, then hours, minutes and seconds, and passed
            // into the fbp_lastUpdated string.
            val subtitle = if (lastUpdated == null) {
                null
            } else {
                g9.a_2.a0(
                    R.string.fbp_lastUpdated,
                    arrayOf<Any>(lastUpdated.toString("dd/MM/yyyy - HH:mm:ss")),
                    composer
                )
            }
            composer.w()
            ComposeTitleToolbarGeneral(toolbarModifier, onBack as () -> Unit, title, subtitle, null, composer, 0, 16)

            // Content list below the toolbar
            val contentBase = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            composer.h0(314376155)
            val changedToolbar = composer.h(toolbarRef)
            var constrainContent = composer.X()
            if (changedToolbar || constrainContent === empty) {
                constrainContent = FourBoxPlusIndexActivityRenderUiConstrainAs(toolbarRef)
                composer.r0(constrainContent)
            }
            composer.w()
            val contentModifier = k1.o_2.a(contentBase, contentRef, constrainContent as (k1.f_2) -> Unit)
            val spacing = 8f
            val contentPadding = androidx.compose.foundation.layout.a_2.c(5, spacing, spacing)
            val arrangement = C.l_2.g(4)
            composer.h0(314383548)
            // Uses or rather than ||, so both composer.j checks run on every pass even when the
            // first one is true.
            val changedState = composer.j(state) or composer.j(activity)
            var listContent = composer.X()
            if (changedState || listContent === empty) {
                // The list content captures state and activity, which is why both are its keys.
                listContent = `FourBoxPlusIndexActivity$RenderUI$1$5$1`(state, activity)
                composer.r0(listContent)
            }
            composer.w()
            R9.c_2.d(
                contentModifier, null, contentPadding, false, arrangement, null, null, false,
                listContent as (Any?) -> Unit, composer, 24960, 234
            )

            // Divider below the content
            val dividerBase = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            composer.h0(314447103)
            val changedContent = composer.h(contentRef)
            var constrainDivider = composer.X()
            if (changedContent || constrainDivider === empty) {
                // The divider constraint captures contentRef and is rebuilt when that ref changes.
                constrainDivider = `FourBoxPlusIndexActivity$RenderUI$1$6$1`(contentRef)
                composer.r0(constrainDivider)
            }
            composer.w()
            S.r1_2.e(
                k1.o_2.a(dividerBase, dividerRef, constrainDivider as (k1.f_2) -> Unit),
                1f,
                SequisProColor.LightGray,
                composer,
                432,
                0
            )

            // Footer: nested constraint layout below the divider
            composer.h0(314459124)
            val changedDivider = composer.h(dividerRef)
            var constrainFooter = composer.X()
            if (changedDivider || constrainFooter === empty) {
                constrainFooter = `FourBoxPlusIndexActivity$RenderUI$1$7$1`(dividerRef)
                composer.r0(constrainFooter)
            }
            composer.w()
            val footerModifier = k1.o_2.a(modifier, footerRef, constrainFooter as (k1.f_2) -> Unit)
            // The footer opens one outer group and then three inner groups keyed -3687241, each
            // closed by x(). The inner groups cover the measurer, the footer scope and the
            // remeasure flag, in that order.
            composer.i0(-270267587)
            composer.i0(-3687241)
            val rememberedMeasurer = composer.X()
            // A stored measurer is reused, and only an empty slot leads to b2.a_2.C(composer). The
            // scope below follows the same rule with b2.a_2.B.
            val measurerValue = if (rememberedMeasurer === empty) b2.a_2.C(composer) else rememberedMeasurer
            composer.x()
            val measurer = measurerValue as k1.t_2
            composer.i0(-3687241)
            val rememberedScope = composer.X()
            val scopeValue = if (rememberedScope === empty) b2.a_2.B(composer) else rememberedScope
            composer.x()
            val footerScope = scopeValue as k1.o_2
            composer.i0(-3687241)
            var remeasureRequester = composer.X()
            if (remeasureRequester === empty) {
                // The flag starts as false and is stored with r0() so that later passes read the
                // same holder.
                remeasureRequester = W.r_2.P(false, W.V_2.f)
                composer.r0(remeasureRequester)
            }
            composer.x()
            // The result has two parts: a is the measure policy given to the footer node, and b is
            // the callback passed into the footer's content.
            val measureResult = A6.b_2.I(footerScope, remeasureRequester as W.b0_2, measurer, composer)
            val measurePolicy = measureResult.a as F0.H_2
            val onHelpersChanged = measureResult.b as () -> Unit
            // For the footer node, its modifier is extended with a lambda built from the measurer.
            // Its content receives the footer scope, the callback, the state and the activity, and
            // measurePolicy is passed as its policy.
            F0.Z_2.a(
                O0.l_2.a(
                    footerModifier,
                    false,
                    `FourBoxPlusIndexActivity$RenderUI$lambda$16$$inlined$ConstraintLayout$1`(measurer)
                ),
                e0.b_2.b(
                    composer,
                    -819894182,
                    `FourBoxPlusIndexActivity$RenderUI$lambda$16$$inlined$ConstraintLayout$2`(
                        footerScope,
                        onHelpersChanged,
                        state,
                        activity
                    )
                ),
                measurePolicy,
                composer,
                48
            )
            // x() closes the footer's outer group and w() closes the group opened right after
            // ref.d(), so every open group is matched before onChanged can run.
            composer.x()
            composer.w()

            // onChanged runs only when ref.b differs from the value read at the start of the pass.
            if (ref.b != prevRef) onChanged()
        }
    }

}
