/*
 * Holds the connection settings of one server and checks them in two stages: validateFast looks
 * only at the fields, and validateSlow runs it first and then looks for files on this machine.
 * Each check returns the first problem as a WDBundle message, or null when there is none. The
 * password and the passphrase each carry a PasswordState, which their setters keep in step. The
 * access type decides which fields matter: host, port and credentials for protocols, the mounted
 * folder otherwise. clone copies every field and gives the copy its own advanced options.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.plugins.webDeployment.WDBundle;

import javax.swing.Icon;
import java.io.File;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.Nullable;

/** How a server's files are reached: access type, host, credentials, root folder and advanced options. */
public class FileTransferConfig implements Cloneable {
  private static final Logger LOG = Logger.getInstance(FileTransferConfig.class.getName());

  /** Where a connection starts: the configured root folder, the user's home as it is, or the file system root. */
  public enum Origin {
    Default, Unchanged, ForceRoot
  }

  /** What is known of a password: nothing, given for this session, or stored with the server. */
  public enum PasswordState {
    Unspecified, Specified, Store
  }

  /**
   * Starts as FTP with FTP's default port and root folder. setAccessType alone changes neither the
   * port nor the root folder.
   */
  private AccessType myAccessType = AccessType.FTP;
  private String myHost;
  private int myPort = AccessType.FTP.getDefaultPort();
  private boolean myAnonymous;
  private String myUserName;
  private String myPassword;
  private PasswordState myPasswordState = PasswordState.Unspecified;
  private boolean myUseKeyPair;
  private String myPrivateKeyFile;
  private String myPassphrase;
  private PasswordState myPassphraseState = PasswordState.Unspecified;
  private String myKnownHostsFile;
  private boolean myUpdateKnownHostsFile = true;
  private String myRootFolder = AccessType.FTP.getDefaultRootFolder();
  private String myMountedFolder;
  private boolean myFtpsExplicit;
  private AdvancedOptionsConfig myAdvancedOptions = new AdvancedOptionsConfig();

  public AccessType getAccessType() {
    return myAccessType;
  }

  public void setAccessType(AccessType accessType) {
    myAccessType = accessType;
  }

  public String getHost() {
    return myHost;
  }

  public void setHost(String host) {
    myHost = host;
  }

  public int getPort() {
    return myPort;
  }

  public void setPort(int port) {
    myPort = port;
  }

  public boolean isAnonymous() {
    return myAnonymous;
  }

  public void setAnonymous(boolean anonymous) {
    myAnonymous = anonymous;
  }

  public String getUserName() {
    return myUserName;
  }

  public void setUserName(String userName) {
    myUserName = userName;
  }

  public String getPassword() {
    return myPassword;
  }

  /** A null password makes it unspecified; otherwise it is stored with the server or kept for this session. */
  public void setPassword(@Nullable String password, boolean store) {
    myPassword = password;
    myPasswordState = password == null ? PasswordState.Unspecified : store ? PasswordState.Store : PasswordState.Specified;
  }

  public PasswordState getPasswordState() {
    return myPasswordState;
  }

  public void setStorePassword(boolean store) {
    // Without a password there is nothing to store, so the state stays Unspecified and the flag is
    // ignored.
    if (myPassword != null) {
      myPasswordState = store ? PasswordState.Store : PasswordState.Specified;
    }
  }

  public boolean isUseKeyPair() {
    return myUseKeyPair;
  }

  public void setUseKeyPair(boolean useKeyPair) {
    myUseKeyPair = useKeyPair;
  }

  public String getPrivateKeyFile() {
    return myPrivateKeyFile;
  }

  public void setPrivateKeyFile(String privateKeyFile) {
    myPrivateKeyFile = privateKeyFile;
  }

  public String getPassphrase() {
    return myPassphrase;
  }

  public void setPassphrase(@Nullable String passphrase, boolean store) {
    myPassphrase = passphrase;
    // Same state rules as for the password: null gives Unspecified whatever store says.
    myPassphraseState = passphrase == null ? PasswordState.Unspecified : store ? PasswordState.Store : PasswordState.Specified;
  }

  public PasswordState getPassphraseState() {
    return myPassphraseState;
  }

  public void setStorePassphrase(boolean store) {
    // Ignored while no passphrase is set.
    if (myPassphrase != null) {
      myPassphraseState = store ? PasswordState.Store : PasswordState.Specified;
    }
  }

  public String getKnownHostsFile() {
    return myKnownHostsFile;
  }

  public void setKnownHostsFile(String knownHostsFile) {
    myKnownHostsFile = knownHostsFile;
  }

  public boolean isUpdateKnownHostsFile() {
    return myUpdateKnownHostsFile;
  }

  public void setUpdateKnownHostsFile(boolean updateKnownHostsFile) {
    myUpdateKnownHostsFile = updateKnownHostsFile;
  }

  public String getRootFolder() {
    return myRootFolder;
  }

  public void setRootFolder(String rootFolder) {
    myRootFolder = rootFolder;
  }

  public String getMountedFolder() {
    return myMountedFolder;
  }

  public void setMountedFolder(String mountedFolder) {
    myMountedFolder = mountedFolder;
  }

  public boolean isFtpsExplicit() {
    return myFtpsExplicit;
  }

  public void setFtpsExplicit(boolean ftpsExplicit) {
    myFtpsExplicit = ftpsExplicit;
  }

  public AdvancedOptionsConfig getAdvancedOptions() {
    return myAdvancedOptions;
  }

  public void setAdvancedOptions(AdvancedOptionsConfig advancedOptions) {
    myAdvancedOptions = advancedOptions;
  }

  public Icon getIcon() {
    return myAccessType.getIcon();
  }

  /** The URI of the server's file system root: scheme://host:port for protocols, the folder otherwise. */
  public String getRootUri() {
    if (myAccessType.isProtocolBased()) {
      // Example: host h and port 2222 give <scheme>://h:2222. A null host gives an empty host part
      // rather than the text "null".
      return myAccessType.getScheme() + "://" + StringUtil.notNullize(myHost) + ":" + myPort;
    }
    // For a mounted folder this is the folder's file URI built by java.io.File, or "" when no
    // folder is set.
    return myMountedFolder == null ? "" : new File(myMountedFolder).toURI().toString();
  }

  public String getDisplayName() {
    if (myAccessType.isProtocolBased()) {
      // Unlike getRootUri, the port appears only when it differs from the access type's default:
      // <scheme>://h for the default port, <scheme>://h:2222 otherwise.
      return myAccessType.getScheme() + "://" + StringUtil.notNullize(myHost) + (myPort == myAccessType.getDefaultPort() ? "" : ":" + myPort);
    }
    return StringUtil.notNullize(myMountedFolder);
  }

  /** Whether enough is set to try a connection. */
  public boolean canConnect() {
    return validateFast() == null;
  }

  @Nullable
  public String validateFast() {
    return validateFast(true);
  }

  /** Checks the settings without touching the network or disk; checkAuth also wants a user name. */
  @Nullable
  public String validateFast(boolean checkAuth) {
    // Checks stop at the first failure, in this order: host, port in 1..65535, user name (skipped
    // for anonymous access or when checkAuth is false), then the key file for SFTP with a key
    // pair.
    if (myAccessType.isProtocolBased()) {
      if (StringUtil.isEmptyOrSpaces(myHost)) return WDBundle.message("host.is.not.specified");
      if (myPort <= 0 || myPort > 65535) return WDBundle.message("port.is.invalid");
      if (checkAuth && !myAnonymous && StringUtil.isEmptyOrSpaces(myUserName)) return WDBundle.message("user.name.is.not.specified");
      if (myAccessType == AccessType.SFTP && myUseKeyPair && StringUtil.isEmptyOrSpaces(myPrivateKeyFile)) {
        return WDBundle.message("private.key.file.is.not.specified");
      }
      return null;
    }
    // Among the non-protocol types, only MOUNT requires a folder here.
    if (myAccessType == AccessType.MOUNT && StringUtil.isEmptyOrSpaces(myMountedFolder)) {
      return WDBundle.message("folder.is.not.specified");
    }
    return null;
  }

  @Nullable
  public String validateSlow(long timeout) throws TimeoutException {
    return validateSlow(timeout, true);
  }

  /** Also checks files this machine must have: the private key, or the mounted folder. */
  @Nullable
  public String validateSlow(long timeout, boolean checkAuth) throws TimeoutException {
    // Running the fast check first guarantees the key file or mounted folder is non-blank before a
    // File is built from it; new File(null) would throw NullPointerException.
    String error = validateFast(checkAuth);
    if (error != null) return error;
    if (myAccessType == AccessType.SFTP && myUseKeyPair && !new File(myPrivateKeyFile).isFile()) {
      return WDBundle.message("private.key.file.not.found", myPrivateKeyFile);
    }
    if (myAccessType == AccessType.MOUNT && !new File(myMountedFolder).isDirectory()) {
      return WDBundle.message("folder.not.found", myMountedFolder);
    }
    return null;
  }

  /** Warnings that do not stop a connection. */
  @Nullable
  public String getNonBlockingWarnings() {
    // Only a stored FTP password raises the warning. An anonymous login or a password kept for the
    // session does not.
    if (myAccessType == AccessType.FTP && !myAnonymous && myPasswordState == PasswordState.Store) {
      return WDBundle.message("ftp.password.is.sent.unencrypted");
    }
    return null;
  }

  @Override
  public FileTransferConfig clone() {
    try {
      // super.clone copies every field, including the reference to the advanced options. Those
      // options are therefore cloned separately, so edits on the copy do not reach this object.
      FileTransferConfig clone = (FileTransferConfig)super.clone();
      clone.myAdvancedOptions = myAdvancedOptions.clone();
      return clone;
    }
    catch (CloneNotSupportedException e) {
      LOG.error(e);
      // Cannot happen because the class implements Cloneable; the error is logged and null
      // returned.
      return null;
    }
  }
}
