// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.ui;

/** Written from its callers in this project: only the members that they use. */
public class LoginDialog {
  public LoginDialog() {}
  public LoginDialog(Cloneable p0, Object p1, boolean p2) {}
  public <R> R showAndGetResult() { return null; }
  public <R> R getUsername() { return null; }
  public <R> R getPassword() { return null; }
  public boolean isSavePassword() { return false; }
}
