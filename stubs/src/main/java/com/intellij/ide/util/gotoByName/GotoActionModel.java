// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.gotoByName;

/** Stand-in for com.intellij.ide.util.gotoByName.GotoActionModel: only what this project calls, see stubs/README.md. */
public class GotoActionModel {
  public <R> R getProject() { return null; }
}
