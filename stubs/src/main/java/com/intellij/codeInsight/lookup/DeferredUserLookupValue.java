package com.intellij.codeInsight.lookup;

/** Stand-in for com.intellij.codeInsight.lookup.DeferredUserLookupValue: only what this project calls, see stubs/README.md. */
public interface DeferredUserLookupValue {
  default String getPresentation() { return null; }
}
