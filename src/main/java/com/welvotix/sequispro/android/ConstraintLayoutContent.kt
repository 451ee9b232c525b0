/*
 * Composes the screen's children inside a constraint scope, choosing between the retry view and
 * the list with its save button from state.isError. It adds a snackbar only when there is a
 * message. Each constraint lambda and click handler is kept in a composer slot read with X and
 * stored with r0. It is rebuilt only when the slot still holds the value in empty or when j or h
 * reports a change to the refs, state or activity it captures. Clicks reach the activity's view
 * model through OnBackClick, OnInitClick and OnSaveClick.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListState
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import helper.ComposeHelpers

/**
 * Content of the constraint layout: the toolbar, the asset list with its save button or the
 * retry view, and the snackbar.
 */
class ConstraintLayoutContent(
    private val constraintScope: k1.o_2,
    private val onLayoutChanged: () -> Unit,
    private val activity: EsubNewAssetListActivity,
    private val state: EsubNewAssetListState,
) : (W.q, Int) -> Unit {
    override fun invoke(composer: W.q, changed: Int) {
        // The skip needs (changed and 0xb) to equal 2 and composer.M() to be true. For example,
        // changed = 6 gives 6 and 0xb = 2, xor 2 = 0, so it may skip, while changed = 4 gives 0,
        // xor 2 = 2, so it composes.
        if (((changed and 0xb) xor 2) == 0 && composer.M()) {
            composer.b0()
        } else {
            // Taken before any child is composed, because the check at the end needs the value
            // from before these children ran.
            val helpersHashCode = constraintScope.b
            // The retry, list and snackbar constraint lambdas all capture toolbarRef, so a
            // reported change to it rebuilds each of them.
            val toolbarRef = ComposeHelpers.createRefInGroup(constraintScope, composer, -575974462)
            val listRef = constraintScope.b()
            val retryRef = constraintScope.b()
            val buttonRef = constraintScope.b()
            val snackBarRef = constraintScope.b()
            val modifier = i0.l_2.a
            composer.h0(-1681142230)
            var toolbarConstraints = composer.X()
            val empty = W.m_2.a
            // ConstrainToolbarTitle has no inputs, so the empty check alone decides; the same
            // object is stored once and reused.
            if (toolbarConstraints === empty) {
                toolbarConstraints = ConstrainToolbarTitle
                composer.r0(toolbarConstraints)
            }
            val toolbarModifier = ComposeHelpers.constrainInGroup(
                composer,
                modifier,
                toolbarRef,
                toolbarConstraints as (k1.f_2) -> Unit,
                -1681134741
            )
            val activityChangedForBack = composer.j(activity)
            var onBack = composer.X()
            // Rebuilt when j reports a different activity, so the handler captures the current
            // one.
            if (activityChangedForBack || onBack === empty) {
                onBack = OnBackClick(activity)
                composer.r0(onBack)
            }
            composer.w()
            ComposeTitleToolbarPresent(
                toolbarModifier, onBack as () -> Unit, g9.a_2.Z(R.string.new_asset_list_title, composer),
                false, composer, 0, 8
            )
            // Only one of the retry view or the list with its button is composed; the snackbar
            // below follows either branch.
            if (state.isError) {
                val toolbarChanged = ComposeHelpers.changedInGroup(composer, -575406574, -1681126476, toolbarRef)
                var retryConstraints = composer.X()
                if (toolbarChanged || retryConstraints === empty) {
                    retryConstraints = ConstrainContentBelowToolbar(toolbarRef)
                    composer.r0(retryConstraints)
                }
                composer.w()
                // 24f matches horizontalPadding used for the list and the button in the other
                // branch.
                val retryModifier = androidx.compose.foundation.layout.a_2.l(
                    k1.o_2.a(modifier, retryRef, retryConstraints as (k1.f_2) -> Unit), 24f, 0.0f, 2
                )
                composer.h0(-1681114064)
                val activityChanged = composer.j(activity)
                var onRetry = composer.X()
                // OnInitClick sends Init only when activity.esub is non-null, so retry does
                // nothing otherwise.
                if (activityChanged || onRetry === empty) {
                    onRetry = OnInitClick(activity)
                    composer.r0(onRetry)
                }
                ComposeHelpers.retryContent(composer, retryModifier, onRetry as () -> Unit, composer, 0)
            } else {
                // `or` does not short-circuit, so composer.h(buttonRef) runs even when the toolbar
                // check already returned true.
                val refsChanged = ComposeHelpers.changedInGroup(composer, -574802663, -1681107733, toolbarRef) or
                    composer.h(buttonRef)
                var listConstraints = composer.X()
                if (refsChanged || listConstraints === empty) {
                    // ConstrainButtonRow uses both toolbarRef and buttonRef, which is why a change
                    // to either forces a rebuild.
                    listConstraints = ConstrainButtonRow(toolbarRef, buttonRef)
                    composer.r0(listConstraints)
                }
                composer.w()
                val listModifier = k1.o_2.a(modifier, listRef, listConstraints as (k1.f_2) -> Unit)
                val horizontalPadding = 24f
                val paddedListModifier = androidx.compose.foundation.layout.a_2.l(listModifier, horizontalPadding, 0.0f, 2)
                composer.h0(-1681092421)
                val listChanged = composer.j(state) or composer.j(activity)
                var listContent = composer.X()
                // Rebuilt when state or activity changes, so ItemsLazyList iterates the current
                // items.
                if (listChanged || listContent === empty) {
                    listContent = ItemsLazyList(state, activity)
                    composer.r0(listContent)
                }
                composer.w()
                R9.c_2.c(
                    paddedListModifier, null, null, false, null, null, null, false,
                    listContent as (D.i_2) -> Unit, composer, 0, 254
                )
                composer.h0(-1681071372)
                var buttonConstraints = composer.X()
                // ConstrainButtonBottom takes no refs, so only the empty check applies.
                if (buttonConstraints === empty) {
                    buttonConstraints = ConstrainButtonBottom
                    composer.r0(buttonConstraints)
                }
                composer.w()
                val buttonModifier = androidx.compose.foundation.layout.a_2.l(
                    k1.o_2.a(modifier, buttonRef, buttonConstraints as (k1.f_2) -> Unit), horizontalPadding, 0.0f, 2
                )
                composer.h0(-1681061013)
                val activityChanged = composer.j(activity)
                var onSave = composer.X()
                if (activityChanged || onSave === empty) {
                    // OnSaveClick reads activity.state.value at click time, not the state passed
                    // to this class.
                    onSave = OnSaveClick(activity)
                    composer.r0(onSave)
                }
                composer.w()
                ComposeButton(
                    buttonModifier, null, onSave as () -> Unit,
                    g9.a_2.Z(R.string.label_title_save, composer), false,
                    null, null, null, null, null, null,
                    composer, 0, 0, 2034
                )
                composer.w()
            }
            composer.h0(-1681055086)
            // An empty snackBarMessage composes no snackbar and leaves snackBarRef without
            // constraints.
            if ((state.snackBarMessage.length) > 0) {
                composer.h0(-1681050174)
                // Only toolbarRef is checked because ConstrainSnackBar captures nothing else.
                val toolbarChanged = composer.h(toolbarRef)
                var snackBarConstraints = composer.X()
                if (toolbarChanged || snackBarConstraints === empty) {
                    snackBarConstraints = ConstrainSnackBar(toolbarRef)
                    composer.r0(snackBarConstraints)
                }
                composer.w()
                ComposeSnackBarMessage(
                    k1.o_2.a(modifier, snackBarRef, snackBarConstraints as (k1.f_2) -> Unit),
                    state.snackBarMessage, 0L, composer, 0, 4
                )
            }
            composer.w()
            composer.w()
            // Helpers changed while composing, so the layout has to be recomputed.
            if (this.constraintScope.b != helpersHashCode) {
                // Runs after every child is composed, so one composition triggers it at most once.
                onLayoutChanged()
            }
        }
    }
}
