package com.welvotix.sequispro.android.customgraph.addeditline;

import e9.f_2;

import java.util.List;

/**
 * Label function that ignores both lists and always yields "".
 */
public final class CustomGraphAddEditLineEmptyLabelFunction implements f_2 {
    @Override
    public final Object a(Object p1, Object p2, Object p3) {
        List lastSelected = (List) p1;
        List items = (List) p2;
        ((Boolean) p3).booleanValue();

        return "";
    }
}
