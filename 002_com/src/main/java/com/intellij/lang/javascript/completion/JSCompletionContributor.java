// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.completion;

/** Written from its callers in this project: only the members that they use. */
public class JSCompletionContributor {
  public static JSCompletionContributor getInstance() { return null; }
  public boolean isDoingSmartCodeCompleteAction() { return false; }
}
