package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvotix.sequispro.android.R;
import com.welvotix.sequispro.android.calculator.widget.BoxedEditText;

/**
 * View binding of layout/fragment_dana_kuliah.xml.
 */
public final class FragmentDanaKuliahBinding implements ViewBinding {
    public final ScrollView rootView;
    public final Toolbar toolbar;
    public final BoxedEditText namaInput;
    public final BoxedEditText usiaSaatIniInput;
    public final TextView usiaSaatIniError;
    public final BoxedEditText usiaKuliahInput;
    public final TextView usiaKuliahError;
    public final BoxedEditText inflasiPendidikanInput;
    public final TextView inflasiPendidikanError;
    public final BoxedEditText bungaUnitLinkInput;
    public final TextView bungaUnitLinkError;
    public final TextView metodePembayaranLabel;
    public final BoxedEditText metodePembayaranInput;
    public final View metodePembayaranOverlay;
    public final BoxedEditText sumbanganBangunanInput;
    public final TextView sumbanganBangunanError;
    public final BoxedEditText totalBiayaKuliahInput;
    public final TextView totalBiayaKuliahError;
    public final BoxedEditText totalBiayaBukuInput;
    public final TextView totalBiayaBukuError;
    public final BoxedEditText totalBiayaEkskulInput;
    public final TextView totalBiayaEkskulError;
    public final BoxedEditText uangWisudaInput;
    public final TextView uangWisudaError;
    public final BoxedEditText lainLainUtamaInput;
    public final TextView lainLainUtamaError;
    public final BoxedEditText totalBiayaMakanInput;
    public final BoxedEditText totalBiayaTinggalInput;
    public final BoxedEditText totalBiayaTransportasiInput;
    public final BoxedEditText biayaHiburanInput;
    public final BoxedEditText biayaPakaianInput;
    public final BoxedEditText lain2TambahanInput;
    public final TextView biayaKuliahSertaMertaResult;
    public final TextView biayaKuliahPersenResult;
    public final TextView biayaKuliahRutinResult;
    public final TextView daftarUlangAwalResult;
    public final TextView daftarUlangKeduaResult;
    public final TextView daftarUlangKetigaResult;
    public final TextView daftarUlangKeempatResult;

    private FragmentDanaKuliahBinding(ScrollView rootView, Toolbar toolbar, BoxedEditText namaInput, BoxedEditText usiaSaatIniInput, TextView usiaSaatIniError, BoxedEditText usiaKuliahInput, TextView usiaKuliahError, BoxedEditText inflasiPendidikanInput, TextView inflasiPendidikanError, BoxedEditText bungaUnitLinkInput, TextView bungaUnitLinkError, TextView metodePembayaranLabel, BoxedEditText metodePembayaranInput, View metodePembayaranOverlay, BoxedEditText sumbanganBangunanInput, TextView sumbanganBangunanError, BoxedEditText totalBiayaKuliahInput, TextView totalBiayaKuliahError, BoxedEditText totalBiayaBukuInput, TextView totalBiayaBukuError, BoxedEditText totalBiayaEkskulInput, TextView totalBiayaEkskulError, BoxedEditText uangWisudaInput, TextView uangWisudaError, BoxedEditText lainLainUtamaInput, TextView lainLainUtamaError, BoxedEditText totalBiayaMakanInput, BoxedEditText totalBiayaTinggalInput, BoxedEditText totalBiayaTransportasiInput, BoxedEditText biayaHiburanInput, BoxedEditText biayaPakaianInput, BoxedEditText lain2TambahanInput, TextView biayaKuliahSertaMertaResult, TextView biayaKuliahPersenResult, TextView biayaKuliahRutinResult, TextView daftarUlangAwalResult, TextView daftarUlangKeduaResult, TextView daftarUlangKetigaResult, TextView daftarUlangKeempatResult) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.namaInput = namaInput;
        this.usiaSaatIniInput = usiaSaatIniInput;
        this.usiaSaatIniError = usiaSaatIniError;
        this.usiaKuliahInput = usiaKuliahInput;
        this.usiaKuliahError = usiaKuliahError;
        this.inflasiPendidikanInput = inflasiPendidikanInput;
        this.inflasiPendidikanError = inflasiPendidikanError;
        this.bungaUnitLinkInput = bungaUnitLinkInput;
        this.bungaUnitLinkError = bungaUnitLinkError;
        this.metodePembayaranLabel = metodePembayaranLabel;
        this.metodePembayaranInput = metodePembayaranInput;
        this.metodePembayaranOverlay = metodePembayaranOverlay;
        this.sumbanganBangunanInput = sumbanganBangunanInput;
        this.sumbanganBangunanError = sumbanganBangunanError;
        this.totalBiayaKuliahInput = totalBiayaKuliahInput;
        this.totalBiayaKuliahError = totalBiayaKuliahError;
        this.totalBiayaBukuInput = totalBiayaBukuInput;
        this.totalBiayaBukuError = totalBiayaBukuError;
        this.totalBiayaEkskulInput = totalBiayaEkskulInput;
        this.totalBiayaEkskulError = totalBiayaEkskulError;
        this.uangWisudaInput = uangWisudaInput;
        this.uangWisudaError = uangWisudaError;
        this.lainLainUtamaInput = lainLainUtamaInput;
        this.lainLainUtamaError = lainLainUtamaError;
        this.totalBiayaMakanInput = totalBiayaMakanInput;
        this.totalBiayaTinggalInput = totalBiayaTinggalInput;
        this.totalBiayaTransportasiInput = totalBiayaTransportasiInput;
        this.biayaHiburanInput = biayaHiburanInput;
        this.biayaPakaianInput = biayaPakaianInput;
        this.lain2TambahanInput = lain2TambahanInput;
        this.biayaKuliahSertaMertaResult = biayaKuliahSertaMertaResult;
        this.biayaKuliahPersenResult = biayaKuliahPersenResult;
        this.biayaKuliahRutinResult = biayaKuliahRutinResult;
        this.daftarUlangAwalResult = daftarUlangAwalResult;
        this.daftarUlangKeduaResult = daftarUlangKeduaResult;
        this.daftarUlangKetigaResult = daftarUlangKetigaResult;
        this.daftarUlangKeempatResult = daftarUlangKeempatResult;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentDanaKuliahBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dana_kuliah, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDanaKuliahBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDanaKuliahBinding bind(View view) {
        ScrollView rootView = (ScrollView) view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        BoxedEditText namaInput = ViewBindings.findChildViewById(rootView, R.id.namaInput);
        if (namaInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.namaInput));
        }
        BoxedEditText usiaSaatIniInput = ViewBindings.findChildViewById(rootView, R.id.usiaSaatIniInput);
        if (usiaSaatIniInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.usiaSaatIniInput));
        }
        TextView usiaSaatIniError = ViewBindings.findChildViewById(rootView, R.id.usiaSaatIniError);
        if (usiaSaatIniError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.usiaSaatIniError));
        }
        BoxedEditText usiaKuliahInput = ViewBindings.findChildViewById(rootView, R.id.usiaKuliahInput);
        if (usiaKuliahInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.usiaKuliahInput));
        }
        TextView usiaKuliahError = ViewBindings.findChildViewById(rootView, R.id.usiaKuliahError);
        if (usiaKuliahError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.usiaKuliahError));
        }
        BoxedEditText inflasiPendidikanInput = ViewBindings.findChildViewById(rootView, R.id.inflasiPendidikanInput);
        if (inflasiPendidikanInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.inflasiPendidikanInput));
        }
        TextView inflasiPendidikanError = ViewBindings.findChildViewById(rootView, R.id.inflasiPendidikanError);
        if (inflasiPendidikanError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.inflasiPendidikanError));
        }
        BoxedEditText bungaUnitLinkInput = ViewBindings.findChildViewById(rootView, R.id.bungaUnitLinkInput);
        if (bungaUnitLinkInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bungaUnitLinkInput));
        }
        TextView bungaUnitLinkError = ViewBindings.findChildViewById(rootView, R.id.bungaUnitLinkError);
        if (bungaUnitLinkError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bungaUnitLinkError));
        }
        TextView metodePembayaranLabel = ViewBindings.findChildViewById(rootView, R.id.metodePembayaranLabel);
        if (metodePembayaranLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.metodePembayaranLabel));
        }
        BoxedEditText metodePembayaranInput = ViewBindings.findChildViewById(rootView, R.id.metodePembayaranInput);
        if (metodePembayaranInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.metodePembayaranInput));
        }
        View metodePembayaranOverlay = ViewBindings.findChildViewById(rootView, R.id.metodePembayaranOverlay);
        if (metodePembayaranOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.metodePembayaranOverlay));
        }
        BoxedEditText sumbanganBangunanInput = ViewBindings.findChildViewById(rootView, R.id.sumbanganBangunanInput);
        if (sumbanganBangunanInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sumbanganBangunanInput));
        }
        TextView sumbanganBangunanError = ViewBindings.findChildViewById(rootView, R.id.sumbanganBangunanError);
        if (sumbanganBangunanError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sumbanganBangunanError));
        }
        BoxedEditText totalBiayaKuliahInput = ViewBindings.findChildViewById(rootView, R.id.totalBiayaKuliahInput);
        if (totalBiayaKuliahInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalBiayaKuliahInput));
        }
        TextView totalBiayaKuliahError = ViewBindings.findChildViewById(rootView, R.id.totalBiayaKuliahError);
        if (totalBiayaKuliahError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalBiayaKuliahError));
        }
        BoxedEditText totalBiayaBukuInput = ViewBindings.findChildViewById(rootView, R.id.totalBiayaBukuInput);
        if (totalBiayaBukuInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalBiayaBukuInput));
        }
        TextView totalBiayaBukuError = ViewBindings.findChildViewById(rootView, R.id.totalBiayaBukuError);
        if (totalBiayaBukuError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalBiayaBukuError));
        }
        BoxedEditText totalBiayaEkskulInput = ViewBindings.findChildViewById(rootView, R.id.totalBiayaEkskulInput);
        if (totalBiayaEkskulInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalBiayaEkskulInput));
        }
        TextView totalBiayaEkskulError = ViewBindings.findChildViewById(rootView, R.id.totalBiayaEkskulError);
        if (totalBiayaEkskulError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalBiayaEkskulError));
        }
        BoxedEditText uangWisudaInput = ViewBindings.findChildViewById(rootView, R.id.uangWisudaInput);
        if (uangWisudaInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.uangWisudaInput));
        }
        TextView uangWisudaError = ViewBindings.findChildViewById(rootView, R.id.uangWisudaError);
        if (uangWisudaError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.uangWisudaError));
        }
        BoxedEditText lainLainUtamaInput = ViewBindings.findChildViewById(rootView, R.id.lainLainUtamaInput);
        if (lainLainUtamaInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lainLainUtamaInput));
        }
        TextView lainLainUtamaError = ViewBindings.findChildViewById(rootView, R.id.lainLainUtamaError);
        if (lainLainUtamaError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lainLainUtamaError));
        }
        BoxedEditText totalBiayaMakanInput = ViewBindings.findChildViewById(rootView, R.id.totalBiayaMakanInput);
        if (totalBiayaMakanInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalBiayaMakanInput));
        }
        BoxedEditText totalBiayaTinggalInput = ViewBindings.findChildViewById(rootView, R.id.totalBiayaTinggalInput);
        if (totalBiayaTinggalInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalBiayaTinggalInput));
        }
        BoxedEditText totalBiayaTransportasiInput = ViewBindings.findChildViewById(rootView, R.id.totalBiayaTransportasiInput);
        if (totalBiayaTransportasiInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalBiayaTransportasiInput));
        }
        BoxedEditText biayaHiburanInput = ViewBindings.findChildViewById(rootView, R.id.biayaHiburanInput);
        if (biayaHiburanInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.biayaHiburanInput));
        }
        BoxedEditText biayaPakaianInput = ViewBindings.findChildViewById(rootView, R.id.biayaPakaianInput);
        if (biayaPakaianInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.biayaPakaianInput));
        }
        BoxedEditText lain2TambahanInput = ViewBindings.findChildViewById(rootView, R.id.lain2TambahanInput);
        if (lain2TambahanInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lain2TambahanInput));
        }
        TextView biayaKuliahSertaMertaResult = ViewBindings.findChildViewById(rootView, R.id.biayaKuliahSertaMertaResult);
        if (biayaKuliahSertaMertaResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.biayaKuliahSertaMertaResult));
        }
        TextView biayaKuliahPersenResult = ViewBindings.findChildViewById(rootView, R.id.biayaKuliahPersenResult);
        if (biayaKuliahPersenResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.biayaKuliahPersenResult));
        }
        TextView biayaKuliahRutinResult = ViewBindings.findChildViewById(rootView, R.id.biayaKuliahRutinResult);
        if (biayaKuliahRutinResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.biayaKuliahRutinResult));
        }
        TextView daftarUlangAwalResult = ViewBindings.findChildViewById(rootView, R.id.daftarUlangAwalResult);
        if (daftarUlangAwalResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.daftarUlangAwalResult));
        }
        TextView daftarUlangKeduaResult = ViewBindings.findChildViewById(rootView, R.id.daftarUlangKeduaResult);
        if (daftarUlangKeduaResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.daftarUlangKeduaResult));
        }
        TextView daftarUlangKetigaResult = ViewBindings.findChildViewById(rootView, R.id.daftarUlangKetigaResult);
        if (daftarUlangKetigaResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.daftarUlangKetigaResult));
        }
        TextView daftarUlangKeempatResult = ViewBindings.findChildViewById(rootView, R.id.daftarUlangKeempatResult);
        if (daftarUlangKeempatResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.daftarUlangKeempatResult));
        }
        return new FragmentDanaKuliahBinding(rootView, toolbar, namaInput, usiaSaatIniInput, usiaSaatIniError, usiaKuliahInput, usiaKuliahError, inflasiPendidikanInput, inflasiPendidikanError, bungaUnitLinkInput, bungaUnitLinkError, metodePembayaranLabel, metodePembayaranInput, metodePembayaranOverlay, sumbanganBangunanInput, sumbanganBangunanError, totalBiayaKuliahInput, totalBiayaKuliahError, totalBiayaBukuInput, totalBiayaBukuError, totalBiayaEkskulInput, totalBiayaEkskulError, uangWisudaInput, uangWisudaError, lainLainUtamaInput, lainLainUtamaError, totalBiayaMakanInput, totalBiayaTinggalInput, totalBiayaTransportasiInput, biayaHiburanInput, biayaPakaianInput, lain2TambahanInput, biayaKuliahSertaMertaResult, biayaKuliahPersenResult, biayaKuliahRutinResult, daftarUlangAwalResult, daftarUlangKeduaResult, daftarUlangKetigaResult, daftarUlangKeempatResult);
    }
}
