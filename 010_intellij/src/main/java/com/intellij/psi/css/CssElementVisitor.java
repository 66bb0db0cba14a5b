/*
 * A visitor base for the CSS tree. Subclasses override the typed methods they care about, and
 * anything left falls back to visitElement.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiElementVisitor;

/** Visitor of the CSS tree; each visit method falls back to visitElement. */
public class CssElementVisitor extends PsiElementVisitor {
  public void visitCssStylesheet(CssStylesheet stylesheet) {
    // A subclass that overrides only visitElement sees every CSS element through these defaults.
    visitElement(stylesheet);
  }

  public void visitCssRuleset(CssRuleset ruleset) {
    visitElement(ruleset);
  }

  public void visitCssBlock(CssBlock block) {
    visitElement(block);
  }

  public void visitCssDeclaration(CssDeclaration declaration) {
    visitElement(declaration);
  }

  public void visitCssTerm(CssTerm term) {
    visitElement(term);
  }

  public void visitCssFunction(CssFunction function) {
    visitElement(function);
  }

  public void visitCssImport(CssImport cssImport) {
    visitElement(cssImport);
  }

  public void visitCssString(CssString string) {
    visitElement(string);
  }

  public void visitCssUri(CssUri uri) {
    visitElement(uri);
  }
}
