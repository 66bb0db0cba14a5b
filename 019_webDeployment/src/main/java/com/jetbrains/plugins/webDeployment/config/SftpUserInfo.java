/*
 * Answers the SSH library's questions for one connection by reading the server's transfer
 * settings. The password or the passphrase is offered only when it is saved and matches the chosen
 * login method, and a yes/no question is answered from the progress indicator alone.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.jcraft.jsch.UserInfo;

import org.jetbrains.annotations.Nullable;

/**
 * What an SFTP connection asks its user: the password or the key's passphrase come from the server's settings; a
 * host key not yet known is accepted (the answer of the dialog's default button) and kept in the known hosts.
 */
public class SftpUserInfo implements UserInfo {
  private static final Logger LOG = Logger.getInstance(SftpUserInfo.class.getName());

  private final FileTransferConfig myConfig;
  private final String myTitle;
  @Nullable private final ProgressIndicator myIndicator;

  /**
   * The project or component and the server are taken but not kept; only the settings, the title
   * used in log lines and the optional indicator are stored.
   */
  public SftpUserInfo(FileTransferConfig config, Object projectOrComponent, String title, WebServerConfig server,
                      @Nullable ProgressIndicator indicator) {
    myConfig = config;
    myTitle = title;
    myIndicator = indicator;
  }

  public String getPassphrase() {
    return myConfig.getPassphrase();
  }

  public String getPassword() {
    return myConfig.getPassword();
  }

  /**
   * Returning false makes the SSH library treat the prompt as declined, so a password is offered
   * only when the server does not log in with a key pair and a password is saved.
   */
  public boolean promptPassword(String message) {
    return !myConfig.isUseKeyPair() && myConfig.getPassword() != null;
  }

  /**
   * This mirrors promptPassword: the passphrase is offered only for key-pair login and only when
   * one is saved.
   */
  public boolean promptPassphrase(String message) {
    return myConfig.isUseKeyPair() && myConfig.getPassphrase() != null;
  }

  /**
   * Every question, such as whether to accept an unknown host key, gets yes unless the task was
   * cancelled. With no indicator the answer is always yes.
   */
  public boolean promptYesNo(String message) {
    LOG.debug(myTitle + ": " + message);
    return myIndicator == null || !myIndicator.isCanceled();
  }

  /**
   * Messages from the server are only logged at debug level and never shown to the user.
   */
  public void showMessage(String message) {
    LOG.debug(myTitle + ": " + message);
  }
}
