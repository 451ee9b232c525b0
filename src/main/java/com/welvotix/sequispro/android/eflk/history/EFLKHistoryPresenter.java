/*
 * History presenter contract: a single call loads history for a type string.
 */
package com.welvotix.sequispro.android.eflk.history;

public interface EFLKHistoryPresenter {
    void loadHistory(String type);
}
