/*
 * Wraps a loaded agent list into an UpdateList result. Of the codes selected in the Init intent,
 * it keeps only those that still match a leader or a subordinate in the new list.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import com.welvotix.sequispro.android.aep.api.ListAgentResponse

import io.reactivex.rxjava3.functions.Function

internal class InitListMapper(val init: ListParticipantIntent.Init):
    Function<List<ListAgentResponse>, ListParticipantResult>
{
    override fun apply(t: List<ListAgentResponse>): ListParticipantResult
    {
        val selected = ArrayList<String>()

        // Keeps only the codes that still appear as a leader or a subordinate in the loaded list
        init.selected.forEach code@{
            // With an empty list nothing can match, so every earlier selection is dropped.
            if (t.isEmpty()) return@code

            t.forEach { agent ->
                when {
                    agent.leaderCode == it -> {
                        selected.add(it)
                        return@code
                    }
                    // A leader without subordinates is skipped once its own code has failed to
                    // match. return@code moves on to the next selected code, so each entry of
                    // init.selected is added at most once.
                    agent.subOrdinates.isEmpty() -> return@forEach
                    agent.subOrdinates.any { sub -> sub.agentCode == it } -> {
                        selected.add(it)
                        return@code
                    }
                }
            }

        }

        return ListParticipantResult.UpdateList(t, selected)
    }
}
