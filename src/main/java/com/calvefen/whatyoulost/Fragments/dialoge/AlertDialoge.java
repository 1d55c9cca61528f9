package com.calvefen.whatyoulost.Fragments.dialoge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calvefen.whatyoulost.R;

/**
 * A plain notice: a message and an OK button that closes it. The message is the "message"
 * argument; subclasses change the text or what OK does.
 */
public class AlertDialoge extends DialogFragment {

    protected String message() {
        return getArguments() != null ? getArguments().getString("message") : "";
    }

    protected void onOk() {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.alert_dialoge, null);
        ((TextView) view.findViewById(R.id.message)).setText(message());
        view.findViewById(R.id.ok).setOnClickListener(v -> onOk());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }
}
