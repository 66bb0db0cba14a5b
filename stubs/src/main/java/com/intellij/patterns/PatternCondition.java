// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.patterns.PatternCondition: only what this project calls, see stubs/README.md. */
public class PatternCondition<T> {
  public boolean accepts(T p0, ProcessingContext p1) { return false; }
}
