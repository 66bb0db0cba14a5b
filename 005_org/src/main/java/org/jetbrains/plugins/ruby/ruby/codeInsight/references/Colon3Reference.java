/*
 * Resolves a module, class or constant name against the root symbol of the file that contains the
 * referenced value, and offers completion from that same root. Both resolveToSymbol and
 * getVariants wrap the root in an RSymbolTypeImpl with CLASS_PRIVATE context and narrow its
 * members with one shared filter. checkName guards renames by refusing the current name and any
 * name that is not a valid identifier.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.psi.PsiElement;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.ReferenceCompletionUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.TopLevelSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RSymbolTypeImpl;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

public class Colon3Reference extends RQualifiedReference {
  /**
   * Shared by lookup and completion, so both see only modules, classes and constants.
   */
  private static final SymbolFilter filter = Types.MODULE_OR_CLASS_OR_CONSTANT.getFilter();

  public Colon3Reference(RPsiElement refObject, PsiElement refValue) {
    // No source qualifier is passed, because the lookup always starts from the file root.
    super(refObject, null, refValue);
  }

  @NotNull
  public SymbolResolveResult resolveToSymbol() {
    // Lets a cancelled operation stop before the symbol walk.
    ProgressManager.checkCanceled();
    final TopLevelSymbol root = SymbolUtil.getRootSymbol(RubyPsiUtil.getRFile(myRefValue));
    // Looks the value's raw text up on the root. For example, "Foo" matches the root member Foo
    // only if Foo passes the module, class or constant filter.
    final Symbol symbol = new RSymbolTypeImpl(root, Context.CLASS_PRIVATE).getMemberForName(getRefValue().getText(), filter, getElement());
    // A miss becomes EMPTY_RESULT rather than null.
    SymbolResolveResult symbolResolveResult = symbol != null ? SymbolResolveResult.create(symbol) : SymbolResolveResult.EMPTY_RESULT;
    if (symbolResolveResult != null) return symbolResolveResult;
    throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/codeInsight/references/Colon3Reference.resolveToSymbol must not return null");
  }

  protected void checkName(@NonNls @NotNull String name) throws IncorrectOperationException {
    if (name == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/references/Colon3Reference.checkName must not be null");
    }
    // Renaming to the current name is refused.
    if (Comparing.equal(myName, name)) {
      throw new IncorrectOperationException((RBundle.message("rename.same.name")));
    }
    // A name is accepted if it passes either isCID or isFID; any other name fails.
    if (!TextUtil.isCID(name) && !TextUtil.isFID(name)) {
      throw new IncorrectOperationException((RBundle.message("rename.incorrect.name", name)));
    }
  }

  @NotNull
  public Object[] getVariants() {
    // Marks the value as being completed while lookup items are built. The finally block clears
    // the mark even if building the items throws.
    myRefValue.putUserData(ReferenceCompletionUtil.REFERENCE_BEING_COMPLETED, Boolean.TRUE);
    try {
      final TopLevelSymbol root = SymbolUtil.getRootSymbol(RubyPsiUtil.getRFile(myRefValue));
      Object[] fixed = ArrayUtil.toObjectArray(ReferenceCompletionUtil.getLookupItemsByType(new RSymbolTypeImpl(root, Context.CLASS_PRIVATE),
          filter, null, true, getElement()));
      if (fixed != null) return fixed;
    }
    finally {
      myRefValue.putUserData(ReferenceCompletionUtil.REFERENCE_BEING_COMPLETED, null);
    }
    throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/codeInsight/references/Colon3Reference.getVariants must not return null");
  }
}
