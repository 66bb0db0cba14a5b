package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;

/** The rulesets of a style sheet (or of a media block). */
public interface CssRulesetList extends CssElement {
  @NotNull
  CssRuleset[] getRulesets();
}
