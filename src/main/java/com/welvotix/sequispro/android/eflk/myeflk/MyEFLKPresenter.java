/*
 * Single call that opens the EFLK list for a numeric user id and a type string.
 */
package com.welvotix.sequispro.android.eflk.myeflk;

public interface MyEFLKPresenter {
    void openEflk(long userId, String type);
}
