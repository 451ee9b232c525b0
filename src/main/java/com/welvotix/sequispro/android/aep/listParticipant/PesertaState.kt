package com.welvotix.sequispro.android.aep.listParticipant

/**
 * A data class, so states with equal fields compare equal.
 */
data class PesertaState(val list: List<ListPesertaData>,
                        val selected: List<ListPesertaData>,
                        val error: String,
                        val loading: Boolean,
                        val totalCount: Int,
                        val listType: ListType,
                        val search: String)
