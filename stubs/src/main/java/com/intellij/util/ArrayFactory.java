// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

import com.intellij.psi.impl.source.tree.CompositePsiElement;

/** Stand-in for com.intellij.util.ArrayFactory: only what this project calls, see stubs/README.md. */
public class ArrayFactory<T> {
  public CompositePsiElement[] create(int p0) { return null; }
}
