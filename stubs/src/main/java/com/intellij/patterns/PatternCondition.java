package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.patterns.PatternCondition: one named condition of an {@link ObjectPattern}. */
public abstract class PatternCondition<T> {
  private final String myDebugMethodName;

  public PatternCondition(String debugMethodName) {
    myDebugMethodName = debugMethodName;
  }


  public abstract boolean accepts(T t, ProcessingContext context);

  @Override
  public String toString() {
    return myDebugMethodName;
  }
}
