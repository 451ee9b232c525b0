/*
 * Composes the agent activity-monitoring screen inside a ConstraintLayout scope: a title toolbar
 * at the top, a lazy column under it, a gray divider under the column, and a nested constraint
 * layout as footer under the divider. Each child gets a constrain block kept in the composer's
 * slot table. A block is rebuilt only when the reference it links to changes, so the chain title →
 * list → divider → footer depends on the refs created at the start. State is read from the
 * activity's stateStore on every run that does not skip.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneralKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import constraintlayout.ConstraintLayoutPolicies
import layout.ConstraintLayoutMeasure
import lazylist.LazyLists
import material.Dividers
import outlines.ParcelListReader
import resources.DateFormatter
import runtime.composable
import strings.DimensionMath

/**
 * Composable body that takes the Composer and the changed bit flags. onBack is called only by the
 * helper-hash check at the end. The toolbar's back click uses OnBackAction, which finishes the
 * activity.
 */
class ConstraintLayoutContent(
    val scope: ConstraintLayoutScope,
    val onBack: () -> Unit,
    val activity: PresalesActivityMonitoringAgentActivity,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Infix calls bind before !=, so this is ((changed and 0xb) xor 2) != 0. changed = 2 gives
        // 0, so the body runs only when the composer is not skipping. changed = 0 gives 2, so the
        // body always runs.
        if (changed and 0xb xor 2 != 0 || !composer.skipping) {
            val outerScope = scope
            // Read before reset() so the check at the end compares against the value left by the
            // previous run.
            val previousHelpersHashCode = outerScope.helpersHashCode
            outerScope.reset()
            composer.startReplaceGroup(1504943521)

            val activity = this.activity
            // The cast throws ClassCastException if stateStore holds another type. This one read
            // feeds the title, the subtitle and the list content.
            val state = activity.stateStore.value as PresalesActivityMonitoringAgentState
            // The four refs are destructured in a fixed order: title, list, divider, footer.
            // Swapping them would attach the constraints to the wrong children.
            val constrainedLayoutReferences = outerScope.createRefs()
            val titleRef = constrainedLayoutReferences.component1()
            val listRef = constrainedLayoutReferences.component2()
            val dividerRef = constrainedLayoutReferences.component3()
            val footerRef = constrainedLayoutReferences.component4()

            composer.startReplaceGroup(1018379403)

            val modifier = Modifier
            // ConstrainTitle has no inputs, so it is stored once when the slot is empty and reused
            // after that.
            var titleConstraints = composer.rememberedValue()
            if (titleConstraints == Composer.Empty) {
                titleConstraints = ConstrainTitle
                composer.updateRememberedValue(titleConstraints)
            }
            val titleModifier = ParcelListReader.constrainInGroup(
                composer,
                modifier,
                titleRef,
                titleConstraints as (ConstrainScope) -> Unit,
                1018388468
            )
            // The back action is rebuilt when a different activity instance arrives, so the stored
            // action finishes the current activity.
            val activityChanged = composer.changedInstance(activity)
            var backAction = composer.rememberedValue()
            if (activityChanged || backAction == Composer.Empty) {
                backAction = OnBackAction(activity)
                composer.updateRememberedValue(backAction)
            }
            val onBackClick = backAction as () -> Unit
            composer.endReplaceGroup()
            // The title is built from state.agentCode, the " - " separator and state.idProfile, in
            // that argument order.
            val title = DimensionMath.startBuilder(state.agentCode, " - ").append(state.idProfile).toString()

            composer.startReplaceGroup(1018395718)
            val lastUpdatedAt = state.lastUpdatedAt
            // With no lastUpdatedAt, the toolbar gets a null subtitle. Otherwise a string resource
            // is formatted with the timestamp text (pattern dd/MM/yyyy - HH:mm:ss) as its only
            // argument.
            val subtitle = if (lastUpdatedAt == null) {
                null
            } else {
                DateFormatter.formatResource(
                    2132018093,
                    arrayOf<Any?>(lastUpdatedAt.toString("dd/MM/yyyy - HH:mm:ss")),
                    composer
                )
            }
            composer.endReplaceGroup()


            // The toolbar is placed by titleModifier and receives the stored back action as its
            // click handler.
            ComposeTitleToolbarGeneralKt.TitleToolbarGeneral(
                titleModifier,
                onBackClick,
                title,
                subtitle,
                null,
                composer,
                0,
                16
            )


            val listModifier = Modifier.fillMaxWidth()
            composer.startReplaceGroup(1018405891)
            // changed(titleRef) runs on every run, even when the slot is empty, so slot positions
            // stay aligned. The block captures the ref, so it is rebuilt when the ref differs.
            val titleChanged = composer.changed(titleRef)
            var listConstraints = composer.rememberedValue()
            if (titleChanged || listConstraints == Composer.Empty) {
                listConstraints = ConstrainDividerTop(titleRef)
                composer.updateRememberedValue(listConstraints)
            }
            val listConstrainBlock = listConstraints as (ConstrainScope) -> Unit
            composer.endReplaceGroup()



            // constrainAs is resolved inside outerScope, the scope that created listRef.
            val constrainAs = with(outerScope) {
                listModifier.constrainAs(
                    listRef,
                    listConstrainBlock
                )
            }
            val spacing = 8.dp
            // Adds 8 dp above the first item and below the last, and spaces items 4 dp apart.
            val contentPadding = PaddingValues(top = spacing, bottom = spacing)
            val verticalArrangement = Arrangement.spacedBy(4.dp)
            composer.startReplaceGroup(1018412681)
            // Uses or rather than ||, so both changedInstance calls run every time and each keeps
            // its slot. The item builder is rebuilt when either the state or the activity instance
            // changes.
            val contentChanged = composer.changedInstance(state) or composer.changedInstance(activity)
            var listContent = composer.rememberedValue()
            if (contentChanged || listContent == Composer.Empty) {
                listContent = ConstrainDividerBottom(state, activity)
                composer.updateRememberedValue(listContent)
            }
            val listItems = listContent as (LazyListScope) -> Unit
            composer.endReplaceGroup()


            // The lazy column is positioned by constrainAs and filled by the stored item builder.
            LazyLists.column(
                constrainAs,
                null,
                contentPadding,
                false,
                verticalArrangement,
                null,
                null,
                false,
                listItems,
                composer,
                24960,
                234
            )


            val dividerModifier = Modifier.fillMaxWidth()
            composer.startReplaceGroup(1018472663)
            // The divider block captures listRef, so it is rebuilt whenever that ref changes.
            val listChanged = composer.changed(listRef)
            var dividerConstraints = composer.rememberedValue()
            if (listChanged || dividerConstraints == Composer.Empty) {
                dividerConstraints = ConstrainDividerLine(listRef)
                composer.updateRememberedValue(dividerConstraints)
            }
            val dividerConstrainBlock = dividerConstraints as (ConstrainScope) -> Unit
            composer.endReplaceGroup()



            val constrainAs01 = with(outerScope) {
                dividerModifier.constrainAs(
                    dividerRef,
                    dividerConstrainBlock
                )
            }

            // The divider is drawn with 1f and SequisProColor.Gray across the width set by
            // dividerModifier.
            Dividers.horizontal(constrainAs01, 1f, SequisProColor.Gray, composer, 432, 0)


            composer.startReplaceGroup(1018484684)
            // The footer block captures dividerRef, so it is rebuilt whenever that ref changes.
            val dividerChanged = composer.changed(dividerRef)
            var footerConstraints = composer.rememberedValue()
            if (dividerChanged || footerConstraints == Composer.Empty) {
                footerConstraints = ConstrainFooter(dividerRef)
                composer.updateRememberedValue(footerConstraints)
            }
            val footerConstrainBlock = footerConstraints as (ConstrainScope) -> Unit
            composer.endReplaceGroup()


            val constrainAs02 = with(outerScope) {
                // The footer starts from the bare Modifier, so unlike the list and the divider it
                // gets no fillMaxWidth.
                modifier.constrainAs(
                    footerRef,
                    footerConstrainBlock
                )
            }


            composer.startReplaceableGroup(-270267587)
            composer.startReplaceableGroup(-3687241)
            val rememberedMeasurer = composer.rememberedValue()
            // Reuses the slot value when one is present. Otherwise createMeasurer builds a
            // measurer for this run.
            val measurerValue = if (rememberedMeasurer == Composer.Empty) {
                ParcelListReader.createMeasurer(composer)
            } else {
                rememberedMeasurer
            }
            composer.endReplaceableGroup()
            val measurer = measurerValue as Measurer

            composer.startReplaceableGroup(-3687241)
            val rememberedScope = composer.rememberedValue()
            val scopeValue = if (rememberedScope == Composer.Empty) {
                ParcelListReader.createScope(composer)
            } else {
                rememberedScope
            }
            composer.endReplaceableGroup()
            val layoutScope = scopeValue as ConstraintLayoutScope

            composer.startReplaceableGroup(-3687241)

            var remeasureRequester = composer.rememberedValue()
            if (remeasureRequester == Composer.Empty) {
                // A Boolean state that starts false, uses structural equality and is handed to
                // rememberMeasurePolicy.
                remeasureRequester = mutableStateOf(false, structuralEqualityPolicy())
                composer.updateRememberedValue(remeasureRequester)
            }

            composer.endReplaceableGroup()
            // Returns a pair: first is the MeasurePolicy for the nested layout, second a callback
            // passed to its content lambda.
            val measurePolicyPair = ConstraintLayoutPolicies.rememberMeasurePolicy(
                layoutScope,
                remeasureRequester as MutableState<Boolean>,
                measurer,
                composer
            )

            val measurePolicy = measurePolicyPair.first as MeasurePolicy
            val onHelpersChanged = measurePolicyPair.second as () -> Unit


            // The nested layout takes the footer's constrained modifier plus semantics that expose
            // the measurer. Its content lambda is given layoutScope, onHelpersChanged, state and
            // activity.
            ConstraintLayoutMeasure(
                constrainAs02.semantics(
                    false,
                    ConstraintLayoutSemanticsBlock(measurer)
                ),
                composable(
                    composer, -819894182,
                    ConstraintLayoutSemanticsContent(
                        layoutScope,
                        onHelpersChanged,
                        state,
                        activity
                    )
                ),
                measurePolicy, composer, 48
            )


            // Closes the replaceable group opened before the measurer lookup. Start and end calls
            // must pair up so the slot table stays consistent.
            composer.endReplaceableGroup()

            composer.endReplaceGroup()

            // Notify when the helpers of the scope changed during this composition
            if (outerScope.helpersHashCode != previousHelpersHashCode) {
                // Runs after every child is composed, so the hash includes helpers added during
                // this run. With equal hashes, onBack is not called.
                onBack.invoke()
            }
        } else {
            // On a skip, the composer keeps this group's previous output.
            composer.skipToGroupEnd()
        }
    }
}
