/*
 * Pairs a CSS declaration with the selector it came from and a pseudo-class, and orders matches by
 * cascade weight. Important declarations sort after plain ones. Among equals, selector specificity
 * decides, and a missing selector counts as Specificity.UNLIMITED.
 */
package com.intellij.psi.css.resolve.impl;

import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.Specificity;

import org.jetbrains.annotations.Nullable;

final class Match implements Comparable {
  private final String myPseudoClass;
  @Nullable
  private final CssSelector mySelector;
  private final CssDeclaration myDeclaration;

  Match(final CssSelector selector, final CssDeclaration declaration, String pseudoClass) {
    mySelector = selector;
    myDeclaration = declaration;
    myPseudoClass = pseudoClass;
  }

  CssDeclaration getDeclaration() {
    return myDeclaration;
  }

  String getPseudoClass() {
    return myPseudoClass;
  }

  @Override
  public int compareTo(final Object o) {
    final Match match2 = ((Match)o);
    final boolean important = myDeclaration.isImportant();
    final boolean important2 = match2.myDeclaration.isImportant();
    // XOR is true only when exactly one side is important. For example, if this match is important
    // and the other is not, the result is 1, so this match sorts later.
    if (important ^ important2) return important2 ? -1 : 1;

    final Specificity spec1 = mySelector != null ? mySelector.getSpecificity() : Specificity.UNLIMITED;
    final Specificity spec2 = match2.mySelector != null ? match2.mySelector.getSpecificity() : Specificity.UNLIMITED;
    return spec1.compareTo(spec2);
  }

}
