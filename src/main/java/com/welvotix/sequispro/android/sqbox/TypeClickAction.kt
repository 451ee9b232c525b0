/*
 * Click callback that launches a coroutine in the given scope with the clicked type and state,
 * choosing the block by kind, and returns its Job.
 */
package com.welvotix.sequispro.android.sqbox

import V5.m_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TypeClickAction(
    private val scope: CoroutineScope,
    private val fragment: m_2,
    private val state: SQBoxState,
    private val kind: Int
) : Function1<String,Job>
{ // 0 JENIS 1 KATEGORI
    override fun invoke(type: String): Job {
        return scope.launch(
            block = when(kind){
                // Any kind other than 0 takes the second branch, and the cast throws
                // ClassCastException if fragment is not the matching fragment class.
                0 -> `JenisFragment$onCreateView$1$1$clicked$1$1$1`(fragment as JenisFragment,type,state,null)
                else -> `KategoriFragment$onCreateView$1$1$clicked$1$1$1`(fragment as KategoriFragment,type,state,null)
            }
        )
    }

}
