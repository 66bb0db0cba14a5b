/*
 * Lists the rulesets under a style sheet or media block, either in one call or filtered by the
 * allMedias flag.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;

/** The rulesets of a style sheet (or of a media block). */
public interface CssRulesetList extends CssElement {
  @NotNull
  CssRuleset[] getRulesets();

  /** The rulesets; those inside "@media" blocks for media other than screen and all only when allMedias is set. */
  @NotNull
  CssRuleset[] getRulesets(boolean allMedias);
}
