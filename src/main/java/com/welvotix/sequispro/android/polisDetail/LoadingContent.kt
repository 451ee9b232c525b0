/*
 * Draws a loading placeholder inside a constraint set: one LightGray block followed by three
 * PolisHeaderSkeleton rows. Each row's constraint is built from the reference of the item placed
 * before it, so the items chain in order: block, then row one, row two, row three. Each constraint
 * lambda is cached in the composer's slot and rebuilt only when the reference it captured reports
 * a change. After drawing, content is called if constraintSet.b differs from the value read at the
 * start.
 */
package com.welvotix.sequispro.android.polisDetail

import W.V_2
import W.m_2
import W.q
import com.welvotix.sequispro.android.theme.SequisProColor
import i0.l_2
import k1.f_2
import k1.g_2
import k1.o_2
import p0.M_2

/**
 * Takes the constraint set that owns every reference used here, and a callback that runs only when
 * that set's b value moves during one invoke.
 */
class LoadingContent(
    private val constraintSet: o_2,
    private val content: () -> Unit,
) : (q, Int) -> Unit {
    override fun invoke(
        composer: q,
        changed: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb xor 2) == 0 && composer.M()) {
            composer.b0()
        } else {
            val cs: o_2 = constraintSet
            // Read before any reference is taken so the comparison at the end can see whether
            // creating the references below changed it.
            val active: Int = cs.b
            val iconRef: g_2 = b2.a_2.l(cs, composer, -539331834)
            // References are taken in this fixed order; each later constraint depends on the one
            // before it, so reordering these lines changes which item anchors to which.
            val lineRef: g_2 = cs.b()
            val dataRef: g_2 = cs.b()
            val refB3: g_2 = cs.b()

            val modifiedModifier: i0.o_2 =
                androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.m(l_2.a, 122f), 14f)
            // LoadingIconConstraint captures nothing, so it is stored the first time the slot
            // holds m_2.a and reused on every later pass.
            composer.h0(-1957053537)
            var lastRef: Any? = composer.X()
            val empty: V_2 = m_2.a
            if (lastRef === empty) {
                lastRef = LoadingIconConstraint
                composer.r0(lastRef)
            }
            composer.w()
            C.q.a(
                androidx.compose.foundation.a_2.b(
                    o_2.a(modifiedModifier, iconRef, lastRef as (f_2) -> Unit),
                    SequisProColor.LightGray,
                    M_2.a,
                ),
                composer,
                0,
            )

            composer.h0(-1957046848)
            // If iconRef reports a change, the cached LoadingConstraintA still points at the old
            // reference, so a new one is built and stored.
            val iconChanged: Boolean = composer.h(iconRef)
            var lineConstraint: Any? = composer.X()
            if (iconChanged || lineConstraint === empty) {
                lineConstraint = LoadingConstraintA(iconRef)
                composer.r0(lineConstraint)
            }
            composer.w()
            PolisHeaderSkeleton(o_2.a(l_2.a, lineRef, lineConstraint as (f_2) -> Unit), composer, 0)

            composer.h0(-1957038088)
            // Same caching rule as above, keyed on lineRef; the second skeleton row hangs off the
            // first.
            val lineChanged: Boolean = composer.h(lineRef)
            var dataConstraint: Any? = composer.X()
            if (lineChanged || dataConstraint === empty) {
                dataConstraint = LoadingConstraintB(lineRef)
                composer.r0(dataConstraint)
            }
            composer.w()
            PolisHeaderSkeleton(o_2.a(l_2.a, dataRef, dataConstraint as (f_2) -> Unit), composer, 0)

            composer.h0(-1957029576)
            // Keyed on dataRef, so the third skeleton row follows the second.
            val dataChanged: Boolean = composer.h(dataRef)
            var lastConstraint: Any? = composer.X()
            if (dataChanged || lastConstraint === empty) {
                lastConstraint = LoadingConstraintC(dataRef)
                composer.r0(lastConstraint)
            }
            composer.w()
            PolisHeaderSkeleton(o_2.a(l_2.a, refB3, lastConstraint as (f_2) -> Unit), composer, 0)

            composer.w()
            // Notify when the helpers' hash changed during this composition
            if (cs.b != active) {
                content.invoke()
            }
        }
    }
}
