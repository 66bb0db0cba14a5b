// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

/** Written from its callers in this project: only the members that they use. */
public class RFileImpl {
  public Object myOriginalFile;
  public <R> R calcTreeElement() { return null; }
  public <R> R getName() { return null; }
  public <R> R getLanguage() { return null; }
  public <R> R getText() { return null; }
  public <R> R getManager() { return null; }
  public boolean isValid() { return false; }
}
