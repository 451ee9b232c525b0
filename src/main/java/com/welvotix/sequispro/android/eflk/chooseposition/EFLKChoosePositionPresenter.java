/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.welvotix.sequispro.android.eflk.chooseposition;

public interface EFLKChoosePositionPresenter {
}
