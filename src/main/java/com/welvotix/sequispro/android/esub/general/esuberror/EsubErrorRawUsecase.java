/*
 * Supplies the raw error data entries as a list through getMapData.
 */
package com.welvotix.sequispro.android.esub.general.esuberror;

import java.util.List;

public interface EsubErrorRawUsecase {

    public List<EsubErrorRawData> getMapData();

}
