/*
 * Soft, name-based reference from a symbol or an assoc key. The constructor fixes the text range
 * and canonical name once. isReferenceTo compares that name with symbols, assoc keys and named
 * elements, and rename delegates to the element's setName. Completion combines the superclass's
 * lookup elements with every distinct symbol and assoc key text in the containing file that passes
 * TextUtil.isCID.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReferenceBase;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RIdentifierImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.RAssocKey;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

public class RSymbolOrAssocKeyReference extends RPsiPolyVariantReferenceBase {
  private final TextRange rangeInElement;
  private final String canonicalText;

  public RSymbolOrAssocKeyReference(final RPsiElement element) {
    super(element.getProject(), element, element);
    // Any other element kind violates the assertion. With assertions disabled, such an element
    // would fall into the assoc-key branch.
    assert myElement instanceof RSymbol || myElement instanceof RAssocKey : "Symbol or assoc key expected!";

    if (myElement instanceof RSymbol) {
      // skip the leading ':'
      rangeInElement = new TextRange(1, element.getTextLength());
      canonicalText = ((RSymbol)myElement).getValue();
    } else {
       // Assoc keys use their whole text as both the range and the canonical name.
       rangeInElement = new TextRange(0, element.getTextLength());
      canonicalText = myElement.getText();
    }
  }

  public TextRange getRangeInElement() {
    return rangeInElement;
  }

  @NotNull
  public String getCanonicalText() {
    return this.canonicalText;
  }

  @Nullable
  public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
    // The element is cast to PsiNamedElement, so renaming relies on the symbol or assoc key
    // implementing it. The returned element is whatever setName returns.
    final PsiElement result = ((PsiNamedElement)myElement).setName(newElementName);
    return result;
  }

  @Nullable
  public PsiElement bindToElement(@NotNull final PsiElement element) throws IncorrectOperationException {
    return null;
  }

  public boolean isReferenceTo(final PsiElement element) {
    // Comparison by name
    if (element instanceof RSymbol) {
      return canonicalText.equals(((RSymbol)element).getValue());
    } else if (element instanceof RAssocKey) {
      return canonicalText.equals(element.getText()); 
    } else if (RIdentifierImpl.isParameterOrLocalVariable(element)) {
      //hide local variable
      return false;
    } else if (element instanceof PsiNamedElement) {
      // Parameters and local variables are excluded just above, so a same-named local never
      // matches. Other named elements match on getName.
      return canonicalText.equals(((PsiNamedElement)element).getName());
    } else {
      return false;
    }
  }

  /**
   * Overrided to suggest all symbols in file as variants.
   */
  @NotNull
  public Object[] getVariants() {
    final ArrayList results = new ArrayList();
    final HashSet variants = new HashSet();
    // Only LookupElement variants from the superclass are kept, and their lookup strings seed the
    // set used to drop duplicates below.
    for (Object obj : super.getVariants()) {
      if (obj instanceof LookupElement) {
        results.add(obj);
        variants.add(((LookupElement)obj).getLookupString());
      }
    }

    myElement.getContainingFile().accept(new RubyRecursiveElementVisitor() {
      public void visitRSymbol(final RSymbol symbolContent) {
        // The element this reference belongs to is skipped so that it does not suggest itself.
        if (myElement == symbolContent) return;
        final String text = RubyPsiUtil.getElementText(symbolContent);
        if (TextUtil.isCID(text) && !variants.contains(text)) {
          // Plain strings are added next to the LookupElement objects, so the returned array mixes
          // both kinds.
          results.add(text);
          variants.add(text);
        }
      }

      public void visitRAssocKey(final RAssocKey assocKey) {
        if (myElement == assocKey) return;
        final String text = assocKey.getText();
        if (TextUtil.isCID(text) && !variants.contains(text)) {
          results.add(text);
          variants.add(text);
        }
      }
    });

    return ArrayUtil.toObjectArray(results);
  }

  public boolean isSoft() {
    // Because the reference is soft, an unresolved symbol is not reported as an error.
    return true;
  }

  protected String getName() {
    return canonicalText;
  }
}
