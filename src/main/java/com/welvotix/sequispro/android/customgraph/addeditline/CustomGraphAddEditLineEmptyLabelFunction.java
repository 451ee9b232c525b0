/*
 * Three-argument function over regions, branches and a Boolean flag that yields a label string for
 * the add-edit line screen.
 */
package com.welvotix.sequispro.android.customgraph.addeditline;

import com.welvotix.sequispro.android.ruby.core.entity.Branch;
import com.welvotix.sequispro.android.ruby.core.entity.Region;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class CustomGraphAddEditLineEmptyLabelFunction implements Function3<List<Region>, List<Branch>, Boolean, String> {
    @Override
    public final String invoke(List<Region> lastSelected, List<Branch> items, Boolean isMandatory) {
        return "";
    }
}
