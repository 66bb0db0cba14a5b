package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssRuleset;

import org.jetbrains.annotations.NotNull;

/** An element that wraps CSS rulesets of its own (such as a Less mixin defined by a plain ruleset). */
public interface CssRulesetWrappingElement extends PsiElement {
  /** The rulesets this element holds directly. */
  @NotNull
  CssRuleset[] getRulesets();
}
