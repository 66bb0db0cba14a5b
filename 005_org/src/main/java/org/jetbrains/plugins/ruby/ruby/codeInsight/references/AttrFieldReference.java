/*
 * Resolves a string or symbol argument of a call to attribute fields of a given field holder, and
 * lists those fields for completion, all through RAttrFieldUtil. The constructor fixes the element
 * text and a lookup context taken from the call's enclosing container. multiResolve passes these
 * to RAttrFieldUtil.resolve, and resolve and isReferenceTo are both built on multiResolve. A
 * rename is checked with TextUtil.isCID before it is applied.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.RAttrFieldUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class AttrFieldReference extends StringOrSymbolReference implements PsiPolyVariantReference {
  private final RFieldHolder fieldHolder;
  private final String text;
  private final Context context;

  public AttrFieldReference(@NotNull final RCall call, @NotNull final RPsiElement element, @NotNull final RFieldHolder fieldHolder) {
    super(call, element);
    this.fieldHolder = fieldHolder;
    this.text = RubyPsiUtil.getElementText(element);
    final RContainer container = call.getParentContainer();
    // A call inside a singleton method or an object class body looks up class-level fields
    // (CLASS_PRIVATE). Any other container uses INSTANCE_PRIVATE.
    context = container instanceof RSingletonMethod || container instanceof RObjectClass ? Context.CLASS_PRIVATE : Context.INSTANCE_PRIVATE;
  }

  public PsiElement resolve() {
    final ResolveResult[] results = multiResolve(false);
    // Only a unique target resolves: zero or several results give null, so an ambiguous name stays
    // unresolved.
    return results.length == 1 ? results[0].getElement() : null;
  }

  @NotNull
  public String getCanonicalText() {
    return text;
  }


  @Nullable
  public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
    // A name that fails isCID is refused with IncorrectOperationException before the PSI is
    // touched.
    if (!TextUtil.isCID(newElementName)) {
      throw new IncorrectOperationException(RBundle.message("rename.incorrect.name", newElementName));
    }
    return rename(myObject, newElementName);
  }

  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    return null;
  }

  public boolean isReferenceTo(PsiElement element) {
    // Compares by identity against the unique target, so with several candidates this is false for
    // each of them.
    return resolve() == element;
  }

  @NotNull
  public Object[] getVariants() {
    return RAttrFieldUtil.getVariants(fieldHolder, context);
  }

  public boolean isSoft() {
    // Soft, so a name that does not resolve is not reported as an error.
    return true;
  }

  @NotNull
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // Uses the text and context captured in the constructor, not the element's current text.
    return PsiElementResolveResult.createResults(RAttrFieldUtil.resolve(fieldHolder, text, context, getElement()));
  }
}
