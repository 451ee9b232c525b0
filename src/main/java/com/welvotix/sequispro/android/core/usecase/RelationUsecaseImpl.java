package com.welvotix.sequispro.android.core.usecase;

import util.ArrayUtils2;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import java.util.List;

/**
 * Builds fixed lists of relation params. The order within each list is set by the array slots
 * below.
 */
public final class RelationUsecaseImpl implements RelationUsecase {
    public final LocalMasterParamUsecase masterParamUsecase;

    public RelationUsecaseImpl(LocalMasterParamUsecase masterParamUsecase) {
        super();
        this.masterParamUsecase = masterParamUsecase;
    }

    @Override
    public List getGeneralParams() {
        // The array has a fixed size of 17. Adding a param means growing the array and filling
        // every slot, or a null entry ends up in the list.
        MasterParam[] masterParamArray = new MasterParam[17];
        masterParamArray[0] = masterParamUsecase.firstGeneralParam();
        masterParamArray[1] = masterParamUsecase.secondGeneralParam();
        masterParamArray[2] = masterParamUsecase.thirdGeneralParam();
        masterParamArray[3] = masterParamUsecase.fourthGeneralParam();
        masterParamArray[4] = masterParamUsecase.fifthGeneralParam();
        masterParamArray[5] = masterParamUsecase.sixthGeneralParam();
        masterParamArray[6] = masterParamUsecase.seventhGeneralParam();
        masterParamArray[7] = masterParamUsecase.eighthGeneralParam();
        masterParamArray[8] = masterParamUsecase.ninthGeneralParam();
        masterParamArray[9] = masterParamUsecase.tenthGeneralParam();
        masterParamArray[10] = masterParamUsecase.eleventhGeneralParam();
        masterParamArray[11] = masterParamUsecase.twelfthGeneralParam();
        masterParamArray[12] = masterParamUsecase.thirteenthGeneralParam();
        masterParamArray[13] = masterParamUsecase.fourteenthGeneralParam();
        masterParamArray[14] = masterParamUsecase.fifteenthGeneralParam();
        masterParamArray[15] = masterParamUsecase.sixteenthGeneralParam();
        masterParamArray[16] = masterParamUsecase.seventeenthGeneralParam();
        return ArrayUtils2.listOf(masterParamArray);
    }

    @Override
    public List getMaritalParams(String maritalStatus) {
        // This is a Java string switch. Each case constant is the hashCode of the literal checked
        // inside it, and the equals call guards against hash collisions, so change both together.
        // A null status throws NullPointerException here.
        switch (maritalStatus.hashCode()) {
            case -1261029607:
                // Widowed: parents, siblings and child, but no spouse.
                if (maritalStatus.equals("mar_widow")) {
                    return ArrayUtils2.listOf(new MasterParam[]{masterParamUsecase.firstParentParam(), masterParamUsecase.secondParentParam(), masterParamUsecase.firstSiblingParam(), masterParamUsecase.secondSiblingParam(), masterParamUsecase.childParam()});
                }
                break;
            case -1169801837:
                // Married: spouses and child only, with no parents or siblings.
                if (maritalStatus.equals("mar_married")) {
                    return ArrayUtils2.listOf(new MasterParam[]{masterParamUsecase.firstSpouseParam(), masterParamUsecase.secondSpouseParam(), masterParamUsecase.childParam()});
                }
                break;
            case -551438775:
                // Single: parents and siblings, with no spouse or child.
                if (maritalStatus.equals("mar_single")) {
                    return ArrayUtils2.listOf(new MasterParam[]{masterParamUsecase.firstParentParam(), masterParamUsecase.secondParentParam(), masterParamUsecase.firstSiblingParam(), masterParamUsecase.secondSiblingParam()});
                }
                break;
        }
        // Any other status gets every family relation
        return ArrayUtils2.listOf(new MasterParam[]{masterParamUsecase.firstParentParam(), masterParamUsecase.secondParentParam(), masterParamUsecase.firstSpouseParam(), masterParamUsecase.secondSpouseParam(), masterParamUsecase.firstSiblingParam(), masterParamUsecase.secondSiblingParam(), masterParamUsecase.childParam()});
    }

    @Override
    public List getExtendedParams() {
        // Also 17 entries. Slots 0 to 4 and 7 to 8 reuse the spouse, child, parent and sibling
        // params from the marital lists, with the second spouse placed first.
        MasterParam[] masterParamArray = new MasterParam[17];
        masterParamArray[0] = masterParamUsecase.secondSpouseParam();
        masterParamArray[1] = masterParamUsecase.firstSpouseParam();
        masterParamArray[2] = masterParamUsecase.childParam();
        masterParamArray[3] = masterParamUsecase.firstParentParam();
        masterParamArray[4] = masterParamUsecase.secondParentParam();
        masterParamArray[5] = masterParamUsecase.sixthExtendedParam();
        masterParamArray[6] = masterParamUsecase.seventhExtendedParam();
        masterParamArray[7] = masterParamUsecase.firstSiblingParam();
        masterParamArray[8] = masterParamUsecase.secondSiblingParam();
        masterParamArray[9] = masterParamUsecase.tenthExtendedParam();
        masterParamArray[10] = masterParamUsecase.eleventhExtendedParam();
        masterParamArray[11] = masterParamUsecase.twelfthExtendedParam();
        masterParamArray[12] = masterParamUsecase.thirteenthExtendedParam();
        masterParamArray[13] = masterParamUsecase.fourteenthExtendedParam();
        masterParamArray[14] = masterParamUsecase.fifteenthExtendedParam();
        masterParamArray[15] = masterParamUsecase.sixteenthExtendedParam();
        masterParamArray[16] = masterParamUsecase.seventeenthExtendedParam();
        return ArrayUtils2.listOf(masterParamArray);
    }

    @Override
    public List getSecondaryParams() {
        // Seven entries; every slot must be filled, as with the other fixed arrays.
        MasterParam[] masterParamArray = new MasterParam[7];
        masterParamArray[0] = masterParamUsecase.firstSecondaryParam();
        masterParamArray[1] = masterParamUsecase.secondSecondaryParam();
        masterParamArray[2] = masterParamUsecase.thirdSecondaryParam();
        masterParamArray[3] = masterParamUsecase.fourthSecondaryParam();
        masterParamArray[4] = masterParamUsecase.fifthSecondaryParam();
        masterParamArray[5] = masterParamUsecase.sixthSecondaryParam();
        masterParamArray[6] = masterParamUsecase.seventhSecondaryParam();
        return ArrayUtils2.listOf(masterParamArray);
    }
}
