package com.intellij.util;

/** Stand-in for com.intellij.util.PairConsumer: a callback taking two values. */
public interface PairConsumer<S, T> {
  void consume(S s, T t);
}
