/*
 * A completion item that carries a PSI element next to its display data, so the platform can map a
 * chosen item back to source. The two constructors differ only in whether an insert handler is
 * passed on.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.psi.PsiElement;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RubyPsiLookupElement extends RubyLookupElement {
  /**
   * Returned by getPsiElement. It is set once and declared non-null.
   */
  private final PsiElement psiElement;

  public RubyPsiLookupElement(@NotNull String lookupString, @Nullable String tailText, @Nullable String type, @NotNull PsiElement psiElement, boolean bold, @Nullable Icon icon, @NotNull InsertHandler<RubyLookupElement> insertHandler) {
    super(lookupString, tailText, type, bold, icon, null, insertHandler);
    this.psiElement = psiElement;
  }

  public RubyPsiLookupElement(@NotNull String lookupString, @Nullable String tailText, @Nullable String type, @NotNull PsiElement psiElement, boolean bold, @Nullable Icon icon) {
    super(lookupString, tailText, type, bold, icon, null);
    this.psiElement = psiElement;
  }

  @Override
  public void renderElement(LookupElementPresentation presentation) {
    // Rendering copies the item text, bold flag, tail text, type text and icon straight from
    // superclass fields. No other decoration is applied.
    presentation.setItemText(this.myLookupString);
    presentation.setItemTextBold(this.isBold);
    presentation.setTailText(this.myTailText);
    presentation.setTypeText(this.myTypeText);
    presentation.setIcon(this.myIcon);
  }

  @Override
  public PsiElement getPsiElement() {
    return this.psiElement;
  }
}
