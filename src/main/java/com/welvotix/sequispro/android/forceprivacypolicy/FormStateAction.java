/*
 * Applies one of four state edits chosen by kind. Kind 0 and any unlisted value flip the checked
 * state and set the message to an empty string, while kinds 1, 2 and 3 set both states to null.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

import R8.q;

import W.b0_2;

public final class FormStateAction implements e9.a_2 {

    public final int kind;
    public final b0_2 checkedState;
    public final b0_2 messageState;

    public FormStateAction(b0_2 checkedState, b0_2 messageState, int kind) {
        this.kind = kind;
        this.checkedState = checkedState;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        // Example: kind 5 falls to default and acts like kind 0; case 3 differs from 1 and 2 only
        // in clearing the message before the checked state.
        switch (this.kind) {
            case 0:
            default:
                b0_2 checkedState = this.checkedState;
                // The cast and negation need a non-null Boolean in the checked state, and kinds 1
                // to 3 leave it null.
                checkedState.setValue(!(Boolean) checkedState.getValue());

                this.messageState.setValue("");
                return q.a;

            case 1:
            case 2:
                this.checkedState.setValue(null);
                this.messageState.setValue(null);
                return q.a;
            case 3:
                this.messageState.setValue(null);
                this.checkedState.setValue(null);
                return q.a;
        }
    }
}
