/*
 * Flattens agent groups into one alphabetical participant list, marking each leader and
 * subordinate whose agent code is in listSelected.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import com.welvotix.sequispro.android.aep.api.ListAgentResponse

fun List<ListAgentResponse>.toByAZ(listSelected: List<String>): List<ListPesertaData.Peserta> {
    var listNewPeserta: List<ListPesertaData.Peserta> = emptyList()

    for (item in this){
        val listLeader = listOf(
            ListPesertaData.Peserta(
            avatar = item.leaderAvatar,
            name = item.leaderName,
            rankName = item.leaderRankName,
            agentCode = item.leaderCode,
            isSelected = listSelected.contains(item.leaderCode)
        ))

        val listMember = item.subOrdinates.map {
            ListPesertaData.Peserta(
                avatar = it.avatar,
                name = it.agentName,
                rankName = it.agentRankName,
                agentCode = it.agentCode,
                isSelected = listSelected.contains(it.agentCode)
            )
        }

        // Re-sorting the running list after each group gives the same result as one sort over
        // everyone: names B and A, then C, end as A, B, C. Duplicates stay, so an agent appearing
        // in two groups is listed twice.
        val listByAZ =
            (listNewPeserta + listLeader + listMember).sortedBy { it.name }

        listNewPeserta = listByAZ
    }


    // An empty receiver returns an empty list.
    return listNewPeserta



}
