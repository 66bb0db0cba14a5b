package org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers;

import com.intellij.psi.PsiElement;

/**
 * A line marker provider that draws method separators: it tells which elements get one, and
 * {@link RubyLineMarkerProvider#getLineSeparator} builds the separator.
 */
public interface RubyLineSeparatorProvider {
  /** Whether a separator line goes above element (a method, a test or example block call...). */
  boolean isSeparatorAllowed(PsiElement element);
}
