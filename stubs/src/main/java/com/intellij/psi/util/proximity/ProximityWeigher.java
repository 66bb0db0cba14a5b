// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.util.proximity;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.ProximityLocation;

/** Stand-in for com.intellij.psi.util.proximity.ProximityWeigher: only what this project calls, see stubs/README.md. */
public class ProximityWeigher {
  public Comparable weigh(PsiElement p0, ProximityLocation p1) { return null; }
}
