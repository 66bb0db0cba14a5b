/*
 * The message and title are held unchanged until run, so the HTML wrapping happens on the thread
 * that shows the dialog.
 */
package org.jetbrains.plugins.ruby.ruby.sdk;

import com.intellij.openapi.ui.Messages;

import org.jetbrains.plugins.ruby.support.UIUtil;

/**
 * Shows an error dialog with the message wrapped as HTML in the label font; meant to be handed to
 * the UI thread as a Runnable.
 */
final class ShowErrorDialogRunnable implements Runnable {
    final String message;
    final String errorTitle;

    ShowErrorDialogRunnable(String message, String errorTitle) {
        this.message = message;
        this.errorTitle = errorTitle;
    }

    @Override
    public final void run(){
        // The message is wrapped again on every run, and the title is passed on as given.
        Messages.showErrorDialog(
                UIUtil.wrapToHtmlWithLabelFont(this.message),
                this.errorTitle);
    }
}
