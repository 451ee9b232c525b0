/*
 * Folds each result into the next screen state. Results that change search, type or attachment
 * replace that field and build a new ListSQBoxPaging. The pager gets the use case and all three
 * filters, with the changed filter taken from the result. Loading and error results touch only the
 * flags, the message and the filters.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.functions.BiFunction

internal class ListenReducer(
    private val viewModel: SQBoxViewModel
) : BiFunction<SQBoxState,SQBoxResult,SQBoxState> {
    override fun apply(
        state: SQBoxState,
        result: SQBoxResult
    ): SQBoxState {
        // Filters are read from the incoming state, so a rebuilt pager always combines one new
        // value with the two current ones.
        val localGetSQBoxUseCase = viewModel.sqBoxUseCase

        val localSearch = state.search
        val localType = state.type
        val localAttachment = state.attachmentType
        // The when is the return value, so a new SQBoxResult subtype needs a branch here to
        // compile. InitResult builds the first pager from the filters already in state, which
        // UpdateLoading has just set. UpdateError keeps the pager and filters.
        return when(result){
            is SQBoxResult.InitResult ->
                state.copy(
                    error = "",
                    isLoading = false,
                    listSQBoxType = result.listType,
                    listSQBoxPaging = ListSQBoxPaging(
                        localGetSQBoxUseCase,
                        localSearch,
                        localType,
                        localAttachment
                    )
                )
            is SQBoxResult.UpdateError -> state.copy(
                error = result.error,
                isLoading = false
            )
            is SQBoxResult.UpdateLoading -> {
                // A null field in the result keeps the current value; UpdateLoading(search = "a",
                // type = null, attachment = null) changes only search. The pager stays as it was
                // until a later result replaces it.
                state.copy(
                    error = "",
                    isLoading = true,
                    search = result.search ?: localSearch,
                    type = result.type ?: localType,
                    attachmentType = result.attachment ?: localAttachment
                )
            }
            is SQBoxResult.UpdateResultSearch -> {
                // Example: with type "x" and attachment "y", UpdateResultSearch("b") sets search
                // to "b" and builds the pager from ("b", "x", "y").
                state.copy(
                    error = "",
                    isLoading = false,
                    search = result.search,
                    listSQBoxPaging = ListSQBoxPaging(
                        localGetSQBoxUseCase,
                        result.search,
                        localType,
                        localAttachment
                    )
                )
            }
            is SQBoxResult.UpdateResultAttachment -> {
                state.copy(
                    error = "",
                    isLoading = false,
                    attachmentType = result.attachment,
                    listSQBoxPaging = ListSQBoxPaging(
                        localGetSQBoxUseCase,
                        localSearch,
                        localType,
                        result.attachment
                    )
                )
            }
            is SQBoxResult.UpdateResultType -> {
                state.copy(
                    error = "",
                    isLoading = false,
                    type = result.type,
                    listSQBoxPaging = ListSQBoxPaging(
                        localGetSQBoxUseCase,
                        localSearch,
                        result.type,
                        localAttachment
                    )
                )
            }
        }

    }

}
