// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.config;

/** Written from its callers in this project: only the members that they use. */
public class FileTransferConfig {
  public static final Object Origin = null;
  public <R> R validateSlow(long p0) { return null; }
  public <R> R validateFast() { return null; }
  public <R> R getAccessType() { return null; }
  public String isAnonymous() { return null; }
  public <R> R getUserName() { return null; }
  public <R> R getPassword() { return null; }
  public <R> R getAdvancedOptions() { return null; }
  public <R> R getRootFolder() { return null; }
  public boolean isUpdateKnownHostsFile() { return false; }
  public boolean isUseKeyPair() { return false; }
  public <R> R getPassphrase() { return null; }
  public <R> R getPrivateKeyFile() { return null; }
  public <R> R getKnownHostsFile() { return null; }
  public boolean isFtpsExplicit() { return false; }
  public <R> R getNonBlockingWarnings() { return null; }
  public <R> R getMountedFolder() { return null; }
  public static class Origin {
  }
}
