/*
 * Tree node for a CSS url term that also serves as an injection host for another language's text.
 * The value is found by position among the children and is dropped when that spot holds a parse
 * error. Text edits are passed to whichever element manipulator is registered for this node.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.ElementManipulators;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssUri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CssUriImpl extends CssElementImpl implements CssUri, PsiLanguageInjectionHost {
  CssUriImpl() {
    super(CssElementTypes.CSS_URI);
  }

	@Nullable
  public String getValue() {
    final PsiElement valueElt = getValueElement();
    return valueElt != null ? valueElt.getText() : null;
  }

  @Nullable
  public PsiElement getValueElement() {
    PsiElement[] children = getChildren();
    // The value is taken as the third child; with two or fewer children there is none.
    PsiElement result = children.length > 2 ? children[2] : null;
    // Only one whitespace node is skipped: with children [a, b, whitespace, v] the result is v.
    if (result instanceof PsiWhiteSpace) {
      result = result.getNextSibling();
    }
    // A parse error in the value spot yields null, so getValue returns null as well.
    return result instanceof PsiErrorElement ? null : result;
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
		if (visitor instanceof CssElementVisitor) {
			((CssElementVisitor)visitor).visitCssUri(this);
		}
		else {
			visitor.visitElement(this);
		}
	}

  public boolean isValidHost() {
    return true;
  }

  public PsiLanguageInjectionHost updateText(@NotNull final String text) {
    // The registered manipulator rewrites the content and its result is cast back to an injection
    // host.
    return (PsiLanguageInjectionHost) ElementManipulators.getManipulator(this).handleContentChange(this, text);
  }

  @NotNull
  public LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
      return LiteralTextEscaper.createSimple(this);
  }
}
