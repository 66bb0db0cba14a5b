/*
 * Filters each text hit of a reference search for one target and hands matching references to a
 * consumer. Facts about the target are computed once in the constructor and reused for every hit.
 * shouldProcess first drops hits outside Ruby or under vendor. A symbol target is then matched by
 * text, and otherwise each reference on the element is checked with isReferenceTo.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search;

import com.intellij.openapi.util.Comparing;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.RequestResultProcessor;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.NewQualifiedReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.RSymbolImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.RSymbolNavigator;

public class RubyRequestResultProcessor extends RequestResultProcessor {

  private final PsiElement target;
  private final boolean symbolTarget;
  private final String symbolName;
  private final boolean rubyTarget;
  private final boolean targetUnderVendor;

  public RubyRequestResultProcessor(PsiElement target) {
    super(target);
    this.target = target;
    symbolTarget = this.target instanceof RSymbol;
    // Null unless the target is a symbol; it is read only on the symbolTarget path.
    symbolName = symbolTarget ? RubyPsiUtil.getElementText(this.target) : null;
    rubyTarget = this.target instanceof RPsiElement;
    targetUnderVendor = RailsUtil.isUnderVendor(this.target);
  }

  @Override
  public boolean processTextOccurrence(@NotNull PsiElement element, int offsetInElement, @NotNull Processor<PsiReference> consumer) {
    // Returning true skips this hit while letting the search continue; false would stop it.
    if (!shouldProcess(element)) {
      return true;
    }
    // if target element is a symbol
    if (symbolTarget) {
      final RSymbol symbol = RSymbolNavigator.getSymbolByObjectOrStringContent(element);
      // if element belongs to a symbol (or element is a symbol)
      if (symbol != null) {
        if (Comparing.equal(symbolName, RubyPsiUtil.getElementText(symbol))) {
          // A text match returns here, so the element's other references are not checked in the
          // loop below.
          return consumer.process(((RSymbolImpl)symbol).createSymbolReference());
        }
      }

    }

    for (PsiReference reference : element.getReferences()) {
      if (reference instanceof NewQualifiedReference) {
        continue;
      }
      if (reference != null && reference.isReferenceTo(target)) {
        // A false from the consumer stops the whole search, so it is passed straight up.
        if (!consumer.process(reference)) {
          return false;
        }
      }
    }
    return true;
  }

  protected boolean shouldProcess(PsiElement element) {
    if (!rubyTarget && !(element instanceof RPsiElement)) {
      return false;
    }
    // A hit under vendor counts only when the target is under vendor too, so a target outside
    // vendor ignores hits inside it.
    if (targetUnderVendor || !RailsUtil.isUnderVendor(element)) {
      return true;
    }
    return false;
  }
}
