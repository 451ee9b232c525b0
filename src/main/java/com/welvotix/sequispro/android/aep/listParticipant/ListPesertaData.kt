package com.welvotix.sequispro.android.aep.listParticipant

sealed class ListPesertaData {
    data class HeaderABP(
        val title : String,
        val id : String,
        val selectedAll : Boolean
    ) : ListPesertaData()
    /**
     * A single shared instance, so every Loading entry in a list is the same object.
     */
    object Loading : ListPesertaData()
    data class Peserta(
        val avatar : String,
        val name : String,
        val title : String,
        val code : String,
        val selected : Boolean
    ) : ListPesertaData()
    data class SelectedHeader(
        val avatar: String,
        val name: String,
        val code: String,
    ) : ListPesertaData()
}
