package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.stubs.IndexSink: takes the index keys a stub element type gives for a stub. */
public interface IndexSink {
  <Psi extends PsiElement, K> void occurrence(StubIndexKey<K, Psi> indexKey, K value);
}
