/*
 * Adapts a two-argument keyword callback to a one-argument function, always passing false as the
 * second argument.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

class KeywordSearchCallback(val callback : (keyword : String ,keywordDigit : Boolean ) -> Unit) : ((String) -> Unit) {

    override fun invoke(p1: String) {
        callback(p1,false)
    }
}
