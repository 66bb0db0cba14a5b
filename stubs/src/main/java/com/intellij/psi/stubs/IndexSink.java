package com.intellij.psi.stubs;

/** Stand-in for com.intellij.psi.stubs.IndexSink: where a stub element type puts the index keys of a stub. */
public interface IndexSink {
  <K> void occurrence(StubIndexKey<K, ?> indexKey, K value);
}
