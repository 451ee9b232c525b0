/*
 * Turns an integer mode into one of three objects for a fragment: an existing adapter, or a newly
 * configured Balloon tooltip. Every branch casts the fragment to a concrete type, so a mode paired
 * with the wrong fragment throws ClassCastException only when invoke runs, not at construction.
 */
package com.welvotix.sequispro.android.aep

import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.welvotix.sequispro.android.R
import kotlin.math.roundToInt

/**
 * Mode 0 gives the list sheet's GenericAEPAdapter, 1 builds the Balloon tooltip for MonitoringFragment,
 * and any other value gives the event-type sheet's TipeEventAdapter. Callers must cast the Any result.
 */
class AdapterFactory(
    val fragment : Fragment,
    val mode : Int
) : Function0<Any> {
    /**
     * Adapters are returned by reference on each call, while mode 1 builds a fresh Balloon every
     * time, so callers that want one tooltip should keep the result.
     */
    override fun invoke(): Any {
        when(mode) {
            0 -> {
                return (fragment as GenericAEPListFragment).adapter
            }
            1 -> {
                val context = (fragment as MonitoringFragment).requireContext()
                val builder = Balloon.Builder(context)
                builder.setLayout(2131558724)
                builder.setArrowColor(ContextCompat.getColor(context,R.color.colorDarkGrey))
                builder.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4f,Resources.getSystem().displayMetrics))
                builder.setBackgroundColor(ContextCompat.getColor(context,R.color.colorDarkGrey))
                builder.setArrowColor(ContextCompat.getColor(context,R.color.colorDarkGrey))
                // Zero dp converts to a zero-pixel arrow; the arrow is also hidden by
                // setIsVisibleArrow(false) below.
                builder.setArrowSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f,Resources.getSystem().displayMetrics).roundToInt())
                builder.setArrowColorMatchBalloon(true)
                builder.setArrowOrientation(ArrowOrientation.BOTTOM)
                ContextCompat.getColor(context,R.color.colorWhite)
                builder.setBalloonAnimation(BalloonAnimation.FADE)
                builder.setIsVisibleArrow(false)
                // Binding to the fragment as lifecycle owner lets the Balloon library dismiss the
                // tooltip along with the fragment's lifecycle.
                builder.setLifecycleOwner(fragment)
                return builder.build()
            }
            else -> {
                return (fragment as TipeEventFragment).adapter
            }
        }
    }
}
