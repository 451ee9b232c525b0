/*
 * Adapts two composable calls to the Function2 shape that Compose uses when it restarts a group.
 * The kind set by the constructor decides whether invoke renders the title toolbar search or a
 * file detail view. Each constructor stores its arguments in shared generic fields, and invoke
 * casts them back to that constructor's types, so kind and field contents must stay paired. The
 * composer arrives as the first argument, and the stored changed flags are adjusted before they
 * are passed on.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.welvotix.sequispro.android.SQBoxDetailFileActionHandler;
import com.welvotix.sequispro.android.SqboxShareHandler;
import com.welvotix.sequispro.android.core.server.contract.FileDetailAttribute;
import com.welvotix.sequispro.android.sqbox.RenderFileDetailKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FileDetailContentLambda implements Function2 {
    /**
     * The toolbar search constructor sets 0 and the file detail constructor sets 1; any value
     * other than 0 takes the file detail branch.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a Function0 for kind 0 and a FileDetailAttribute for kind 1; first and second likewise
     * hold two strings, or the share handler and the action handler.
     */
    public final Object detail;

    public final int changed;
    public final Object first;
    public final Object second;
    /**
     * Holds a Function2 for kind 0 and a Function1 for kind 1, each cast back by invoke.
     */
    public final Function content;
    public final boolean enabled;

    public FileDetailContentLambda(Modifier modifier, FileDetailAttribute fileDetailAttribute, SqboxShareHandler sqboxShareHandler, SQBoxDetailFileActionHandler actionHandler, Function1 function1, boolean z, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.detail = fileDetailAttribute;
        this.first = sqboxShareHandler;
        this.second = actionHandler;
        this.content = function1;
        this.enabled = z;
        this.changed = i;
    }

    public FileDetailContentLambda(Modifier modifier, Function0 function0, String str, String str2, boolean z, Function2 function2, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.detail = function0;
        this.first = str;
        this.second = str2;
        this.enabled = z;
        this.content = function2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean isEnabled;
        switch (this.kind) {
            case 0: {
                Composer restartGroup = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier modifier = this.modifier;
                Function0 function0 = (Function0) this.detail;
                Object firstText = this.first;
                Object secondText = this.second;
                isEnabled = this.enabled;
                Function2 onChange = (Function2) this.content;
                int changed = this.changed;
                // Setting bit 0 before updateChangedFlags marks the call as a forced restart,
                // which is how Compose rebuilds the flags when a restart scope re-invokes its
                // function.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ComposeTitleToolbarSearchKt.TitleToolbarSearch(modifier, function0, (String) firstText, (String) secondText, isEnabled, onChange, restartGroup, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier modifier = this.modifier;
                FileDetailAttribute detail = (FileDetailAttribute) this.detail;
                SqboxShareHandler shareHandler = (SqboxShareHandler) this.first;
                SQBoxDetailFileActionHandler actionHandler = (SQBoxDetailFileActionHandler) this.second;
                Function1 content = (Function1) this.content;
                isEnabled = this.enabled;
                int changed = this.changed;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RenderFileDetailKt.RenderFileDetail(modifier, detail, shareHandler, actionHandler, content, isEnabled, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }

    }
}
