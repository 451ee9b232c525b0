/*
 * Contract with one operation, loadTeam, taking a numeric id and a string code.
 */
package com.welvotix.sequispro.android.eflk.myteameflk;

public interface MyTeamEFLKPresenter {

    void loadTeam(long id, String code);

}
