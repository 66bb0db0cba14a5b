/*
 * Resolves a string or symbol argument to a method-like symbol visible from the element's scope,
 * and lists such methods for completion. Both resolve and getVariants start from
 * SymbolUtil.getScopeContext of the element and use an immutable INSTANCE_PRIVATE context with the
 * METHODS_LIKE types. The method name text is captured once, at construction.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.HashMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.presentation.SymbolLookupUtil;

public class MethodReference extends StringOrSymbolReference implements PsiReference {
  private final String methodName;

  public MethodReference(@NotNull final RPsiElement element, @NotNull final PsiElement refValue) {
    super(element, refValue);
    // Captured once, so later edits to refValue do not change the name used for lookup.
    this.methodName = RubyPsiUtil.getElementText(refValue);
  }

  public PsiElement resolve() {
    Symbol parent = SymbolUtil.getScopeContext(getElement());
    // With no scope symbol there is nothing to search, and the reference stays unresolved.
    if (parent == null) {
      return null;
    }
    final Context context = Context.INSTANCE_PRIVATE.immutable();
    // The PSI element of the found symbol is the target.
    Symbol symbol = SymbolUtil.findSymbol(parent, methodName, Types.METHODS_LIKE, context, getElement());
    return symbol != null ? symbol.getPsiElement() : null;
  }

  @NotNull
  public String getCanonicalText() {
    return methodName;
  }

  @Nullable
  public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
    // A new name must pass isCID, or the rename is refused.
    if (!TextUtil.isCID(newElementName)) {
      throw new IncorrectOperationException(RBundle.message("rename.incorrect.name", newElementName));
    }
    return rename(myObject, newElementName);
  }

  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    return null;
  }

  public boolean isReferenceTo(PsiElement element) {
    return resolve() == element;
  }

  @NotNull
  public Object[] getVariants() {
    Symbol parent = SymbolUtil.getScopeContext(getElement());
    // With no scope, completion offers nothing instead of failing.
    if (parent == null) {
      return EMPTY_ARRAY;
    }
    final Context context = Context.INSTANCE_PRIVATE.immutable();
    List<Symbol> symbols = SymbolUtil.collectMembers(parent, context, Types.METHODS_LIKE.getFilter(), getElement());

    // Keyed by name, so symbols that share a name, such as a method and its override, leave one
    // item: the last one seen.
    final HashMap<String, LookupElement> infoMap = new HashMap<String, LookupElement>();
    for (final Symbol symbol : symbols) {
      final String methodName = symbol.getName();
      // Symbols without a name are skipped, and so are symbols for which no lookup item is built.
      if (methodName != null) {
        final LookupElement lookupElement = SymbolLookupUtil
            .createLookupItemBySymbol(symbol, null, null, methodName, true, false, false);
        if (lookupElement != null) {
          infoMap.put(methodName, lookupElement);
        }
      }
    }
    // Item order follows the HashMap, not the order in which members were collected.
    return ArrayUtil.toObjectArray(infoMap.values());
  }

  public boolean isSoft() {
    return true;
  }
}
