/*
 * Root of a parsed CSS file: gives its imports and its ruleset list, plus shortcuts that list the
 * rulesets directly; getRulesetList may return null.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The content of a CSS file: imports, then a ruleset list. */
public interface CssStylesheet extends CssElement {
  @NotNull
  CssRuleset[] getRulesets();

  /** The rulesets; those inside "@media" blocks for media other than screen and all only when allMedias is set. */
  @NotNull
  CssRuleset[] getRulesets(boolean allMedias);

  @NotNull
  CssImport[] getImports();

  @Nullable
  CssRulesetList getRulesetList();
}
