package com.intellij.util.indexing;

import java.util.Map;

/** Stand-in for com.intellij.util.indexing.DataIndexer: maps one input (a file's content) to its keys and values. */
public interface DataIndexer<Key, Value, Data> {
  Map<Key, Value> map(Data inputData);
}
