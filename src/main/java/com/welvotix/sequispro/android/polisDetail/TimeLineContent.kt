/*
 * Lays out a policy-status timeline inside a constraint set: a label, three status boxes, three
 * status composables and two r1_2.e bars. Texts, colors and composables are chosen from the status
 * string, which is "registration", "underwriting" or any other value. Each child gets a constraint
 * lambda that captures the reference of an earlier child, so references must exist before the
 * constraints that read them. Every lambda is cached in the composer slot and rebuilt only when a
 * captured reference or the status reports a change through composer.h. At the end, content is
 * called if constraintSet.b moved.
 */
package com.welvotix.sequispro.android.polisDetail

import Q0.J_2
import S.B2_2
import S.r1_2
import W.V_2
import W.m_2
import W.q
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.PolicyStatusUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import i0.l_2
import k1.f_2
import k1.g_2
import k1.o_2
import p0.u_2

/**
 * The status string drives every text, color and composable choice below; content is the callback
 * run when the constraint set's b value changes during one invoke.
 */
class TimeLineContent(
    private val constraintSet: o_2,
    changed: Int,
    private val content: () -> Unit,
    private val status: String,
) : (q, Int) -> Unit {
    override fun invoke(
        composer: q,
        changed: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) != 2 || !composer.M()) {
            val cs: o_2 = constraintSet
            // Captured before any reference is created so the check at the end sees whether
            // creating them changed it.
            val active: Int = cs.b
            val time: g_2 = b2.a_2.l(cs, composer, 1499638833)
            // The six references are taken in this fixed order; timeRef and barRef are taken
            // later, just before the bars that use them.
            val box2Ref: g_2 = cs.b()
            val iconRef1: g_2 = cs.b()
            val tempRef: g_2 = cs.b()
            val connectRef: g_2 = cs.b()
            val lineRef: g_2 = cs.b()
            val iconRef: g_2 = cs.b()

            val label: String = g9.a_2.Z(R.string.label_active_policy, composer)
            // Copies SequisProText.LabelMedium with only the color replaced by Charcoal.
            val labelStyle: J_2 =
                J_2.a(SequisProText.LabelMedium, SequisProColor.Charcoal, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
            composer.h0(-90160627)
            var labelConstraint: Any? = composer.X()
            val empty: V_2 = m_2.a
            // TimeLineIconConstraint captures nothing, so it is stored once and reused.
            if (labelConstraint === empty) {
                labelConstraint = TimeLineIconConstraint
                composer.r0(labelConstraint)
            }
            composer.w()
            B2_2.b(
                label,
                o_2.a(l_2.a, tempRef, labelConstraint as (f_2) -> Unit),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                composer,
                0,
                0,
                65532,
            )

            val statusMsg: String = status

            // Only "registration" yields "In Progress" in Blue; "underwriting" and any other
            // status yield "Complete" in Teal.
            val data: Pair<String, u_2> =
                if (statusMsg == "registration") {
                    Pair("In Progress", SequisProColor.Blue)
                } else {
                    Pair("Complete", SequisProColor.Teal)
                }

            val box1 =
                e0.a_2(
                    1873018528,
                    StatusBox1Content(statusText = data.first, color = data.second),
                    true,
                )
            composer.h0(-90154784)
            // Rebuilds TimeLineRowConstraintA when tempRef changes, so the first box stays below
            // the label.
            val labelChanged: Boolean = composer.h(tempRef)
            var box1Constraint: Any? = composer.X()
            if (labelChanged || box1Constraint === empty) {
                box1Constraint = TimeLineRowConstraintA(tempRef)
                composer.r0(box1Constraint)
            }
            composer.w()
            box1.a(o_2.a(l_2.a, time, box1Constraint as (f_2) -> Unit), composer, 0)

            val statusCircle: e0.a_2 =
                if (statusMsg == "registration") {
                    `ComposableSingletons$PolisDetailViewKt`.sectionTrueLambdaA
                } else {
                    `ComposableSingletons$PolisDetailViewKt`.detailLambdaB
                }
            composer.h0(-90146120)
            // Uses `or` rather than `||` so both composer.h calls run on every pass, whatever the
            // first one returns.
            val circle1Changed: Boolean = composer.h(statusMsg) or composer.h(time)
            var circle1Constraint: Any? = composer.X()
            if (circle1Changed || circle1Constraint === empty) {
                circle1Constraint = TimeLineStatusConstraint(statusMsg, time)
                composer.r0(circle1Constraint)
            }
            composer.w()
            statusCircle.a(o_2.a(l_2.a, connectRef, circle1Constraint as (f_2) -> Unit), composer, 0)

            val statusContent: String

            val statusColor: u_2
            // "registration" gives "Waiting" in Gray, "underwriting" gives "In Progress" in Blue,
            // and anything else gives "Complete" in Teal.
            when (statusMsg) {
                "registration" -> {
                    statusContent = "Waiting"
                    statusColor = SequisProColor.Gray
                }

                "underwriting" -> {
                    statusContent = "In Progress"
                    statusColor = SequisProColor.Blue
                }

                else -> {
                    statusContent = "Complete"
                    statusColor = SequisProColor.Teal
                }
            }

            val box2 =
                e0.a_2(
                    -928036319,
                    StatusBox2Content(statusText = statusContent, color = statusColor),
                    true,
                )
            composer.h0(-90138952)
            // The second box anchors to time, the reference of the first box.
            val box1Changed: Boolean = composer.h(time)
            var box2Constraint: Any? = composer.X()
            if (box1Changed || box2Constraint === empty) {
                box2Constraint = TimeLineRowConstraintB(time)
                composer.r0(box2Constraint)
            }
            composer.w()
            box2.a(o_2.a(l_2.a, box2Ref, box2Constraint as (f_2) -> Unit), composer, 0)

            val statusLine: e0.a_2
            when (statusMsg) {
                "registration" -> statusLine = `ComposableSingletons$PolisDetailViewKt`.sectionFalseLambdaC

                "underwriting" -> statusLine = `ComposableSingletons$PolisDetailViewKt`.sectionTrueLambdaD

                else -> statusLine = `ComposableSingletons$PolisDetailViewKt`.detailLambdaE
            }

            composer.h0(-90130578)
            // TimeLineConnectorA spans from connectRef down to box2Ref, so it is rebuilt when
            // either reference changes.
            val circle2Changed: Boolean = composer.h(connectRef) or composer.h(box2Ref)
            var circle2Constraint: Any? = composer.X()
            if (circle2Changed || circle2Constraint === empty) {
                circle2Constraint = TimeLineConnectorA(connectRef, box2Ref)
                composer.r0(circle2Constraint)
            }
            composer.w()
            statusLine.a(o_2.a(l_2.a, lineRef, circle2Constraint as (f_2) -> Unit), composer, 0)

            val mapData: PolicyStatusUtil.MapData
            val statusBoxContent: StatusBox3Content

            // Both "registration" and "underwriting" get MapData(R.string.status_registration,
            // Gray). Only other statuses are passed to PolicyStatusUtil.getMapData, which reads
            // the status field; status holds the same value as statusMsg.
            if ((statusMsg != "registration")) {
                if ((statusMsg != "underwriting")) {
                    mapData = PolicyStatusUtil.getMapData(status)
                } else {
                    mapData = PolicyStatusUtil.MapData(R.string.status_registration, SequisProColor.Gray)
                }
            } else {
                mapData = PolicyStatusUtil.MapData(R.string.status_registration, SequisProColor.Gray)
            }

            statusBoxContent = StatusBox3Content(mapData = mapData)

            val box3 =
                e0.a_2(
                    565876130,
                    statusBoxContent,
                    true,
                )
            composer.h0(-90124712)
            // The third box anchors to box2Ref, so the boxes stack in order.
            val box2Changed: Boolean = composer.h(box2Ref)
            var box3Constraint: Any? = composer.X()
            if (box2Changed || box3Constraint === empty) {
                box3Constraint = TimeLineRowConstraintC(box2Ref)
                composer.r0(box3Constraint)
            }
            composer.w()
            box3.a(o_2.a(l_2.a, iconRef1, box3Constraint as (f_2) -> Unit), composer, 0)

            val lastCircle: e0.a_2 =
                when (statusMsg) {
                    "registration" -> `ComposableSingletons$PolisDetailViewKt`.sectionFalseLambdaF
                    "underwriting" -> `ComposableSingletons$PolisDetailViewKt`.sectionFalseLambdaG
                    else -> `ComposableSingletons$PolisDetailViewKt`.detailLambdaH
                }
            composer.h0(-90116338)
            // TimeLineConnectorB joins connectRef to iconRef1, the third box.
            val circle3Changed: Boolean = composer.h(connectRef) or composer.h(iconRef1)
            var circle3Constraint: Any? = composer.X()
            if (circle3Changed || circle3Constraint === empty) {
                circle3Constraint = TimeLineConnectorB(connectRef, iconRef1)
                composer.r0(circle3Constraint)
            }
            composer.w()
            lastCircle.a(o_2.a(l_2.a, iconRef, circle3Constraint as (f_2) -> Unit), composer, 0)

            val color1: u_2
            val color2: u_2
            // "registration" gives Gray for both bars, and "underwriting" gives Blue then Gray.
            // Any other status gives Blue for both, so for example "underwriting" colors only the
            // first bar Blue.
            if (status == "registration") {
                color1 = SequisProColor.Gray
                color2 = SequisProColor.Gray
            } else if ((status != "underwriting")) {
                color1 = SequisProColor.Blue
                color2 = SequisProColor.Blue
            } else {
                color1 = SequisProColor.Blue
                color2 = SequisProColor.Gray
            }

            val timeRef: g_2 = cs.b()
            composer.h0(-90098134)
            // The first bar runs from connectRef to lineRef; both references are checked so a
            // change to either rebuilds its constraint.
            val bar1Changed: Boolean = composer.h(connectRef) or composer.h(lineRef)
            var bar1Constraint: Any? = composer.X()
            if (bar1Changed || bar1Constraint === empty) {
                bar1Constraint = TimeLineBarConstraintA(connectRef, lineRef)
                composer.r0(bar1Constraint)
            }
            composer.w()
            r1_2.e(
                o_2.a(l_2.a, timeRef, bar1Constraint as (f_2) -> Unit),
                0f,
                color1,
                composer,
                0,
                2,
            )

            val barRef: g_2 = cs.b()
            composer.h0(-90086006)
            // The second bar runs from lineRef to iconRef, the last status composable.
            val bar2Changed: Boolean = composer.h(lineRef) or composer.h(iconRef)
            var bar2Constraint: Any? = composer.X()
            if (bar2Changed || bar2Constraint === empty) {
                bar2Constraint = TimeLineBarConstraintB(lineRef, iconRef)
                composer.r0(bar2Constraint)
            }
            composer.w()
            r1_2.e(
                o_2.a(l_2.a, barRef, bar2Constraint as (f_2) -> Unit),
                0f,
                color2,
                composer,
                0,
                2,
            )

            composer.w()
            // Notify when the helpers' hash changed during this composition
            if (cs.b != active) {
                content.invoke()
            }
        } else {
            composer.b0()
        }
    }
}
