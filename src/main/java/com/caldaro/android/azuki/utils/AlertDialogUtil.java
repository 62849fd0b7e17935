/*
 * Builds and shows alert dialogs from a Context. Every builder here calls setCancelable(false), so
 * only a button closes the dialog. The error helpers funnel into one path: showError(Throwable)
 * goes to showError(String), then showErrorDetail, then showErrorDialog(String), and finally
 * showAlertDialog. The Retry/Cancel and custom-label variants build their own dialogs.
 */
package com.caldaro.android.azuki.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.caldaro.android.azuki.R;

public class AlertDialogUtil {
    
    public static void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener){
        // A null okListener still gives an OK button, and pressing it just dismisses the dialog.
        AlertDialog.Builder messageBoxBuilder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener);
        messageBoxBuilder.create().show();
    }

    public static void showNotice(Context context, String message, DialogInterface.OnClickListener okListener){
        showAlertDialog(context, context.getString(R.string.title_notice), message, okListener);
    }

    public static void showConfirmDialog(Context context, String title, String message, String okButtonLabel, DialogInterface.OnClickListener okListener){
        // Cancel has no listener, so it only dismisses, and only okListener reports a choice.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okButtonLabel, okListener)
                .setNegativeButton(android.R.string.cancel, null).create().show();
    }

    public static void showDefaultErrorDialog(Context context, Exception error, DialogInterface.OnClickListener retryListener,
                                              DialogInterface.OnClickListener cancelListener) {
        // The dialog shows the exception's localized message, with Retry and Cancel each wired to
        // a caller-supplied listener.
        new AlertDialog.Builder(context)
                .setTitle(R.string.title_error)
                .setMessage(error.getLocalizedMessage())
                .setCancelable(false)
                .setPositiveButton(R.string.retry, retryListener)
                .setNegativeButton(android.R.string.cancel, cancelListener).create().show();
    }

    public static void showErrorDialog(Context context, String errorMessage, DialogInterface.OnClickListener okListener){
        showAlertDialog(context, context.getString(R.string.title_error), errorMessage, okListener);
    }

    /** The error's message under the error title, with one button (label and action given). */
    public static void showErrorDialog(Context context, Throwable error, DialogInterface.OnClickListener okListener,
                                       int okButtonLabel) {
        // okButtonLabel is a string resource id, not literal text.
        new AlertDialog.Builder(context)
                .setTitle(R.string.title_error)
                .setMessage(error.getLocalizedMessage())
                .setCancelable(false)
                .setPositiveButton(okButtonLabel, okListener).create().show();
    }

    public static void showError(Context context, String errorMessage) {
        // With a null listener, OK only closes the dialog.
        showErrorDetail(context, errorMessage, null);
    }

    public static void showError(Context context, Throwable error) {
        // If the throwable has no localized message, the concatenation in showErrorDetail shows
        // the text null after the ERROR: marker.
        showError(context, error.getLocalizedMessage());
    }

    public static void showErrorDetail(Context context, String errorDetail, DialogInterface.OnClickListener okListener) {
        // The generic localized error sentence is followed directly by " ERROR:" and the detail,
        // so a detail of "timeout" ends the message with " ERROR:timeout".
        String msg = context.getString(R.string.error_occurred_while_processing_your_request) + " ERROR:" + errorDetail;
        showErrorDialog(context, msg, okListener);
    }
}
