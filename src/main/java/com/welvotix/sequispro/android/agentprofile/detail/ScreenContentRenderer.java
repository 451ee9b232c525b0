/*
 * Two-argument callback that redraws one title-and-content row from the stored modifier, title and
 * content. Type 0 uses the agent profile InfoRow, type 1 the erecruitment LabelValueRow, and any
 * other value RowTitleContent. Each branch passes r_2.Z(changed | 1) as its flags.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import R8.Unit;

import W.q;
import W.r_2;

import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailScreenKt;
import com.welvotix.sequispro.android.theme.widget.ComposeRowTitleContentKt;

import e9.Function2;

import i0.o_2;

public final class ScreenContentRenderer implements Function2 {
    public final int type;
    public final o_2 modifier;
    public final String title;
    public final String content;
    /**
     * Flags captured from the original call; OR-ing with 1 always sets the lowest bit, so 4
     * becomes 5 and 5 stays 5, before r_2.Z receives the value.
     */
    public final int changed;

    public ScreenContentRenderer(o_2 modifier, String str, String str2, int i, int i2) {
        this.type = i2;
        this.modifier = modifier;
        this.title = str;
        this.content = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        q composer = (q) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                int updateChangedFlags = r_2.Z(this.changed | 1);
                AgentProfileDetailScreenKt.InfoRow(this.modifier, this.title, this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags2 = r_2.Z(this.changed | 1);
                ErecruitmentDetailScreenKt.LabelValueRow(this.modifier, this.title, this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags3 = r_2.Z(this.changed | 1);
                ComposeRowTitleContentKt.RowTitleContent(this.modifier, this.title, this.content, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            }
        }
    }
}
