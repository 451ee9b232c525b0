/*
 * A final class with an empty body, so it offers no variables or methods.
 */
package com.welvotix.sequispro.android.core;

public final class VariableConstant {}
