package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.ui.GuiUtils;
import com.jcraft.jsch.UserInfo;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import org.jetbrains.annotations.Nullable;

/**
 * What an SFTP connection asks its user: the password or the key's passphrase come from the server's settings; a
 * host key not yet known or changed is asked about in a yes/no dialog on the project or component, and only a yes
 * accepts it (a cancelled connection answers no).
 */
public class SftpUserInfo implements UserInfo {
  private static final Logger LOG = Logger.getInstance(SftpUserInfo.class.getName());

  private final FileTransferConfig myConfig;
  private final Object myProjectOrComponent;
  private final String myTitle;
  @Nullable private final ProgressIndicator myIndicator;

  public SftpUserInfo(FileTransferConfig config, Object projectOrComponent, String title, WebServerConfig server,
                      @Nullable ProgressIndicator indicator) {
    myConfig = config;
    myProjectOrComponent = projectOrComponent;
    myTitle = title;
    myIndicator = indicator;
  }

  public String getPassphrase() {
    return myConfig.getPassphrase();
  }

  public String getPassword() {
    return myConfig.getPassword();
  }

  public boolean promptPassword(String message) {
    return !myConfig.isUseKeyPair() && myConfig.getPassword() != null;
  }

  public boolean promptPassphrase(String message) {
    return myConfig.isUseKeyPair() && myConfig.getPassphrase() != null;
  }

  public boolean promptYesNo(final String message) {
    LOG.debug(myTitle + ": " + message);
    if (myIndicator != null && myIndicator.isCanceled()) return false;
    final Ref<Boolean> result = new Ref<Boolean>(false);
    try {
      GuiUtils.runOrInvokeAndWait(new Runnable() {
        public void run() {
          result.set((myProjectOrComponent instanceof Component
                      ? Messages.showYesNoDialog((Component)myProjectOrComponent, message, myTitle, Messages.getWarningIcon())
                      : Messages.showYesNoDialog((Project)myProjectOrComponent, message, myTitle, Messages.getWarningIcon())) == Messages.YES);
        }
      });
    }
    catch (InvocationTargetException e) {
      LOG.error(e);
    }
    catch (InterruptedException e) {
      LOG.error(e);
    }
    return result.get();
  }

  public void showMessage(String message) {
    LOG.debug(myTitle + ": " + message);
  }
}
