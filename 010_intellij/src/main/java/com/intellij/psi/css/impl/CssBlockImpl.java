/*
 * Declaration block node that is both AST node and PSI element, and is parsed lazily from its
 * text. Reading walks the direct children. Writes build new declarations and ";" tokens through
 * CssElementFactory and keep each added declaration followed by its semicolon; removal deletes
 * that semicolon together with the declaration.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.impl.source.tree.LazyParseableElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A declaration block: parsed when first read. */
public class CssBlockImpl extends LazyParseableElement implements CssBlock {
  public CssBlockImpl(CharSequence text) {
    super(CssElementTypes.CSS_DECLARATION_BLOCK, text);
  }

  /**
   * Being its own node and its own PSI element, it returns itself for both views.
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
  public CssDeclaration[] getDeclarations() {
    final List<CssDeclaration> result = new ArrayList<CssDeclaration>();
    // Only direct children count, so declarations nested deeper are not listed.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof CssDeclaration) result.add((CssDeclaration)child);
    }
    return result.toArray(new CssDeclaration[result.size()]);
  }

  public CssDeclaration addDeclaration(@NotNull String name, @NotNull String value, boolean important) {
    // "!important" is appended to the value text before the factory parses it, so "red" with
    // important becomes "red !important".
    final CssDeclaration declaration = CssElementFactory.getInstance(getProject()).createProperty(name, value + (important ? " !important" : ""));
    final PsiElement rBrace = getLastChild();
    // Inserted before a closing "}" when the block ends with one, otherwise appended at the end.
    final PsiElement added = rBrace != null && "}".equals(rBrace.getText()) ? addBefore(declaration, rBrace) : add(declaration);
    final PsiElement semicolonAt = CssElementFactory.getInstance(getProject()).createToken(";");
    // The new ";" goes right after the declaration, so "}" stays the last child for the next
    // insertion.
    addAfter(semicolonAt, added);
    return (CssDeclaration)added;
  }

  public CssDeclaration addDeclaration(@NotNull String name, @NotNull String value, @Nullable CssDeclaration anchor) {
    // Without an anchor it falls back to appending, and the declaration is never important.
    if (anchor == null) return addDeclaration(name, value, false);
    final CssDeclaration declaration = CssElementFactory.getInstance(getProject()).createProperty(name, value);
    final PsiElement next = anchor.getNextSibling();
    // Skips past the anchor's own ";" so the new declaration does not come between the anchor and
    // its semicolon.
    final PsiElement after = next != null && ";".equals(next.getText()) ? next : anchor;
    final PsiElement added = addAfter(declaration, after);
    addAfter(CssElementFactory.getInstance(getProject()).createToken(";"), added);
    return (CssDeclaration)added;
  }

  public void removeDeclaration(@NotNull CssDeclaration declaration) {
    final PsiElement next = declaration.getNextSibling();
    // The trailing ";" is deleted first, while it can still be found as the declaration's next
    // sibling.
    if (next != null && ";".equals(next.getText())) {
      next.delete();
    }
    declaration.delete();
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssBlock(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  public String toString() {
    return "CssBlock";
  }
}
