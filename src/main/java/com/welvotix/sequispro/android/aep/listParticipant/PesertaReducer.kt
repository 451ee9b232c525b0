/*
 * Folds each ListParticipantResult into the next PesertaState, returning a copy each time.
 * Selection is kept as a list of agent codes. It can be toggled one code at a time, for a whole
 * leader group, or for everything at once. totalCount counts leaders plus their subordinates, and
 * the select-all toggle compares against it.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import io.reactivex.rxjava3.functions.BiFunction

internal class PesertaReducer(val viewModel: ListParticipantViewModelImpl)
    : BiFunction<PesertaState, ListParticipantResult, PesertaState>
{
    override fun apply(t1: PesertaState, t2: ListParticipantResult): PesertaState
    {
        return with(viewModel)
        {
            val list = t1.list
            val selected = t1.selected

            when(t2)
            {
                is ListParticipantResult.Selected -> {

                    val selectedId = t2.selectedId

                    // Toggle: a code already present is removed, including every duplicate of it,
                    // and a missing code is appended at the end.
                    val newSelected = if (selected.contains(selectedId))
                        selected.filter { it != selectedId }
                    else
                        selected + listOf(selectedId)

                    t1.copy(selected = newSelected)
                }
                is ListParticipantResult.UpdateList -> {

                    // Replaces the list and selection with the already filtered codes from
                    // InitListMapper, and clears both the error and loading state.
                    t1.copy(
                        list = t2.list,
                        selected = t2.selected,
                        error = "",
                        loading = false,
                        totalCount = t2.list.map { it.subOrdinates.size + 1 }.sum()
                    )
                }
                is ListParticipantResult.UpdateError -> t1.copy(
                    error = t2.error,
                    loading = false
                )
                is ListParticipantResult.UpdateLoading -> {
                    t1.copy(loading = true)
                }
                is ListParticipantResult.UpdateListType -> t1.copy(listType = t2.listType)
                is ListParticipantResult.UpdateSearch -> t1.copy(search = t2.search)
                is ListParticipantResult.HeaderSelected -> {

                    // Looks the group up in the current state's list; an unknown header id returns
                    // the state unchanged.
                    val agent = list.firstOrNull { it.leaderCode == t2.headerId }

                    if (agent != null)
                    {
                        val listId = listOf(agent.leaderCode) + agent.subOrdinates.map { it.agentCode }

                        // Toggles the whole group: deselect it when every code is already selected
                        if (selected.containsAll(listId.toSet()))
                        {
                            // Removes the leader and all its subordinates. For example, selected
                            // [A, B, X] with group [A, B] becomes [X].
                            t1.copy(selected = selected.filter { !listId.contains(it) }.distinct())
                        }
                        else
                        {
                            // Adds the group's missing codes, and distinct stops codes that were
                            // already selected from appearing twice.
                            t1.copy(selected = (selected + listId).distinct())
                        }
                    }
                    else
                        t1
                }
                ListParticipantResult.SelectAll -> {

                    // Treats the state as fully selected when the selection size equals
                    // totalCount, e.g. 5 of 5. Only the counts are compared, not which codes they
                    // are.
                    val selectAll = selected.size == t1.totalCount

                    if (selectAll)
                        t1.copy(selected = listOf())
                    else
                        t1.copy(
                            selected = list.fold(listOf<String>()) { acc, agentResponse ->
                                acc + listOf(agentResponse.leaderCode) + agentResponse.subOrdinates.map { it.agentCode }
                            }
                        )
                }
            }
        }

    }
}
