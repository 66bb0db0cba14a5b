package com.intellij.codeInsight.dataflow;

import java.util.List;

/** Stand-in for com.intellij.codeInsight.dataflow.Semilattice: how data flow states meet where control flow joins. */
public interface Semilattice<E> {
  /** The state where the given incoming states join. */
  E join(List<E> ins);

  boolean eq(E e1, E e2);
}
