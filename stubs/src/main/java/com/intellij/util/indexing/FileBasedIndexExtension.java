package com.intellij.util.indexing;

/** Stand-in for com.intellij.util.indexing.FileBasedIndexExtension: a file-based index, registered as fileBasedIndex. */
public abstract class FileBasedIndexExtension<K, V> {
  public abstract ID<K, V> getName();

  public abstract DataIndexer<K, V, FileContent> getIndexer();

  public abstract FileBasedIndex.InputFilter getInputFilter();
}
