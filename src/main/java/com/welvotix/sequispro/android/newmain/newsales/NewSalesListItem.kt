package com.welvotix.sequispro.android.newmain.newsales

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty
import layout.SingleFactory
import lists.ViewBindings
import material.TextComponent
import node.KeyHashHelper
import outline.ParcelListReader
import resources.NavControllerFinder
import androidx.activity.result.ActivityResultLauncher
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

internal class NewSalesListItem(
    private val activity: BaseActivity,
    private val state: NewSalesState,
    private val viewModel: NewSalesViewModel,
    private val handler: ActivityResultLauncher<Intent>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        dynamic: Int
    ) {
        // 17 is 16 + 1. Skipping needs bit 16 set, bit 1 clear, and a composer that allows
        // skipping.
        if ((dynamic and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val spacing = 16.dp
        // The header row fills the width, and line 149 adds 24dp of horizontal padding to it.
        val rowModifier = ParcelListReader.spacerThenFillWidth(Modifier, spacing, composer, Modifier, 1f)
        val edgePadding = 24.dp
        val paddedRowModifier = rowModifier.padding(horizontal = edgePadding)
        val centerVertically = Alignment.CenterVertically
        val measurePolicy = rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = materializeModifier(composer, paddedRowModifier)

        // Header row: section title and the clickable action text.
        val factory = ComposeUiNode.Constructor
        // Without an applier, invalidApplier throws before any node is emitted.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A node is created only while inserting. On recomposition the existing node is reused,
        // and the setters below update it.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written on first insertion, or when it differs from the remembered
        // value.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            KeyHashHelper.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
        val titleModifier = RowScopeInstance.weight(Modifier, 1f, true)
        TextComponent.text(
            NavControllerFinder.stringResource(2132018967, composer), titleModifier, SequisProColor.titleColor,
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, SequisProText.titleStyle,
            composer, 384, 1572864, 65528
        )
        SingleFactory.spacer(composer, Modifier.width(8.dp))
        composer.startReplaceGroup(496240242)
        val activityChanged = composer.changedInstance(activity)
        // One flag covers both instances, so a change to either activity or handler rebuilds the
        // action.
        val launcherChanged = activityChanged or composer.changedInstance(handler)
        var actionLambda = composer.rememberedValue()
        if (launcherChanged || actionLambda === Composer.Empty) {
            actionLambda = ActivityLauncherAction(activity, handler, 2)
            composer.updateRememberedValue(actionLambda)
        }
        val action = actionLambda as Function0<Unit>
        composer.endReplaceGroup()
        val actionModifier = Modifier.clickable(onClick = action)
        TextComponent.text(
            NavControllerFinder.stringResource(2132018859, composer), actionModifier, SequisProColor.actionColor,
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, SequisProText.actionStyle,
            composer, 384, 1572864, 65528
        )
        composer.endNode()
        // This puts a 16dp gap between the header and the list section.
        SingleFactory.spacer(composer, Modifier.height(spacing))

        // The cast throws if displayType is not DisplayAll.
        val policyListState = (state.displayType as NewSalesState.DisplayType.DisplayAll).policyListState
        if (policyListState == NewSalesState.DisplayType.DisplayAll.PolicyListState.ErrorRetry) {
            composer.startReplaceGroup(1276036861)
            val newSalesListRetryElement = Modifier.fillMaxWidth(1f).padding(edgePadding, edgePadding)
            composer.startReplaceGroup(1276044673)
            val sequenceModifier = composer.changed(viewModel)

            var newSalesListRetryAction = composer.rememberedValue()
            if (sequenceModifier || newSalesListRetryAction === Composer.Empty) {
                newSalesListRetryAction = NewSalesListRetry(
                    viewModel,
                    2
                )
                composer.updateRememberedValue(newSalesListRetryAction)
            }
            ParcelListReader.retrySection(
                composer,
                newSalesListRetryElement,
                newSalesListRetryAction as Function0<Unit>,
                composer,
                6
            )
        } else if (policyListState == NewSalesState.DisplayType.DisplayAll.PolicyListState.Loading) {
            // The shimmer uses the same 200dp height as the loaded row.
            composer.startReplaceGroup(902909128)
            ShimmerPlaceholder(
                Modifier.height(200.dp),
                composer,
                6
            )
            composer.endReplaceGroup()
        } else if (policyListState is NewSalesState.DisplayType.DisplayAll.PolicyListState.ShowData) {
            composer.startReplaceGroup(903247555)
            // An empty list shows ComposeEmpty instead of a row with no items.
            if (!((state.displayType as NewSalesState.DisplayType.DisplayAll).policyListState as NewSalesState.DisplayType.DisplayAll.PolicyListState.ShowData).listPolisResponse.isEmpty()) {
                composer.startReplaceGroup(903340803)
                val concatenateModifierChainO = Modifier.fillMaxWidth(1f).height(200.dp)
                composer.startReplaceGroup(1276077664)

                val concatenateModifierChainBoolean = composer.changed(state)
                val concatenateModifierChainBoolean2 = composer.changedInstance(activity)
                val concatenateModifierChainBoolean3 = composer.changedInstance(handler)
                var concatenateModifierChainO2 = composer.rememberedValue()
                // The item content is rebuilt only when state, activity or handler changed, or
                // nothing is stored yet. Otherwise lazyRow receives the same instance.
                if (concatenateModifierChainBoolean or concatenateModifierChainBoolean2 or concatenateModifierChainBoolean3 || concatenateModifierChainO2 === Composer.Empty) {
                    concatenateModifierChainO2 = NewSalesListContent(
                        state,
                        activity,
                        handler,
                        1
                    )
                    composer.updateRememberedValue(concatenateModifierChainO2)
                }
                val listContent = concatenateModifierChainO2 as Function1<Any, Any>
                composer.endReplaceGroup()
                ViewBindings.lazyRow(
                    concatenateModifierChainO,
                    null,
                    null,
                    false,
                    null,
                    centerVertically,
                    null,
                    false,
                    listContent,
                    composer,
                    196614,
                    222
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(906258275)
                ComposeEmpty(
                    Modifier.fillMaxWidth(1f).padding(edgePadding, edgePadding),
                    2131231132,
                    NavControllerFinder.stringResource(2132018508, composer),
                    composer,
                    54,
                    0
                )
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        } else {
            // A null list state falls through to an empty group. Any other state not matched above
            // throws.
            if (policyListState != null) {
                throw ParcelListReader.noWhenBranchMatched(
                    1276036328,
                    composer
                )
            }
            composer.startReplaceGroup(906860357)
            composer.endReplaceGroup()
        }
        // The trailing 16dp gap follows every branch, including the empty null case.
        SingleFactory.spacer(composer, Modifier.height(spacing))
    }
}
