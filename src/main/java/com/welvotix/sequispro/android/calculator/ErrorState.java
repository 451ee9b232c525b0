/*
 * Immutable value holding six integer codes, one per calculator input, compared and hashed field
 * by field. copy$default builds a changed copy. Each set bit of the mask keeps the old field
 * instead of the passed argument, so callers pass real values only for the fields they change.
 * Instances with equal codes are equal and have equal hashes, so they can stand in for each other
 * in sets or state comparisons.
 */
package com.welvotix.sequispro.android.calculator;

public final class ErrorState {
    public final int usiaError;
    public final int usiaPensiunError;
    public final int penghasilanError;
    public final int asumsiTingkatPertumbuhanError;
    public final int asumsiDepositoError;
    public final int alternatifProteksi;

    public ErrorState(int usiaError, int usiaPensiunError, int penghasilanError, int asumsiTingkatPertumbuhanError, int asumsiDepositoError, int alternatifProteksi) {
        this.usiaError = usiaError;
        this.usiaPensiunError = usiaPensiunError;
        this.penghasilanError = penghasilanError;
        this.asumsiTingkatPertumbuhanError = asumsiTingkatPertumbuhanError;
        this.asumsiDepositoError = asumsiDepositoError;
        this.alternatifProteksi = alternatifProteksi;
    }

    /**
     * Bits 1, 2, 4, 8, 16 and 32 map to the fields in declaration order, and a set bit keeps that
     * field. For example, mask 62 keeps everything but usiaError, so copy$default(e, 5, 0, 0, 0,
     * 0, 0, 62) changes only usiaError, to 5.
     */
    public static ErrorState copy$default(ErrorState errorState, int usiaError, int usiaPensiunError, int penghasilanError, int asumsiTingkatPertumbuhanError, int asumsiDepositoError, int alternatifProteksi, int mask) {
        if ((mask & 1) != 0) {
            usiaError = errorState.usiaError;
        }
        if ((mask & 2) != 0) {
            usiaPensiunError = errorState.usiaPensiunError;
        }
        if ((mask & 4) != 0) {
            penghasilanError = errorState.penghasilanError;
        }
        if ((mask & 8) != 0) {
            asumsiTingkatPertumbuhanError = errorState.asumsiTingkatPertumbuhanError;
        }
        if ((mask & 16) != 0) {
            asumsiDepositoError = errorState.asumsiDepositoError;
        }
        if ((mask & 32) != 0) {
            alternatifProteksi = errorState.alternatifProteksi;
        }
        return new ErrorState(usiaError, usiaPensiunError, penghasilanError, asumsiTingkatPertumbuhanError, asumsiDepositoError, alternatifProteksi);
    }

    @Override
    public final int hashCode() {
        // Horner-style hash with multiplier 31 over the fields in declaration order. With every
        // field 1 it runs 31, 992, 30783, 954304, 29583455, then returns 29583456. Larger values
        // wrap under Java int overflow.
        int hash = Integer.hashCode(this.usiaError) * 31;
        hash = (hash + Integer.hashCode(this.usiaPensiunError)) * 31;
        hash = (hash + Integer.hashCode(this.penghasilanError)) * 31;
        hash = (hash + Integer.hashCode(this.asumsiTingkatPertumbuhanError)) * 31;
        hash = (hash + Integer.hashCode(this.asumsiDepositoError)) * 31;
        return Integer.hashCode(this.alternatifProteksi) + hash;
    }

    @Override
    public final String toString() {
        // Output reads ErrorState(usiaError=…, usiaPensiunError=…, …) with the fields in
        // declaration order.
        StringBuilder sb = new StringBuilder("ErrorState(usiaError=");
        sb.append(this.usiaError);
        sb.append(", usiaPensiunError=");
        sb.append(this.usiaPensiunError);
        sb.append(", penghasilanError=");
        sb.append(this.penghasilanError);
        sb.append(", asumsiTingkatPertumbuhanError=");
        sb.append(this.asumsiTingkatPertumbuhanError);
        sb.append(", asumsiDepositoError=");
        sb.append(this.asumsiDepositoError);
        sb.append(", alternatifProteksi=");
        sb.append(this.alternatifProteksi);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this instanceof test only accepts ErrorState itself.
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        return this.usiaError == errorState.usiaError && this.usiaPensiunError == errorState.usiaPensiunError && this.penghasilanError == errorState.penghasilanError && this.asumsiTingkatPertumbuhanError == errorState.asumsiTingkatPertumbuhanError && this.asumsiDepositoError == errorState.asumsiDepositoError && this.alternatifProteksi == errorState.alternatifProteksi;
    }
}
