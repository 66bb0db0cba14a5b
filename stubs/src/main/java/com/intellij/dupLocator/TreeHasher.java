// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.dupLocator;

import com.intellij.psi.NavigatablePsiElement;

/** Stand-in for com.intellij.dupLocator.TreeHasher: only what this project calls, see stubs/README.md. */
public class TreeHasher {
  public void hash(NavigatablePsiElement p0, NodeSpecificHasher p1) { }
}
