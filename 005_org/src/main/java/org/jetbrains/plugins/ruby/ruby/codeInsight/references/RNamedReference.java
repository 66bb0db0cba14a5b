package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

/** Written from its callers in this project: only the members that they use. */
public class RNamedReference {
  public Object myRealContext;
  public Object myElement;
  public RNamedReference[] EMPTY_ARRAY;
  public <R> R getElement() { return null; }
  public <R> R getName() { return null; }
}
