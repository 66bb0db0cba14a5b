// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.javascript.debugger;

/** Stand-in for com.jetbrains.javascript.debugger.Url: only what this project calls, see stubs/README.md. */
public class Url {
  public <R> R toExternalForm() { return null; }
  public <R> R getScheme() { return null; }
  public <R> R getPath() { return null; }
  public <R> R getAuthority() { return null; }
  public <R> R getParametersPart() { return null; }
  public <R> R toDecodedForm(boolean p0) { return null; }
  public boolean isInLocalFileSystem() { return false; }
}
