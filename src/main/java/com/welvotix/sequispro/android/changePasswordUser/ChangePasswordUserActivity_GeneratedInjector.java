/*
 * Empty interface; the activity's generated component is cast to it on first injection.
 */
package com.welvotix.sequispro.android.changePasswordUser;

public interface ChangePasswordUserActivity_GeneratedInjector {


}
