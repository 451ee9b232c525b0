/*
 * Folds each result into the review state and then recomputes the status error from the new
 * status, whatever the result was. Loading, submitted and finished results also reset errorServer
 * to empty text. A server-error result sets loading to false and stores its own text. Only an init
 * result changes status and description together.
 */
package com.welvotix.sequispro.android.salesActivity.review

import io.reactivex.rxjava3.functions.BiFunction

class ReviewStateReducer : BiFunction<ReviewState, ReviewResult, ReviewState> {

    override fun apply(state: ReviewState, result: ReviewResult): ReviewState {
        // The when is used as an expression with no else branch, so it must cover every
        // ReviewResult subtype. Adding a subtype therefore needs a branch here before the code
        // compiles.
        val newState = when (result) {
            is ReviewResult.InitResult -> {
                state.copy(
                    status = result.status,
                    description = result.description,
                )
            }

            is ReviewResult.StatusUpdate -> {
                state.copy(
                    status = result.status,
                )
            }

            is ReviewResult.DescriptionUpdate -> {
                state.copy(
                    description = result.description,
                )
            }

            is ReviewResult.UpdateLoading -> {
                state.copy(
                    loading = true,
                    errorServer = "",
                )
            }

            is ReviewResult.UpdateErrorServer -> {
                state.copy(
                    loading = false,
                    errorServer = result.error,
                )
            }

            is ReviewResult.SubmitUpdate -> {
                state.copy(
                    submitted = true,
                    errorServer = "",
                )
            }

            is ReviewResult.UpdateFinished -> {
                state.copy(
                    finished = true,
                    errorServer = "",
                )
            }
        }

        // A status must be chosen, and "not_review" does not count as a choice.
        val errorStatus = when {
            // For example, a status of "   " or "not_review" yields the message, and any other
            // non-blank status yields empty text.
            newState.status.isBlank() || newState.status == "not_review" -> "Harus pilih salah satu"
            else -> {
                ""
            }
        }

        // errorStatus is recomputed after every result, even ones that leave status alone, so it
        // always matches the current status. SubmitProcessor reads it from the state snapshot to
        // decide whether to call the server.
        return newState.copy(
            errorStatus = errorStatus,
        )
    }
}
