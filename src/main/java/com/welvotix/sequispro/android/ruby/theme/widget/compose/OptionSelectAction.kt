/*
 * Holds one of two click actions, and the constructor chooses which. Kind 0 reports a picked
 * option and then dismisses; kind 1 forwards a view model, a callback and two lists to
 * submitRegionBranchSelection. The untyped fields are reused for each kind and cast back in
 * invoke, so each constructor fixes what they mean.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import R8.q
import com.welvotix.sequispro.android.ruby.core.field.FieldOption

class OptionSelectAction : e9.a_2 {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val other: Any?

    @JvmField
    val callback: e9.c_2

    @JvmField
    val extra: Any?

    constructor(option: FieldOption?, selected: FieldOption?, callback: e9.c_2, onDismiss: e9.a_2) {
        kind = 0
        target = option
        other = selected
        this.callback = callback
        extra = onDismiss
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val option = target as FieldOption?
                // Only report the option when it differs from the current selection
                if (option != other as FieldOption?) {
                    callback.invoke(option)
                }
                (extra as e9.a_2).invoke()
                return q.a
            }
            else -> {
                submitRegionBranchSelection(
                    target as ComposePickRegionBranchViewModel,
                    callback,
                    other as List<*>,
                    extra as List<*>
                )
                return q.a
            }
        }
    }

    /**
     * first goes into other and second into extra, matching the argument order used in invoke.
     */
    constructor(viewModel: ComposePickRegionBranchViewModel, callback: e9.c_2, first: List<*>, second: List<*>) {
        kind = 1
        target = viewModel
        this.callback = callback
        other = first
        extra = second
    }
}
