/*
 * Defines the actions the participant picker sends in: loading with preselected codes and a
 * branch, switching list type, searching, selecting one or all, and selecting a header group. The
 * companion helpers turn tapped list items into these intents.
 */
package com.welvotix.sequispro.android.aep.listParticipant

sealed class ListParticipantIntent {
    data class Init(
        val selected: List<String>,
        val branchCode: String
    ) : ListParticipantIntent()

    data class UpdateListType(val listType: ListType): ListParticipantIntent()

    data class UpdateSearch(val search: String): ListParticipantIntent()

    object SelectAll : ListParticipantIntent()

    data class Selected(val selectedId: String): ListParticipantIntent()

    data class HeaderSelected(val headerId: String): ListParticipantIntent()

    /** The picker's row and chip taps and its tabs, as the intents above. */
    companion object {
        /**
         * HeaderABP items become HeaderSelected by id; every other item goes through
         * UnselectParticipant.
         */
        fun SelectParticipant(data: ListPesertaData): ListParticipantIntent =
            if (data is ListPesertaData.HeaderABP) HeaderSelected(data.id) else UnselectParticipant(data)

        /**
         * Peserta and SelectedHeader both become Selected by code, so selecting and unselecting
         * send the same intent. Any other item type throws IllegalArgumentException.
         */
        fun UnselectParticipant(data: ListPesertaData): ListParticipantIntent = when (data) {
            is ListPesertaData.Peserta -> Selected(data.code)
            is ListPesertaData.SelectedHeader -> Selected(data.code)
            else -> throw IllegalArgumentException(data.toString())
        }

        /**
         * Both getters yield the same SelectAll object.
         */
        val SelectAllParticipants: ListParticipantIntent get() = SelectAll
        val UnselectAllParticipants: ListParticipantIntent get() = SelectAll

        fun SwitchType(type: ListType): ListParticipantIntent = UpdateListType(type)
    }

}
