package com.welvotix.sequispro.android.ruby.core.field;

public abstract class Field {
    public final int labelRes;
    public final boolean enabled;
    public final String text;

    /**
     * Every field starts enabled with empty text. Only the label resource differs between
     * instances.
     */
    public Field(int i) {
        this.labelRes = i;
        this.enabled = true;
        this.text = "";
    }

    public String getText() {
        return this.text;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getLabelRes() {
        return this.labelRes;
    }

    public abstract Field copy();
}
