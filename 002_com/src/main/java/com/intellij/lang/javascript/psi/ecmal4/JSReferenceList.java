// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecmal4;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSReferenceList {
  public List<JSClass> getReferencedClasses() { return null; }
  public <R> R getNode() { return null; }
  public List<String> getReferenceTexts() { return null; }
  public <R> R getParent() { return null; }
  public <R> R getContainingFile() { return null; }
  public <R> R getExpressions() { return null; }
  public <R> R getLastChild() { return null; }
}
