/*
 * Opens a date picker set to today's date and reports the chosen date to the host activity.
 */
package com.mibevio.klaten.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    // The host activity must implement DatePickerDialog.OnDateSetListener, or this cast throws
    // ClassCastException. The month is passed zero-based, as both Calendar and DatePickerDialog
    // count it.
    return new DatePickerDialog(getActivity(),
        (DatePickerDialog.OnDateSetListener) getActivity(), year, month, day);
  }

}
