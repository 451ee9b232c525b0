package com.welvotix.sequispro.android.core.database;

import com.welvotix.sequispro.android.core.entity.MasterDataType;

/**
 * Converts the column types Room cannot store as they are: a MasterDataType is stored as its name.
 */
public final class DBTypeConverter {
    public final String fromMasterDataTypeToString(MasterDataType type) {
        return type.name();
    }

    /**
     * Gives null for text that names no MasterDataType.
     */
    public final MasterDataType toMasterDataType(String value) {
        for (MasterDataType type : MasterDataType.values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
