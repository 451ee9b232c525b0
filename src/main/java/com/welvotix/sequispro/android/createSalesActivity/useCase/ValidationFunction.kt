/*
 * Acts as a two-argument function whose branch is fixed by id, with target, t and m cast to the
 * types that branch expects on each call. Passing arguments of the wrong types to either branch
 * throws ClassCastException when it is invoked. Branch 0 returns the error message m when the
 * target map's value for key t is missing or blank, and "" otherwise.
 */
package com.welvotix.sequispro.android.createSalesActivity.useCase

import com.welvotix.sequispro.android.findagentsetting.FindAgentSettingPresenterImpl

// id 0 checks a form field of the target map; any other id verifies the find-agent presenter's lists
internal class ValidationFunction(val target: Any, val id: Int) : Function2<Any, Any, CharSequence?> {
    override fun invoke(t: Any, m: Any): CharSequence? {
        return when (id) {
            0 -> {
                val key = t as String
                val errorMsg = m as String
                if (((target as Map<String, Any?>).getOrDefault(key, "") as CharSequence).isBlank()) errorMsg else ""
            }

            else -> (target as FindAgentSettingPresenterImpl).let { presenter: FindAgentSettingPresenterImpl ->
                val listContent = t as List<String>
                val listData = m as List<String>
                // The verifier's result is returned unchanged as this function's result.
                presenter.formVerifierUsecase.verifyListPair(
                    presenter.resourceUsecase.getString(2132018200),
                    listContent, listData, true)
            }
        }
    }
}
