/*
 * Method-less interface; it serves only as a type and adds no contract.
 */
package com.welvotix.sequispro.android.calculator;

public interface DanaPensiunViewModel {
}
