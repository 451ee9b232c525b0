/*
 * Dispatches Animator lifecycle callbacks to one target object, with kind deciding both the cast
 * applied to target and the action taken. The listener keeps no state of its own: each callback
 * switches on kind, casts target, and either calls into it or falls back to the adapter's no-op. A
 * kind that does not match the target's real type fails with ClassCastException at the first
 * callback that casts it. Kinds with no branch in start or cancel reach the superclass, while any
 * kind not listed at end is treated as a ResultCallback.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.chip.ChipGroupState
import app.chip.ChipEntry
import app.core.ResultCallback
import app.util.ColorStateUtils
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

class TargetedAnimatorListener(private val target: Any, private val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        when(kind) {
            // After running, the listener removes itself, so a reused animator does not run the
            // runnable again on its next end; animation must be non-null here.
            KIND_RUNNABLE -> {
                (target as ScheduledRunnable).run()
                animation!!.removeListener(this)
            }

            KIND_BEHAVIOR -> {
                (target as HideBottomViewOnScrollBehavior<*>).h = null
            }

            // Copies the entries before looping so the loop reads a snapshot. Each chip with a
            // tint list pushes its whole list onto the group, so when several chips are tinted the
            // last one wins.
            KIND_CHIP_GROUP -> {
                val group = target as ChipGroupState
                val entries = ArrayList(group.entries)
                for (i in 0 until entries.size) {
                    val tint = (entries[i] as ChipEntry).chip.tint
                    if (tint != null) {
                        ColorStateUtils.setTintList(group, tint)
                    }
                }
            }

            KIND_ACTION_CALLBACK -> {
                (target as ActionCallback).onEnd()
            }

            // End and cancel both clear B and set j to false, so the target is left the same way
            // whichever path stops the animation.
            KIND_ACTION_BAR -> {
                (target as ActionBarOverlayLayout).run {
                    B = null
                    j = false
                }
            }

            // prepare runs before animator is started, and animator must be non-null once prepare
            // returns or this throws.
            KIND_PROGRESS -> {
                (target as ProgressAnimator).run {
                    prepare()
                    animator!!.start()
                }
            }
            else -> {
                // Any kind outside 0 to 5, negatives included, ends up here and requires target to
                // be a ResultCallback.
                super.onAnimationEnd(animation)
                (target as ResultCallback).invoke()
            }
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        when(kind) {
            KIND_CHIP_GROUP -> {
                val group = target as ChipGroupState
                val entries = ArrayList(group.entries)
                for (i in 0 until entries.size) {
                    val chip = (entries[i] as ChipEntry).chip
                    val tint = chip.tint
                    if (tint != null) {
                        // Resolves the tint for the chip's current drawable state and falls back
                        // to the default color. At start the group gets a single color; at end it
                        // gets the full list.
                        ColorStateUtils.setTint(group, tint.getColorForState(chip.currentState, tint.defaultColor))
                    }
                }
            }

            KIND_ACTION_CALLBACK -> {
                (target as ActionCallback).onStart(animation)
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
        when(kind) {
            KIND_ACTION_CALLBACK -> {
                (target as ActionCallback).onCancel()
            }

            KIND_ACTION_BAR -> {
                (target as ActionBarOverlayLayout).run {
                    B = null
                    j = false
                }
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    companion object {
        const val KIND_RUNNABLE = 0
        const val KIND_BEHAVIOR = 1
        const val KIND_CHIP_GROUP = 2
        const val KIND_ACTION_CALLBACK = 3
        const val KIND_ACTION_BAR = 4
        const val KIND_PROGRESS = 5
    }
}
