// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.ui;

/** Written from its callers in this project: only the members that they use. */
public class ServerBrowserDialog {
  public ServerBrowserDialog() {}
  public ServerBrowserDialog(Object p0, Cloneable p1, String p2, boolean p3, Object p4, Object p5) {}
  public void show() { }
  public boolean isOK() { return false; }
  public <R> R getPath() { return null; }
}
