/*
 * Builds fixed, ordered lists of relation MasterParams by calling one getter per entry on the
 * LocalMasterParamUsecase passed in at construction, which is the class's only state.
 * getMaritalParams narrows the family relations by marital-status code.
 * getDesignationsForMaritalStatus maps that narrowed list onto getSecondaryParams by rewriting
 * each custom code. Every list is rebuilt from fresh getter calls on each invocation.
 */
package com.welvotix.sequispro.android.core.usecase;

import kotlin.collections.CollectionsKt;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import java.util.ArrayList;
import java.util.List;

public final class RelationUsecaseImpl implements RelationUsecase {
    public final LocalMasterParamUsecase masterParamUsecase;

    public RelationUsecaseImpl(LocalMasterParamUsecase masterParamUsecase) {
        super();
        this.masterParamUsecase = masterParamUsecase;
    }

    @Override
    public List getGeneralParams() {
        // An entry's array index is its position in the returned list. The array holds exactly 17
        // slots, so adding a relation means raising the size as well; otherwise the new index
        // throws ArrayIndexOutOfBoundsException.
        MasterParam[] masterParamArray = new MasterParam[17];
        masterParamArray[0] = masterParamUsecase.selfRelation();
        masterParamArray[1] = masterParamUsecase.husbandRelation();
        masterParamArray[2] = masterParamUsecase.wifeRelation();
        masterParamArray[3] = masterParamUsecase.fatherRelation();
        masterParamArray[4] = masterParamUsecase.motherRelation();
        masterParamArray[5] = masterParamUsecase.childRelation();
        masterParamArray[6] = masterParamUsecase.olderSiblingRelation();
        masterParamArray[7] = masterParamUsecase.youngerSiblingRelation();
        masterParamArray[8] = masterParamUsecase.grandfatherRelation();
        masterParamArray[9] = masterParamUsecase.grandmotherRelation();
        masterParamArray[10] = masterParamUsecase.grandchildRelation();
        masterParamArray[11] = masterParamUsecase.uncleRelation();
        masterParamArray[12] = masterParamUsecase.auntRelation();
        masterParamArray[13] = masterParamUsecase.nephewRelation();
        masterParamArray[14] = masterParamUsecase.cousinRelation();
        masterParamArray[15] = masterParamUsecase.employeeRelation();
        masterParamArray[16] = masterParamUsecase.otherRelation();
        return CollectionsKt.listOf(masterParamArray);
    }

    @Override
    public List getMaritalParams(String maritalStatus) {
        // maritalStatus must not be null, because hashCode is called on it first. Each case
        // rechecks with equals because different strings can share a hash code. Example:
        // "mar_married" gives 3 entries, "mar_single" gives 4, "mar_widow" gives 5, and any other
        // value, such as "", gives the 7-entry list.
        switch (maritalStatus.hashCode()) {
            case -1261029607:
                if (maritalStatus.equals("mar_widow")) {
                    return CollectionsKt.listOf(new MasterParam[]{masterParamUsecase.father(), masterParamUsecase.motherCode(), masterParamUsecase.olderSibling(), masterParamUsecase.youngerSibling(), masterParamUsecase.children()});
                }
                break;
            case -1169801837:
                if (maritalStatus.equals("mar_married")) {
                    return CollectionsKt.listOf(new MasterParam[]{masterParamUsecase.husband(), masterParamUsecase.wife(), masterParamUsecase.children()});
                }
                break;
            case -551438775:
                if (maritalStatus.equals("mar_single")) {
                    return CollectionsKt.listOf(new MasterParam[]{masterParamUsecase.father(), masterParamUsecase.motherCode(), masterParamUsecase.olderSibling(), masterParamUsecase.youngerSibling()});
                }
                break;
        }
        // Any other status gets every family relation
        return CollectionsKt.listOf(new MasterParam[]{masterParamUsecase.father(), masterParamUsecase.motherCode(), masterParamUsecase.husband(), masterParamUsecase.wife(), masterParamUsecase.olderSibling(), masterParamUsecase.youngerSibling(), masterParamUsecase.children()});
    }

    @Override
    public List getExtendedParams() {
        // Uses the same 17-slot layout as getGeneralParams but different getters, and puts wife
        // before husband.
        MasterParam[] masterParamArray = new MasterParam[17];
        masterParamArray[0] = masterParamUsecase.wife();
        masterParamArray[1] = masterParamUsecase.husband();
        masterParamArray[2] = masterParamUsecase.children();
        masterParamArray[3] = masterParamUsecase.father();
        masterParamArray[4] = masterParamUsecase.motherCode();
        masterParamArray[5] = masterParamUsecase.descendantGrandfather();
        masterParamArray[6] = masterParamUsecase.descendantGrandmother();
        masterParamArray[7] = masterParamUsecase.olderSibling();
        masterParamArray[8] = masterParamUsecase.youngerSibling();
        masterParamArray[9] = masterParamUsecase.descendantGrandchild();
        masterParamArray[10] = masterParamUsecase.descendantUncle();
        masterParamArray[11] = masterParamUsecase.descendantNephew();
        masterParamArray[12] = masterParamUsecase.descendantCousin();
        masterParamArray[13] = masterParamUsecase.descendantCousinAlt();
        masterParamArray[14] = masterParamUsecase.descendantEmployer();
        masterParamArray[15] = masterParamUsecase.descendantEmployee();
        masterParamArray[16] = masterParamUsecase.descendantOther();
        return CollectionsKt.listOf(masterParamArray);
    }

    @Override
    public List getSecondaryParams() {
        // Seven entries: the first comes from husbandCodeWithPrefix and the rest from descendant
        // getters. getAllDesignations returns this list, so it is also what
        // getDesignationsForMaritalStatus searches.
        MasterParam[] masterParamArray = new MasterParam[7];
        masterParamArray[0] = masterParamUsecase.husbandCodeWithPrefix();
        masterParamArray[1] = masterParamUsecase.descendantWife();
        masterParamArray[2] = masterParamUsecase.descendantChild();
        masterParamArray[3] = masterParamUsecase.descendantFather();
        masterParamArray[4] = masterParamUsecase.descendantMother();
        masterParamArray[5] = masterParamUsecase.descendantOlderBrother();
        masterParamArray[6] = masterParamUsecase.descendantYoungerBrother();
        return CollectionsKt.listOf(masterParamArray);
    }

    /**
     * "" matches none of the three cases, so this returns the 7-entry fallback list. The cast is
     * unchecked because getMaritalParams returns a raw List.
     */
    @Override
    public List<MasterParam> getRelationList() {
        // Every family relation: the list of a marital status that getMaritalParams does not narrow.
        return (List<MasterParam>) getMaritalParams("");
    }

    @Override
    public List<MasterParam> getAllDesignations() {
        return (List<MasterParam>) getSecondaryParams();
    }

    @Override
    public List<MasterParam> getDesignationsForMaritalStatus(String maritalStatus) {
        // The family relations getMaritalParams allows for this status, under their designation codes
        // (children is des_child, a sibling des_*_brother).
        List<MasterParam> designations = new ArrayList<>();
        // The output keeps getMaritalParams' order, not the designation order. A relation whose
        // rewritten code matches no designation is dropped silently, and a code that several
        // designations match adds each of them.
        for (Object relation : getMaritalParams(maritalStatus)) {
            String code = ((MasterParam) relation).getCustomCode();
            // Rewrite rule: "children" becomes "des_child", a code such as "older_sibling" becomes
            // "des_older_brother", and a code without "_sibling" just gets the prefix. A null
            // custom code throws NullPointerException here.
            String designationCode = "des_" + (code.equals("children") ? "child" : code.replace("_sibling", "_brother"));
            // getAllDesignations is rebuilt on every pass of the outer loop. A status with 7
            // relations therefore builds seven fresh lists and makes 7 × 7 = 49 comparisons.
            for (MasterParam designation : getAllDesignations()) {
                if (designation.getCustomCode().equals(designationCode)) {
                    designations.add(designation);
                }
            }
        }
        return designations;
    }
}
