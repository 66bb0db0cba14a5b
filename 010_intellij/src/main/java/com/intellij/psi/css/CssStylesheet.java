package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The content of a CSS file: imports, then a ruleset list. */
public interface CssStylesheet extends CssElement {
  @NotNull
  CssRuleset[] getRulesets();

  @NotNull
  CssImport[] getImports();

  @Nullable
  CssRulesetList getRulesetList();
}
