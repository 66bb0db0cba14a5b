// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.remotesdk;

import java.util.List;
import org.jdom.Element;

/** Stand-in for com.intellij.remotesdk.RemoteSdkDataHolder: only what this project calls, see stubs/README.md. */
public class RemoteSdkDataHolder {
  public RemoteSdkDataHolder() {}
  public RemoteSdkDataHolder(String p0) {}
  public <R> R getInterpreterPath() { return null; }
  public void setInterpreterPath(String p0) { }
  public <R> R getFullInterpreterPath() { return null; }
  public <R> R getHelpersPath() { return null; }
  public <R> R getDefaultHelpersName() { return null; }
  public void setHelpersPath(String p0) { }
  public <R> R getHost() { return null; }
  public void setHost(String p0) { }
  public <R> R getPort() { return null; }
  public void setPort(int p0) { }
  public <R> R getUserName() { return null; }
  public void setUserName(String p0) { }
  public <R> R getPassword() { return null; }
  public void setPassword(String p0) { }
  public void setStorePassword(boolean p0) { }
  public void setStorePassphrase(boolean p0) { }
  public <R> R isStorePassword() { return null; }
  public <R> R isStorePassphrase() { return null; }
  public <R> R isAnonymous() { return null; }
  public void setAnonymous(boolean p0) { }
  public <R> R getPrivateKeyFile() { return null; }
  public void setPrivateKeyFile(String p0) { }
  public <R> R getKnownHostsFile() { return null; }
  public void setKnownHostsFile(String p0) { }
  public <R> R getPassphrase() { return null; }
  public void setPassphrase(String p0) { }
  public <R> R isUseKeyPair() { return null; }
  public void setUseKeyPair(boolean p0) { }
  public void addRemoteRoot(String p0) { }
  public void clearRemoteRoots() { }
  public <R> R getRemoteRoots() { return null; }
  public void setRemoteRoots(List p0) { }
  public <R> R isHelpersVersionChecked() { return null; }
  public void setHelpersVersionChecked(boolean p0) { }
  public <R> R isInitialized() { return null; }
  public void setInitialized(boolean p0) { }
  public void saveRemoteSdkData(Element p0) { }
  public void loadRemoteSdkData(Element p0) { }
}
