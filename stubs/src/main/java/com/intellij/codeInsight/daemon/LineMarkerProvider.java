// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.daemon;

import com.intellij.psi.PsiElement;
import java.util.Collection;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.daemon.LineMarkerProvider: only what this project calls, see stubs/README.md. */
public interface LineMarkerProvider {
  /**
   * Default null here; abstract in IntelliJ.
   */
  default LineMarkerInfo getLineMarkerInfo(PsiElement p0) { return null; }
  default void collectSlowLineMarkers(List<PsiElement> p0, Collection<LineMarkerInfo> p1) { }
}
