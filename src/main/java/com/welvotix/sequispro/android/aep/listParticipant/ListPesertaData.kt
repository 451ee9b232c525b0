/*
 * Sealed set of row models for the participant list: a header with a select-all flag, a loading
 * row, a selectable participant and a chosen participant with a remove action.
 */
package com.welvotix.sequispro.android.aep.listParticipant

sealed class ListPesertaData {
    data class HeaderABP(
        val title : String,
        val id : String,
        val selectedAll : Boolean
    ) : ListPesertaData()
    object Loading : ListPesertaData()
    data class Peserta(
        val avatar : String,
        val name : String,
        val rankName : String,
        val agentCode : String,
        val isSelected : Boolean
    ) : ListPesertaData() {
        /**
         * Aliases read by PesertaVH and the diff callback.
         */
        val title get() = rankName
        val code get() = agentCode
        val selected get() = isSelected
    }
    data class SelectedHeader(
        val avatar: String,
        val name: String,
        val code: String,
    ) : ListPesertaData()
}
