/*
 * Immutable holder of thirteen callbacks: ten CreateSalesAction fields, plus judulUpdated,
 * lokasiUpdated and deskripsiUpdated as CreateSalesTextListener values.
 * SalesActivityPilihLeadAction and SalesActivityContentLambda receive an instance and reach the
 * callbacks through its fields. It acts as a value type: equals, hashCode and toString each cover
 * all thirteen fields in declaration order, so two instances match only when every callback
 * matches.
 */
package com.welvotix.sequispro.android.createSalesActivity;

import com.welvotix.sequispro.android.CreateSalesAction;
import com.welvotix.sequispro.android.CreateSalesTextListener;

public final class SalesActivityContext {
    /**
     * All fields are final and set only in the constructor, so an instance never changes after
     * creation.
     */
    public final CreateSalesAction onClose;
    public final CreateSalesAction onBuatAct;
    public final CreateSalesAction pilihLead;
    public final CreateSalesAction tipeClicked;
    public final CreateSalesAction subTipeClicked;
    public final CreateSalesTextListener judulUpdated;
    public final CreateSalesAction tanggalMulaiClicked;
    public final CreateSalesAction jamMulaiClicked;
    public final CreateSalesAction tanggalBerakhirClicked;
    public final CreateSalesAction jamBerakhirClicked;
    public final CreateSalesTextListener lokasiUpdated;
    public final CreateSalesTextListener deskripsiUpdated;
    public final CreateSalesAction retry;

    /**
     * No argument is checked for null; a null field makes equals and hashCode throw
     * NullPointerException, because both call methods on this instance's fields directly.
     */
    public SalesActivityContext(CreateSalesAction onClose, CreateSalesAction onBuatAct, CreateSalesAction pilihLead, CreateSalesAction tipeClicked, CreateSalesAction subTipeClicked, CreateSalesTextListener judulUpdated, CreateSalesAction tanggalMulaiClicked, CreateSalesAction jamMulaiClicked, CreateSalesAction tanggalBerakhirClicked, CreateSalesAction jamBerakhirClicked, CreateSalesTextListener lokasiUpdated, CreateSalesTextListener deskripsiUpdated, CreateSalesAction retry) {
        this.onClose = onClose;
        this.onBuatAct = onBuatAct;
        this.pilihLead = pilihLead;
        this.tipeClicked = tipeClicked;
        this.subTipeClicked = subTipeClicked;
        this.judulUpdated = judulUpdated;
        this.tanggalMulaiClicked = tanggalMulaiClicked;
        this.jamMulaiClicked = jamMulaiClicked;
        this.tanggalBerakhirClicked = tanggalBerakhirClicked;
        this.jamBerakhirClicked = jamBerakhirClicked;
        this.lokasiUpdated = lokasiUpdated;
        this.deskripsiUpdated = deskripsiUpdated;
        this.retry = retry;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check comes first, and any object that is not a SalesActivityContext,
        // including null, is unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SalesActivityContext)) {
            return false;
        }
        SalesActivityContext salesActivityContext = (SalesActivityContext) obj;
        // Fields are compared with their own equals, in the same order as the constructor assigns
        // them, and the method returns false at the first mismatch.
        if (!this.onClose.equals(salesActivityContext.onClose)) {
            return false;
        }
        if (!this.onBuatAct.equals(salesActivityContext.onBuatAct) || !this.pilihLead.equals(salesActivityContext.pilihLead) || !this.tipeClicked.equals(salesActivityContext.tipeClicked) || !this.subTipeClicked.equals(salesActivityContext.subTipeClicked)) {
            return false;
        }
        if (!this.judulUpdated.equals(salesActivityContext.judulUpdated)) {
            return false;
        }
        if (!this.tanggalMulaiClicked.equals(salesActivityContext.tanggalMulaiClicked)) {
            return false;
        }
        if (!this.jamMulaiClicked.equals(salesActivityContext.jamMulaiClicked)) {
            return false;
        }
        if (!this.tanggalBerakhirClicked.equals(salesActivityContext.tanggalBerakhirClicked)) {
            return false;
        }
        if (!this.jamBerakhirClicked.equals(salesActivityContext.jamBerakhirClicked)) {
            return false;
        }
        if (!this.lokasiUpdated.equals(salesActivityContext.lokasiUpdated)) {
            return false;
        }
        if (!this.deskripsiUpdated.equals(salesActivityContext.deskripsiUpdated)) {
            return false;
        }
        if (!this.retry.equals(salesActivityContext.retry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + field.hashCode(), starting from 0,
        // so onClose is multiplied by 31 twelve times and retry is added last. For example, two
        // fields with hashes 1 and 2 would give 1 * 31 + 2 = 33. Overflow wraps silently, and
        // equal contexts give equal hashes because both methods use the same fields.
        return this.retry.hashCode() + ((this.deskripsiUpdated.hashCode() + ((this.lokasiUpdated.hashCode() + ((this.jamBerakhirClicked.hashCode() + ((this.tanggalBerakhirClicked.hashCode() + ((this.jamMulaiClicked.hashCode() + ((this.tanggalMulaiClicked.hashCode() + ((this.judulUpdated.hashCode() + ((this.subTipeClicked.hashCode() + ((this.tipeClicked.hashCode() + ((this.pilihLead.hashCode() + ((this.onBuatAct.hashCode() + ((this.onClose.hashCode() + 0) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order, using each callback's own
        // toString.
        return "SalesActivityContext(onClose=" + this.onClose + ", onBuatAct=" + this.onBuatAct + ", pilihLead=" + this.pilihLead + ", tipeClicked=" + this.tipeClicked + ", subTipeClicked=" + this.subTipeClicked + ", judulUpdated=" + this.judulUpdated + ", tanggalMulaiClicked=" + this.tanggalMulaiClicked + ", jamMulaiClicked=" + this.jamMulaiClicked + ", tanggalBerakhirClicked=" + this.tanggalBerakhirClicked + ", jamBerakhirClicked=" + this.jamBerakhirClicked + ", lokasiUpdated=" + this.lokasiUpdated + ", deskripsiUpdated=" + this.deskripsiUpdated + ", retry=" + this.retry + ")";
    }
}
