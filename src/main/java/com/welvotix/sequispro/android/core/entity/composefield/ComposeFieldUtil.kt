/*
 * Puts a field's new state into a list by matching fieldId, keeping order and size; every match is
 * replaced, and nothing is appended.
 */
package com.welvotix.sequispro.android.core.entity.composefield

object ComposeFieldUtil {
    fun replaceAll(
        listComposeFieldViewParam: List<ComposeFieldViewParam>,
        composeFieldViewParam: ComposeFieldViewParam
    ): List<ComposeFieldViewParam> {
        return listComposeFieldViewParam.map {
            if (it.fieldId == composeFieldViewParam.fieldId){
                composeFieldViewParam
            }else it
        }
    }

}
