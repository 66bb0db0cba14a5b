// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.findUsages;

import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;

/** Written from its callers in this project: only the members that they use. */
public class JSReadWriteAccessDetector extends ReadWriteAccessDetector {
  public static final Object ourInstance = null;
}
