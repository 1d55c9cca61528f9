// Stand-in for the SwitchDateTimePicker library (com.kunzisoft:switchdatetime, not served by a
// registry): a dialog in which the user picks a date, then a time, and that reports the chosen
// moment through OnButtonClickListener. Own code, written from MyFoundFragment and ChatFragment.
package com.kunzisoft.switchdatetime;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Builds its whole dialog in code when shown: a header with the chosen moment, a platform
 * DatePicker and TimePicker, and one button that toggles between them, all writing into one shared
 * Calendar. setMinimumDateTime and startAtCalendarView therefore take effect on the pickers only
 * when called before the dialog is created. Picking a day moves straight on to the time. Either
 * dialog button hands the listener that moment, cut to the minute and raised to the minimum.
 */
public class SwitchDateTimeDialogFragment extends DialogFragment {

    private static final String TAG_LABEL = "LABEL";
    private static final String TAG_POSITIVE = "POSITIVE_BUTTON";
    private static final String TAG_NEGATIVE = "NEGATIVE_BUTTON";

    private final Calendar chosen = Calendar.getInstance();
    private Date minimumDateTime;
    private boolean startAtCalendarView;
    private SimpleDateFormat headerFormat = new SimpleDateFormat("EEE d MMM yyyy HH:mm", Locale.getDefault());
    private OnButtonClickListener listener;

    private TextView header;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Button switchButton;

    /** Thrown when a header format does not show both the day and the month. */
    public static class SimpleDateMonthAndDayFormatException extends Exception {
        public SimpleDateMonthAndDayFormatException(String message) {
            super(message);
        }
    }

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    public static SwitchDateTimeDialogFragment newInstance(String label, String positiveButton, String negativeButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(TAG_LABEL, label);
        args.putString(TAG_POSITIVE, positiveButton);
        args.putString(TAG_NEGATIVE, negativeButton);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /** The dialog opens on the date picker rather than the time picker. */
    public void startAtCalendarView() {
        startAtCalendarView = true;
    }

    /** Nothing earlier than this moment can be chosen. */
    public void setMinimumDateTime(Date minimum) {
        minimumDateTime = minimum;
        if (chosen.getTime().before(minimum)) {
            chosen.setTime(minimum);
        }
    }

    /** The format of the chosen moment shown above the pickers; it must show day and month. */
    public void setSimpleDateMonthAndDayFormat(SimpleDateFormat format) throws SimpleDateMonthAndDayFormatException {
        String pattern = format.toPattern();
        if (!pattern.contains("d") || !pattern.contains("M")) {
            throw new SimpleDateMonthAndDayFormatException(
                    "The pattern \"" + pattern + "\" must show the day (d) and the month (M)");
        }
        headerFormat = format;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(getActivity());
        header.setTextSize(18);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, 0);
        content.addView(header);

        datePicker = new DatePicker(getActivity());
        if (minimumDateTime != null) {
            datePicker.setMinDate(minimumDateTime.getTime());
        }
        datePicker.init(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    chosen.set(year, month, day);
                    showChosen();
                    showDatePicker(false); // a day is picked: on to the time
                });
        content.addView(datePicker);

        timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));
        timePicker.setCurrentHour(chosen.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(chosen.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            chosen.set(Calendar.HOUR_OF_DAY, hour);
            chosen.set(Calendar.MINUTE, minute);
            showChosen();
        });
        content.addView(timePicker);

        switchButton = new Button(getActivity());
        switchButton.setOnClickListener(v -> showDatePicker(datePicker.getVisibility() != View.VISIBLE));
        content.addView(switchButton);
        showDatePicker(startAtCalendarView);
        showChosen();

        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(TAG_LABEL))
                .setView(scroll)
                .setPositiveButton(args.getString(TAG_POSITIVE), (dialog, which) -> {
                    if (listener != null) {
                        listener.onPositiveButtonClick(chosenDate());
                    }
                })
                .setNegativeButton(args.getString(TAG_NEGATIVE), (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegativeButtonClick(chosenDate());
                    }
                })
                .create();
    }

    private void showDatePicker(boolean date) {
        datePicker.setVisibility(date ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(date ? View.GONE : View.VISIBLE);
        switchButton.setText(date ? "Time" : "Date");
    }

    private void showChosen() {
        header.setText(headerFormat.format(chosenDate()));
    }

    /** The chosen day and time, to the minute, never before the minimum. */
    private Date chosenDate() {
        chosen.set(Calendar.SECOND, 0);
        chosen.set(Calendar.MILLISECOND, 0);
        if (minimumDateTime != null && chosen.getTime().before(minimumDateTime)) {
            return minimumDateTime;
        }
        return chosen.getTime();
    }
}
