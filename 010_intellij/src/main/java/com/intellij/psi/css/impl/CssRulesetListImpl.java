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

  /** A media block for the screen: its medium list has a query that matches screen. */
  private static boolean isScreen(PsiElement media) {
    final CssMediumListImpl list = ((CssMediaImpl)media).findChildOfClass(CssMediumListImpl.class);
    return list == null || list.isScreen();
  }
}
