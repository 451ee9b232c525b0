package com.welvotix.sequispro.android.lead.ubahDetail

import android.view.View
import com.welvotix.sequispro.android.lead.widget.GenericLeadListFragment
import m2.K_2
import m2.Q
import m2.S_2
import t2.y_2
import u3.o_2
import v6.M_2

/**
 * Both constructors fill the same four untyped fields, and index records which one ran. onClick
 * casts the fields back to that constructor's types, so the assignment order must match those
 * casts.
 */
class EditRingkasanClickListener: View.OnClickListener {

    // selects which action onClick runs, set by the constructor used
    private val index: Int
    private val any: Any
    private val another: Any
    private val next: Any
    private val last: Any

    constructor(
        other: EditDetailState,
        fragment: EditRingkasanFragment,
        ringkasan: ArrayList<String>,
        options: ArrayList<String>,
    ) {
        this.index = 0
        this.any = fragment
        this.another = ringkasan
        this.next = options
        this.last = other
    }

    constructor(
        another: u3.g_2,
        any: K_2,
        other: Q,
        next: o_2
    ) {
        this.index = 1
        this.any = another
        this.another = any
        this.next = other
        this.last = next
    }


    override fun onClick(p0: View?) {
        when (index) {
            0 -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    (any as EditRingkasanFragment).parentFragmentManager, PengeluaranTahunanListener(
                        (last as EditDetailState),
                        any as EditRingkasanFragment, another as ArrayList<String>, next as ArrayList<String>
                    )
                )
            } else -> {
                val dialog = (any as u3.g_2)
                val player = another as J7.e_2
                // When p(29) is false, the click does nothing and the dialog stays open.
                if (player.p(29)) {
                    val playerImpl = player as y_2
                    val builder = G2.i_2(playerImpl.U())
                    val detail = last as o_2
                    val override = S_2(next as Q, M_2.s(detail.b))
                    val group = override.a
                    builder.a(group.c)
                    builder.q.put(group, override)
                    builder.e(detail.a.b.c)
                    playerImpl.h0(G2.j(builder))
                    // detail.c is written into slot 1 only when dialog.c is 0. The dismiss below
                    // runs either way.
                    when (dialog.c) {
                        0 -> dialog.d.f.b[1] = detail.c
                    }
                    dialog.b.k.dismiss()
                }




            }
        }
    }
}
