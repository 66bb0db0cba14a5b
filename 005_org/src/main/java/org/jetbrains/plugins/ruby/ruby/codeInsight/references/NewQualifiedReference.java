/*
 * Resolves a qualified reference by first looking for an initialize instance method in the
 * hierarchy of the receiver's type, and otherwise falls back to RQualifiedReference's own
 * resolution. handleElementRename does nothing and returns null, so a rename leaves this
 * reference's text as it is.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RSymbolTypeImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

public class NewQualifiedReference extends RQualifiedReference {

  public NewQualifiedReference(@NotNull RPsiElement refObject, @Nullable RPsiElement refSource, @NotNull PsiElement refValue) {
    super(refObject, refSource, refValue);
  }

  @NotNull
  public SymbolResolveResult resolveToSymbol() {
    ProgressManager.checkCanceled();

    // A receiver that is not an expression gets REmptyType. That type is not an RSymbolTypeImpl,
    // so such receivers go straight to the fallback.
    final RType type = myRefObject instanceof RExpression ? ((RExpression)myRefObject).getType() : REmptyType.INSTANCE;
    SymbolResolveResult symbolResolveResult;
    
    Symbol symbol;
    // Only symbol-backed types are searched, through the whole hierarchy, so an inherited
    // initialize counts. For class B < A with initialize defined only in A, this resolves to A's
    // initialize.
    if (type instanceof RSymbolTypeImpl && 
        (symbol = SymbolUtil.findSymbolInHierarchy(((RSymbolTypeImpl)type).getSymbol(), 
            "initialize", Type.INSTANCE_METHOD.asSet(), Context.INSTANCE_PRIVATE, null)) != null) {
      symbolResolveResult = SymbolResolveResult.create(symbol);
    } else {
      // Used when there is no symbol type, or when no initialize exists anywhere in the hierarchy.
      symbolResolveResult = super.resolveToSymbol();
    }

    if (symbolResolveResult != null) return symbolResolveResult;
    throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/codeInsight/references/NewQualifiedReference.resolveToSymbol must not return null");

  }

  @Override
  public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
    return null;
  }
}
