/*
 * Lists the state changes the participant picker's reducer can apply, from new agent data with its
 * selected codes to loading, list type, search, selection and error updates. Most mirror an intent
 * one-to-one.
 */
package com.welvotix.sequispro.android.aep.listParticipant

sealed class ListParticipantResult {
    data class UpdateList(
        val list: List<com.welvotix.sequispro.android.aep.api.ListAgentResponse>,
        val selected: ArrayList<String>
    ) : ListParticipantResult()

    object SelectAll : ListParticipantResult()

    /**
     * UpdateLoading() with no argument turns loading on.
     */
    data class UpdateLoading(val loading: Boolean = true) : ListParticipantResult()

    data class UpdateListType(val listType: ListType): ListParticipantResult()

    data class UpdateSearch(val search: String): ListParticipantResult()

    data class Selected(val selectedId: String): ListParticipantResult()

    data class HeaderSelected(val headerId: String): ListParticipantResult()

    data class UpdateError(val error: String): ListParticipantResult()

}
