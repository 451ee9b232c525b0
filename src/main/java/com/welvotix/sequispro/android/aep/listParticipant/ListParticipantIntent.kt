package com.welvotix.sequispro.android.aep.listParticipant

/**
 * Every intent except Init has a ListParticipantResult of the same name carrying the same payload
 * type.
 */
sealed class ListParticipantIntent {
    data class Init(
        val selected: List<String>,
        val branchCode: String
    ) : ListParticipantIntent()

    data class UpdateListType(val type: ListType): ListParticipantIntent()

    data class UpdateSearch(val search: String): ListParticipantIntent()

    object SelectAll : ListParticipantIntent()

    data class Selected(val id: String): ListParticipantIntent()

    data class HeaderSelected(val id: String): ListParticipantIntent()

}
