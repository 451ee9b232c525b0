/*
 * Immutable snapshot of the participant screen: fetched agents, selected entries as strings, error
 * text, loading flag, total count, list type and search query.
 */
package com.welvotix.sequispro.android.aep.listParticipant

data class PesertaState(val list: List<com.welvotix.sequispro.android.aep.api.ListAgentResponse>,
                        val selected: List<String>,
                        val error: String,
                        val loading: Boolean,
                        val totalCount: Int,
                        val listType: ListType,
                        val search: String)
