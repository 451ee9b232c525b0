/*
 * Holds static resource tables as nested classes. Only styleable carries data, two int arrays, and
 * every other nested class, from mipmap through raw, is empty with no members.
 */
package com.welvotix.sequispro.android;

public final class AppResources {

    public static final class styleable {
        /**
         * Four values in ascending order. An entry is found by its position, so inserting or
         * removing a value shifts the index of every later entry.
         */
        public static final int[] attrs = {16843104, 16843296, 2130969125, 2130969894};
        /**
         * Eight values, also ascending. The first two values of attrs, 16843104 and 16843296,
         * appear here at positions 4 and 5.
         */
        public static final int[] attrsExtended = {16843033, 16843087, 16843088, 16843094, 16843104, 16843296, 2130968654,
                2130968759};
    }

    public static final class mipmap {}

    public static final class xml {}

    public static final class plurals {}

    public static final class string {}

    public static final class navigation {}

    public static final class menu {}

    public static final class layout {}

    public static final class interpolator {}

    public static final class integer {}

    public static final class id {}

    public static final class font {}

    public static final class drawable {}

    public static final class dimen {}

    public static final class color {}

    public static final class bool {}

    public static final class attr {}

    public static final class animator {}

    public static final class array {}

    public static final class anim {}

    public static final class style {}

    public static final class raw {}
}
