// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers;

import com.intellij.codeInsight.daemon.LineMarkerProvider;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class RubyLineMarkerProvider {
  public static <R> R getLineSeparator(LineMarkerProvider p0, PsiElement p1) { return null; }
}
