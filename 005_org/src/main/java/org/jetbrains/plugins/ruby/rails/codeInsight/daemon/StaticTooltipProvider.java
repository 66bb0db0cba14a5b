/*
 * Tooltip function that ignores the marked element and returns the text given at construction, so
 * one instance can serve any number of markers.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.daemon;

import com.intellij.psi.PsiElement;
import com.intellij.util.Function;

/** The tooltip of a line marker that does not depend on the marked element: always the same text. */
public class StaticTooltipProvider implements Function<PsiElement, String> {
  private final String myTooltip;

  public StaticTooltipProvider(final String tooltip) {
    myTooltip = tooltip;
  }

  public String fun(final PsiElement element) {
    return myTooltip;
  }
}
