/*
 * A visitor with one overload for each CSS element kind. A resolve hands it style sheets, rulesets
 * and inline declarations as it reaches them.
 */
package com.intellij.psi.css.resolve;

import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssStylesheet;

/** Receives what a resolve walks through: each style sheet, then its rulesets; declarations of a style attribute. */
public interface CssElementProcessor {
  void process(CssStylesheet stylesheet);

  void process(CssRuleset ruleset);

  void process(CssDeclaration declaration);
}
