/*
 * Unary operator over Field that returns the result of copy() on the Field it receives.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph;

import com.welvotix.sequispro.android.ruby.core.field.Field;

import java.util.function.UnaryOperator;

public final class FieldValueOperator implements UnaryOperator<Field> {
    public final int kind;

    public FieldValueOperator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Field apply(Field field) {
        // Every kind value, 0 or otherwise, reaches the same copy() call, so kind never changes
        // the result.
        int kind = this.kind;
        // A null input throws NullPointerException on copy().
        switch (kind) {
            case 0: return field.copy();
            default: return field.copy();
        }
    }
}
