// Stand-in for the mobile-vision barcode scanner library's BarcodeCapture fragment (a camera
// scanner; the device is not rebuilt here): in place of the camera it offers a text box and a
// button, and hands the typed code to the BarcodeRetriever as a play-services-vision Barcode.
package com.google.android.gms.samples.vision.barcodereader;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class BarcodeCapture extends Fragment {

    private BarcodeRetriever retriever;
    private EditText codeInput;

    /** Codes entered from now on go to this retriever. */
    public void setRetrieval(BarcodeRetriever retriever) {
        this.retriever = retriever;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        codeInput = new EditText(getActivity());
        codeInput.setHint("Code on the tag");
        codeInput.setSingleLine(true);
        codeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        layout.addView(codeInput, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button read = new Button(getActivity());
        read.setText("Read code");
        read.setOnClickListener(v -> retrieve());
        layout.addView(read);
        return layout;
    }

    private void retrieve() {
        if (retriever == null) {
            return;
        }
        String code = codeInput.getText().toString().trim();
        if (code.isEmpty()) {
            retriever.onRetrievedFailed("No code entered");
            return;
        }
        Barcode barcode = new Barcode();
        barcode.format = Barcode.QR_CODE;
        barcode.valueFormat = code.startsWith("http") ? Barcode.URL : Barcode.TEXT;
        barcode.rawValue = code;
        barcode.displayValue = code;
        retriever.onRetrieved(barcode);
    }
}
