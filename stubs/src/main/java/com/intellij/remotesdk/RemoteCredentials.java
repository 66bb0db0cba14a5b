package com.intellij.remotesdk;

/** Stand-in for com.intellij.remotesdk.RemoteCredentials: how to reach a remote host over SSH, see stubs/README.md. */
public interface RemoteCredentials {
  String getHost();
  int getPort();
  boolean isAnonymous();
  String getUserName();
  String getPassword();
  boolean isStorePassword();
  String getPrivateKeyFile();
  String getKnownHostsFile();
  String getPassphrase();
  boolean isStorePassphrase();
  boolean isUseKeyPair();
}
