/*
 * Answers JSch's authentication and host prompts for an SSH session using stored credentials and
 * IDE dialogs. Password and passphrase come straight from the credentials, and their prompt
 * methods always report that a value is available. Yes/no questions block until the user answers a
 * dialog on the event thread. Informational messages are posted asynchronously.
 */
package com.jetbrains.plugins.remotesdk;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remotesdk.RemoteCredentials;
import com.intellij.ui.GuiUtils;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import org.jetbrains.annotations.Nullable;

public class RemoteRunUserInfo implements UserInfo, UIKeyboardInteractive {
  private static final Logger LOG = Logger.getInstance(RemoteRunUserInfo.class.getName());

  /**
   * Either an AWT Component or a Project, possibly null. Each dialog branch checks for Component
   * first and casts anything else to Project.
   */
  private final Object myProjectOrComponent;
  private RemoteCredentials myData;

  public RemoteRunUserInfo(@Nullable Object projectOrComponent, RemoteCredentials data) {
    myProjectOrComponent = projectOrComponent;
    myData = data;
  }

  @Override
  public String getPassphrase() {
    return myData.getPassphrase();
  }

  @Override
  public String getPassword() {
    return myData.getPassword();
  }

  @Override
  public boolean promptPassword(final String message) {
    return true;
  }

  @Override
  public boolean promptPassphrase(final String message) {
    return true;
  }

  @Override
  public boolean promptYesNo(final String message) {
    // Holds the dialog's answer so the calling thread can read it after the runnable finishes.
    final Ref<Boolean> result = new Ref<Boolean>();
    Runnable r = new Runnable() {
      @Override
      public void run() {
        String title = "Connecting To Remote Host";
        if (myProjectOrComponent instanceof Component) {
          // A dialog result of 0 is treated as the yes choice.
          result.set(Messages.showYesNoDialog((Component)myProjectOrComponent, message, title, Messages.getWarningIcon()) == 0);
        }
        else {
          result.set(Messages.showYesNoDialog((Project)myProjectOrComponent, message, title, Messages.getWarningIcon()) == 0);
        }
      }
    };
    try {
      // Runs at once if already on the event thread, otherwise waits for it to run there. Failures
      // are logged and count as no.
      GuiUtils.runOrInvokeAndWait(r);
      return result.get();
    }
    catch (InvocationTargetException e) {
      LOG.error(e);
      return false;
    }
    catch (InterruptedException e) {
      LOG.error(e);
      return false;
    }
  }

  @Override
  public void showMessage(final String message) {
    // Blank messages are dropped without showing a dialog.
    if (StringUtil.isEmptyOrSpaces(message)) return;

    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        if (myProjectOrComponent instanceof Component) {
          Messages.showInfoMessage((Component)myProjectOrComponent, message, message);
        }
        else {
          Messages.showInfoMessage((Project)myProjectOrComponent, message, message);
        }
      }
    };
    // Uses the component's modality so the notice can appear while its dialog is open; otherwise
    // the default modality applies.
    final ModalityState modalityState = myProjectOrComponent instanceof Component
                                        ? ModalityState.stateForComponent((Component)myProjectOrComponent)
                                        : ModalityState.defaultModalityState();
    final Application application = ApplicationManager.getApplication();
    application.invokeLater(runnable, modalityState);
  }

  @Nullable
  @Override
  public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompt, boolean[] echo) {
    // Only a single hidden prompt is answered, using the stored password. Any other set of
    // prompts, or a missing password, returns null.
    if (prompt.length == 1 && !echo[0] && myData.getPassword() != null) {
      String[] response = new String[1];
      response[0] = myData.getPassword();
      return response;
    }

    return null;
  }
}
