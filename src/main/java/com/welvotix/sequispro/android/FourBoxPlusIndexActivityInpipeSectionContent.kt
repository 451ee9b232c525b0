/*
 * Draws the in-pipe section from a list of responses. It keeps only the responses whose boxType is
 * one of ten fixed keys. It then shows a header row with the group name and a popup info entry, a
 * line with the summed totalAgent, and a divider. Last comes one box summary per kept response,
 * with dividers between them. The activity supplies both the popup entry and the per-box
 * rendering. Every node opened with l0() is closed by v(), and every group opened with h0() is
 * closed by w(), so these calls must stay balanced and nested in the order written.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetIndexResponse
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

internal class FourBoxPlusIndexActivityInpipeSectionContent(
    private val responses: List<FourBoxPlusGetIndexResponse>,
    private val activity: FourBoxPlusIndexActivity,
) : e9.f_2 {
    override fun a(columnScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as W.q
        val changed = (changedArg as Number).toInt()
        // Worked case: changed = 16 gives 16 and 0x11 = 16, so when composer.M() is also true the
        // whole body is skipped through b0(). changed = 17 gives 17, which always renders.
        if ((changed and 0x11) == 16 && composer.M()) {
            composer.b0()
        } else {
            // Filtering keeps the input order and keeps duplicates. A null boxType becomes an
            // empty string, which matches none of the keys, so that response is dropped. Matching
            // is exact and case-sensitive.
            val inpipeData = responses.filter {
                val boxType = it.boxType.orEmpty()
                boxType in listOf(
                    "aip_newly_join",
                    "aip_1_3_month",
                    "aip_4_6_month",
                    "aip_7_9_month",
                    "aip_10_12_month",
                    "aip_13_15_month",
                    "aip_16_18_month",
                    "aip_19_21_month",
                    "aip_22_24_month",
                    "aip_25_month"
                )
            }
            val modifier = i0.l_2.a
            val fullWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            // The same 12f is passed again as the padding argument of the list column further
            // down.
            val padding = 12f
            val columnModifier = androidx.compose.foundation.layout.a_2.j(fullWidth, padding)
            val verticalArrangement = C.l_2.b
            val horizontalAlignment = i0.b_2.m

            // Outer column node
            val columnPolicy = C.u_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            // The key hash and locals are read before the node is opened, then written into the
            // node once it exists.
            val columnKeyHash = composer.G()
            val columnLocals = composer.H()
            val columnMaterialized = i0.a_2.d(composer, columnModifier)
            val nodeConstructor = H0.j.b
            if (composer.D() == null) {
                W.r_2.J()
            }
            composer.l0()
            // composer.K() chooses between creating a fresh node with nodeConstructor and calling
            // u0() instead. The same check also forces the key-hash write below.
            if (composer.K()) {
                composer.n(nodeConstructor)
            } else {
                composer.u0()
            }
            val setMeasurePolicy = H0.j.f
            W.r_2.V(composer, setMeasurePolicy, columnPolicy)
            val setLocals = H0.j.e
            W.r_2.V(composer, setLocals, columnLocals)
            val setKeyHash = H0.j.g
            // The key hash is written only on a creating pass or when the stored value from X()
            // differs from columnKeyHash, so an unchanged hash is not rewritten.
            if (composer.K() || composer.X() != columnKeyHash) {
                k7.d_2.x(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = H0.j.d
            W.r_2.V(composer, setModifier, columnMaterialized)

            // Header row: group name and popup info
            val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            val verticalAlignment = i0.b_2.k
            val rowPolicy = C.a0_2.a(C.l_2.a, verticalAlignment, composer, 48)
            val rowKeyHash = composer.G()
            val rowLocals = composer.H()
            val rowMaterialized = i0.a_2.d(composer, rowModifier)
            if (composer.D() == null) {
                W.r_2.J()
            }
            composer.l0()
            if (composer.K()) {
                composer.n(nodeConstructor)
            } else {
                composer.u0()
            }
            W.r_2.V(composer, setMeasurePolicy, rowPolicy)
            W.r_2.V(composer, setLocals, rowLocals)
            if (composer.K() || composer.X() != rowKeyHash) {
                k7.d_2.x(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            W.r_2.V(composer, setModifier, rowMaterialized)
            val titleModifier = C.d0_2.a.a(modifier, 1.0f, true)
            val groupName = g9.a_2.Z(R.string.fbp_group_name_inpipe, composer)
            S.B2_2.b(
                groupName, titleModifier, SequisProColor.Teal, 0L, null, null, null, 0L, null, b1.i_2(5), 0L, 2,
                false, 1, 0, null, SequisProText.CaptionLarge, composer, 384, 1575984, 54776
            )
            C.e_2.a(composer, androidx.compose.foundation.layout.c_2.m(modifier, 4f))
            val popupTitle = g9.a_2.Z(R.string.fbp_popupTitle_inpipe, composer)
            val popupBody = g9.a_2.Z(R.string.fbp_popup_inpipe, composer)
            activity.PopupInfoLayout(popupTitle, popupBody, composer, 0)
            // This v() closes the header row opened above.
            composer.v()

            // Null totalAgent values count as 0.0. For example, totals of 3.0, null and 5.0 sum to
            // 8.0, and an empty filter result gives 0.0.
            val totalAgent = inpipeData.sumOf { it.totalAgent ?: 0.0 }
            val totalModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            // The formatted number and the agent unit string are joined with a single space.
            val totalText = NumberUtil.formatNumber(NumberUtil.INSTANCE, totalAgent, 0, 4) + " " +
                g9.a_2.Z(R.string.fbp_uom_agent, composer)
            S.B2_2.b(
                totalText, totalModifier, SequisProColor.Charcoal, 0L, null, null, null, 0L, null, b1.i_2(5), 0L, 2,
                false, 1, 0, null, SequisProText.CaptionSmall, composer, 432, 1575984, 54776
            )
            // This v() matches the outer column's l0(), so the total line is the last child inside
            // that column. The divider and the list below are emitted after the column, not inside
            // it.
            composer.v()

            val dividerModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            val dividerThickness = 1f
            // The same 1f dividerThickness and LightGray color are reused for the dividers between
            // list items.
            S.r1_2.e(dividerModifier, dividerThickness, SequisProColor.LightGray, composer, 438, 0)

            // Column of box summaries
            val listModifier = androidx.compose.foundation.layout.c_2.b(
                androidx.compose.foundation.layout.a_2.l(modifier, padding, 0.0f, 2), 1.0f
            )
            // The list column reuses horizontalAlignment from the outer column. It follows the
            // same order: open, set policy, set locals, key hash, set modifier.
            val listPolicy = C.u_2.a(C.l_2.b, horizontalAlignment, composer, 0)
            val listKeyHash = composer.G()
            val listLocals = composer.H()
            val listMaterialized = i0.a_2.d(composer, listModifier)
            val listNodeConstructor = H0.j.b
            if (composer.D() == null) {
                W.r_2.J()
            }
            composer.l0()
            if (composer.K()) {
                composer.n(listNodeConstructor)
            } else {
                composer.u0()
            }
            W.r_2.V(composer, H0.j.f, listPolicy)
            W.r_2.V(composer, H0.j.e, listLocals)
            val listSetKeyHash = H0.j.g
            if (composer.K() || composer.X() != listKeyHash) {
                k7.d_2.x(listKeyHash, composer, listKeyHash, listSetKeyHash)
            }
            W.r_2.V(composer, H0.j.d, listMaterialized)
            // One group wraps the whole loop and is closed by the first w() after it.
            composer.h0(-1920400459)
            // Each kept response becomes one box summary rendered by the activity, and each item
            // gets its own newly built modifier.
            inpipeData.forEachIndexed { index, response ->
                activity.renderBoxSummary(
                    androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                    response,
                    composer,
                    6
                )
                // A nested group is opened for every item, whether or not a divider follows, so
                // the w() at the end of the item always has a partner.
                composer.h0(-1920391460)
                // Divider between items, not after the last one
                if (index < inpipeData.size - 1) {
                    // With three items, indexes 0 and 1 get a divider and index 2 does not. A
                    // single item gets none, and an empty list draws nothing here.
                    S.r1_2.e(
                        androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                        dividerThickness,
                        SequisProColor.LightGray,
                        composer,
                        438,
                        0
                    )
                }
                composer.w()
            }
            composer.w()
            // Closes the list column. Both the skip path and the render path return Unit.
            composer.v()
        }
        return Unit
    }
}
