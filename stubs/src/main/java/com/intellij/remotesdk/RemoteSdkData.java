package com.intellij.remotesdk;

import java.util.List;

/** Stand-in for com.intellij.remotesdk.RemoteSdkData: a remote interpreter, its host and its helpers folder, see stubs/README.md. */
public interface RemoteSdkData extends RemoteCredentials {
  void setHost(String host);
  void setPort(int port);
  void setAnonymous(boolean anonymous);
  void setUserName(String userName);
  void setPassword(String password);
  void setStorePassword(boolean storePassword);
  void setPrivateKeyFile(String privateKeyFile);
  void setKnownHostsFile(String knownHostsFile);
  void setPassphrase(String passphrase);
  void setStorePassphrase(boolean storePassphrase);
  void setUseKeyPair(boolean useKeyPair);
  String getInterpreterPath();
  void setInterpreterPath(String interpreterPath);
  String getFullInterpreterPath();
  String getHelpersPath();
  void setHelpersPath(String helpersPath);
  String getDefaultHelpersName();
  boolean isHelpersVersionChecked();
  void setHelpersVersionChecked(boolean checked);
  List<String> getRemoteRoots();
  void setRemoteRoots(List<String> remoteRoots);
  void addRemoteRoot(String remoteRoot);
  void clearRemoteRoots();
}
