/*
 * Pops up a title-less form with three text fields and hands the entered text, packed in a
 * Triplet, to the fragment that opened it. onCreate takes the target fragment as the listener. The
 * view binding routes the submit button to onClickSubmit, and deliverSearch passes the result on
 * and closes the dialog.
 */
package com.mibevio.klaten.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.mibevio.klaten.model.Triplet;
import com.mibevio.ska.R;

public class DialogSearchFragment extends DialogFragment {

    EditText etAsalSurat;
    EditText etPerihal;
    EditText etIndex;

    private OnSearchListener listener;

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_serach, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The listener is notified before dismiss() runs; with no listener, as after onDetach(), the search is
     * dropped.
     */
    public void deliverSearch(Triplet search) {
        if (listener != null) listener.onSearch(search);
        dismiss();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the getTargetFragment() result does not implement OnSearchListener.
        listener = (OnSearchListener) getTargetFragment();
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested before any content is set, as Dialog.requestFeature
        // requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Slots: first holds etAsalSurat's text, second etPerihal's, third etIndex's. Empty fields
     * give empty strings, not null, and no field is required, so an all-empty Triplet is still
     * delivered.
     */
    public void onClickSubmit() {
        String asalSurat = etAsalSurat.getText().toString();
        String perihal = etPerihal.getText().toString();
        String index = etIndex.getText().toString();

        Triplet search = new Triplet();
        search.setThird(index);
        search.setFirst(asalSurat);
        search.setSecond(perihal);

        deliverSearch(search);
    }


    public interface OnSearchListener {
        void onSearch(Triplet search);
    }
}
