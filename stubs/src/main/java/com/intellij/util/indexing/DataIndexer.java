// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.indexing;

/** Stand-in for com.intellij.util.indexing.DataIndexer: only what this project calls, see stubs/README.md. */
public class DataIndexer<T0, T1, T2> {
}
