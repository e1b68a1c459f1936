/*
 * Shows a message in an AlertDialog with up to two buttons. newInstance stores the message and the
 * button texts in the fragment arguments, onCreate reads them back into fields, and onCreateDialog
 * builds the dialog from those fields. Without newInstance, getArguments() in onCreate returns
 * null and the read throws. A button click first notifies the optional listener, then dismisses
 * the dialog.
 */
package com.fenvolin.xiansubway.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

public class AlertDialogFragment extends DialogFragment {

    private static final String ExtraMessage = "extra_message";
    private static final String ExtraPositiveBtn = "extra_positive_btn";
    private static final String ExtraNegativeBtn = "extra_negative_btn";
    private String message;
    private String positiveBtn;
    private String negativeBtn;

    private AlertDialog.Builder builder;
    private Dialog mDialog;
    private AlertDialogListener mListener;

    /**
     * Empty constructor the framework uses to recreate the fragment; a fragment built this way has
     * no listener, so its buttons only dismiss.
     */
    public AlertDialogFragment() {
    }

    public AlertDialogFragment(AlertDialogListener listener) {
        mListener = listener;
    }

    /**
     * Any of the texts may be null; a null or empty button text makes onCreateDialog leave that
     * button out.
     */
    public static AlertDialogFragment newInstance(String message,
                                                  String positiveBtn,
                                                  String negativeBtn,
                                                  AlertDialogListener listener) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment(listener);
        Bundle alertDialogArgument = new Bundle();
        alertDialogArgument.putString(ExtraMessage, message);
        alertDialogArgument.putString(ExtraPositiveBtn, positiveBtn);
        alertDialogArgument.putString(ExtraNegativeBtn, negativeBtn);
        alertDialogFragment.setArguments(alertDialogArgument);
        return alertDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = getArguments().getString(ExtraMessage);
        positiveBtn = getArguments().getString(ExtraPositiveBtn);
        negativeBtn = getArguments().getString(ExtraNegativeBtn);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setCancelable(false);
        if (!TextUtils.isEmpty(positiveBtn)) {
            builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener may be absent, e.g. after recreation through the empty
                    // constructor, so it is checked before each call.
                    if (mListener != null) {
                        mListener.onPositiveClick(dialog, which);
                    }
                    // Runs after the callback, so the listener still receives the open dialog.
                    dialog.dismiss();
                }
            });
        }
        if (!TextUtils.isEmpty(negativeBtn)) {
            builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onNegativeClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
        mDialog = builder.create();
        return mDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the builder, the dialog and the listener, so the destroyed fragment no longer
        // holds them.
        builder = null;
        mDialog = null;
        mListener = null;
    }

    public interface AlertDialogListener {

        void onPositiveClick(DialogInterface dialog, int which);

        void onNegativeClick(DialogInterface dialog, int which);

    }
}
