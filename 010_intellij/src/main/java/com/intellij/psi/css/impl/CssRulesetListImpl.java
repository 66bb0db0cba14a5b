package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssRulesetList;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The rulesets of a style sheet; rulesets inside @media blocks are included. */
class CssRulesetListImpl extends CssElementImpl implements CssRulesetList {
  CssRulesetListImpl() {
    super(CssElementTypes.CSS_RULESET_LIST);
  }

  @NotNull
  public CssRuleset[] getRulesets() {
    return getRulesets(true);
  }

  @NotNull
  public CssRuleset[] getRulesets(boolean allMedias) {
    final List<CssRuleset> result = new ArrayList<CssRuleset>();
    collect(this, result, allMedias);
    return result.toArray(new CssRuleset[result.size()]);
  }

  private static void collect(PsiElement parent, List<CssRuleset> result, boolean allMedias) {
    for (PsiElement child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof CssRuleset) {
        result.add((CssRuleset)child);
      }
      else if (child instanceof CssMediaImpl && (allMedias || isScreen(child))) {
        collect(child, result, allMedias);
      }
    }
  }

  /** A media block for the screen: its medium list (the text before '{') has a query that matches screen. */
  private static boolean isScreen(PsiElement media) {
    final String text = media.getText();
    final int brace = text.indexOf('{');
    String list = (brace < 0 ? text : text.substring(0, brace)).toLowerCase().trim();
    if (list.startsWith("@media")) list = list.substring(6);
    for (String query : list.split(",")) {
      final String[] words = query.trim().split("\\s+");
      final boolean not = words[0].equals("not");
      final int i = not || words[0].equals("only") ? 1 : 0;
      final String type = i < words.length && words[i].length() > 0 && !words[i].startsWith("(") ? words[i] : "all";
      if (not != (type.equals("screen") || type.equals("all"))) return true;
    }
    return false;
  }
}
