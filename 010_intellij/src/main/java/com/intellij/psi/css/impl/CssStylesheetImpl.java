/*
 * The root CSS tree element, which is both the AST node and its PSI element, answers every query
 * by scanning its own direct children on each call. getImports gathers import elements in document
 * order, and both getRulesets overloads go to the first ruleset list child. Nothing is cached, so
 * results always reflect the current children.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssRulesetList;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.impl.source.tree.LazyParseableElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The style sheet: parsed when first read, then imports, namespaces and the ruleset list. */
public class CssStylesheetImpl extends LazyParseableElement implements CssStylesheet {
  public CssStylesheetImpl(CharSequence text) {
    super(CssElementTypes.CSS_STYLESHEET, text);
  }

  /**
   * The node and PSI views are the same object here, so both return this.
   */
  @Override
  public ASTNode getNode() {
    return this;
  }

  @Override
  public PsiElement getPsi() {
    return this;
  }

  @NotNull
  public CssRuleset[] getRulesets() {
    // With no ruleset list child, an empty array comes back instead of null, so callers can loop
    // without a check.
    final CssRulesetList list = getRulesetList();
    return list != null ? list.getRulesets() : new CssRuleset[0];
  }

  @NotNull
  public CssRuleset[] getRulesets(boolean allMedias) {
    final CssRulesetList list = getRulesetList();
    // The allMedias flag is passed to the list unchanged, with the same empty-array fallback.
    return list != null ? list.getRulesets(allMedias) : new CssRuleset[0];
  }

  @NotNull
  public CssImport[] getImports() {
    final List<CssImport> result = new ArrayList<CssImport>();
    // Imports may sit directly under the stylesheet or be grouped in an import list child. Both
    // are flattened into one array in source order, so one import followed by a list of two gives
    // three entries.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof CssImport) {
        result.add((CssImport)child);
      }
      else if (child instanceof CssImportListImpl) {
        Collections.addAll(result, ((CssImportListImpl)child).getImports());
      }
    }
    return result.toArray(new CssImport[result.size()]);
  }

  @Nullable
  public CssRulesetList getRulesetList() {
    // Only the first ruleset list child is used; any later one is never reached.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof CssRulesetList) return (CssRulesetList)child;
    }
    return null;
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // Double dispatch: a CSS-aware visitor gets the specific callback, and any other visitor gets
    // the generic one.
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssStylesheet(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  public String toString() {
    return "CssStylesheet";
  }
}
