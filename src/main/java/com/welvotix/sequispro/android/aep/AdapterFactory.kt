package com.welvotix.sequispro.android.aep

import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welvotix.sequispro.android.R
import kotlin.math.roundToInt

/**
 * Mode 0 builds a GenericAEPAdapter, 1 a t8.l_2 for MonitoringFragment, and any other value a
 * TipeEventAdapter. Callers must cast the Any result.
 */
class AdapterFactory(
    val fragment : Fragment,
    val mode : Int
) : Function0<Any> {
    override fun invoke(): Any {
        when(mode) {
            0 -> {
                return GenericAEPAdapter(GenericAEPListFragmentAdapterListener(fragment as GenericAEPListFragment))
            }
            1 -> {
                val context = (fragment as MonitoringFragment).requireContext()
                val builder = t8.i_2(context)
                builder.v = 2131558724
                builder.d = ContextCompat.getColor(context,R.color.colorDarkGrey)
                // The dp value is converted with system display metrics, so 4dp is 8px at density
                // 2.0.
                builder.n = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4f,Resources.getSystem().displayMetrics)
                builder.m = ContextCompat.getColor(context,R.color.colorDarkGrey)
                builder.d = ContextCompat.getColor(context,R.color.colorDarkGrey)
                // 0dp stays 0 after rounding.
                builder.l = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f,Resources.getSystem().displayMetrics).roundToInt()
                builder.e = true
                builder.j = t8.b_2.BOTTOM
                ContextCompat.getColor(context,R.color.colorWhite)
                builder.D = t8.n_2.FADE
                builder.c = false
                builder.A = builder.A
                return t8.l_2(context, builder)
            }
            else -> {
                return TipeEventAdapter(TipeEventFragmentAdapterListener(fragment as TipeEventFragment))
            }
        }
    }
}
