/*
 * A final class that declares no fields or methods.
 */
package com.welvotix.sequispro.android.ruby.core;

public final class VariableConstant {
}
