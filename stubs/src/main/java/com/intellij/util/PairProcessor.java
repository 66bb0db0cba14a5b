package com.intellij.util;

/** Stand-in for com.intellij.util.PairProcessor: only what this project calls, see stubs/README.md. */
public interface PairProcessor<S, T> {
  boolean process(S s, T t);
}
