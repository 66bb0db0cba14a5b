// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.containers;

import com.intellij.psi.PsiFile;
import java.util.Collection;
import java.util.List;

/** Stand-in for com.intellij.util.containers.MultiMap: only what this project calls, see stubs/README.md. */
public class MultiMap<T0, T1> {
  protected Collection<T1> createCollection() { return null; }
  public List<PsiFile> keySet() { return null; }
  public <R> R get(Object p0) { return null; }
  public void putValue(Object p0, Object p1) { }
  public int size() { return 0; }
  public boolean isEmpty() { return false; }
}
