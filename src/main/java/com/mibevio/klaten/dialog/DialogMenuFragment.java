/*
 * Pops up a title-less menu for one Letter and reports the chosen entry to the fragment that
 * opened it. newInstance stores the letter in the arguments. onCreate reads it back and takes the
 * target fragment as the listener. onViewCreated fills the header and decides which entries show
 * and what the confirmation entry says and sends. Each click dismisses the dialog and passes an
 * integer purpose code to the listener.
 */
package com.mibevio.klaten.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.mibevio.klaten.model.Letter;
import com.mibevio.ska.R;

public class DialogMenuFragment extends DialogFragment {

  private static final String ARG_LETTER = "param1";

  private Letter letter;

  private OnMenuItemClickListener listener;

  public TextView tvIndex;
  public TextView tvDetail;
  public TextView tvConfirmation;
  public TextView tvCorrection;
  public TextView tvRealization;
  View line2;
  View line1;
  View line3;

  /**
   * Code the confirmation entry sends: 2 by default, switched to 3, the correction entry's code,
   * when onViewCreated finds receipt, done and correction states all "1".
   */
  private int confirmationAction = 2;

  public static DialogMenuFragment newInstance(Letter letter) {
    DialogMenuFragment fragment = new DialogMenuFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_LETTER, letter);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dialog_menu, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // letter must be set before this runs; it is read back under ARG_LETTER, the key newInstance
    // stores it under.
    tvIndex.setText(letter.getCode() + " - " + letter.getIndex());

    // The realization entry and its divider are made visible only for authority 1; otherwise they
    // are left as the layout sets them.
    if (letter.getRealizationAuthority() == 1) {
      tvRealization.setVisibility(View.VISIBLE);
      line3.setVisibility(View.VISIBLE);
    }

    // States are compared as strings, and each matching case returns early, skipping the hide at
    // the end. For type "2" the middle case ignores the correction state, while types "3" and "4"
    // need it to be "0". Type "3" with receipt "1", done "0" and correction "1" matches no case,
    // so the entry is hidden.
    if (letter.getType().equals("2")) {
      if (letter.getReceiptState().equals("1")
          && letter.getDoneState().equals("1")
          && letter.getCorrectionState().equals("1")) {
        tvConfirmation.setText("Koreksi Disposisi");
        confirmationAction = 3;
        return;
      }
      if (letter.getReceiptState().equals("1") && letter.getDoneState().equals("0")) {
        tvConfirmation.setText("Disposisi Surat");
        return;
      }
      if (letter.getReceiptState().equals("0") && letter.getDoneState().equals("0")) {
        tvConfirmation.setText("Terima Surat");
        return;
      }
    } else if (letter.getType().equals("3") || letter.getType().equals("4")) {
      if (letter.getReceiptState().equals("1")
          && letter.getDoneState().equals("1")
          && letter.getCorrectionState().equals("1")) {
        tvConfirmation.setText("Koreksi Disposisi");
        confirmationAction = 3;
        return;
      }
      if (letter.getReceiptState().equals("1")
          && letter.getDoneState().equals("0")
          && letter.getCorrectionState().equals("0")) {
        tvConfirmation.setText("Konfirmasi Disposisi ");
        return;
      }
      if (letter.getReceiptState().equals("0")
          && letter.getDoneState().equals("0")
          && letter.getCorrectionState().equals("0")) {
        tvConfirmation.setText("Terima Disposisi");
        return;
      }
    }
    // No confirmation action applies to this letter
    tvConfirmation.setVisibility(View.GONE);
    line1.setVisibility(View.GONE);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, letter stays null and onViewCreated then fails on it.
    if (getArguments() != null) letter = getArguments().getParcelable(ARG_LETTER);

    // Throws ClassCastException if the getTargetFragment() result does not implement OnMenuItemClickListener.
    listener = (OnMenuItemClickListener) getTargetFragment();
  }

  /**
   * Dismisses before notifying. Codes sent: 1 from detail, 2 or 3 from confirmation, 3 from
   * correction, 99 from realization.
   */
  public void notifyMenuClick(int purpose) {
    dismiss();
    // listener is null after onDetach() clears it, so the click is then dropped.
    if (listener != null) listener.onMenuItemClick(purpose);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // requestFeature must run before the dialog's content is set, which is why it happens here,
    // before the fragment's view is attached.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  void onClickConfirmation() {
    notifyMenuClick(confirmationAction);
  }

  void onClickCorrection() {
    notifyMenuClick(3);
  }

  void onClickDetail() {
    notifyMenuClick(1);
  }

  void onClickRealization() {
    notifyMenuClick(99);
  }

  public interface OnMenuItemClickListener {
    void onMenuItemClick(int purpose);
  }
}
