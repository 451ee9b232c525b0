/*
 * Runs the items through the receiver's n call in one of two modes chosen by kind: 0 loads the
 * items as they are, and any other value renders them with the rounded-up half count and the list.
 */
package com.welvotix.sequispro.android.salesActivity

import E.i_2
import R8.q
import S8.n_2
import S8.o_2
import e0.a_2
import e9.c_2

class GridItemsRenderer(private val items: Iterable<*>, private val kind:Int)
    : c_2<i_2, q> {

    override fun invoke(scope: i_2): q {
        when(kind){
            0 -> scope.load()
            else -> scope.render()
        }
        return q.a
    }

    private fun i_2.load(){
        val i = n_2.Q0(items as j9.d_2);
        n(
            i.size,
            LoadingTargetItems4(i),
            a_2(699646206, LoadingTargetItems5(i), true)
        )
    }

    private fun i_2.render(){
        val i = items as ArrayList<*>;
        // half of the entries, rounded up
        val hf = (i.size / 2) + (i.size % 2);
        val k = n_2.Q0(o_2.U(i));
        n(
            k.size,
            RenderTargetItems4(k),
            a_2(699646206, RenderTargetItems5(k, hf, i), true)
        )
    }

}
