// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide;

/** Stand-in for com.intellij.ide.CopyProvider: only what this project calls, see stubs/README.md. */
public interface CopyProvider {
  default void setIncludeColumnNames(boolean p0) { }
  default void setIncludeRowNumbers(boolean p0) { }
}
