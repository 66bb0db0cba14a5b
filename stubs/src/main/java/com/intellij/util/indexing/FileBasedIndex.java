// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.indexing;

import com.intellij.psi.search.GlobalSearchScope;

/** Stand-in for com.intellij.util.indexing.FileBasedIndex: only what this project calls, see stubs/README.md. */
public class FileBasedIndex {
  public static FileBasedIndex getInstance() { return null; }
  public void scheduleRebuild(Object p0, Throwable p1) { }
  public void getContainingFiles(Object p0, String p1, GlobalSearchScope p2) { }
  public static class InputFilter {
  }
}
