/*
 * Shared PSI logic for Ruby fields, whose subclasses differ only in the text prefix they return.
 * The name comes from the stub when one is loaded, and otherwise from the source text with the
 * prefix removed. Renaming checks the new name and then rewrites the text with that prefix put
 * back. Type inference is cached through TypeInferenceContext and, when it has to be computed,
 * tries type-provider extensions, then the usage of a declaration, then the resolved symbol. The
 * enclosing holder is found lazily once and then kept.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.fields;

import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.NamedStub;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RFieldReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.TypedSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RubyTypeProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.UsageAnalyzer;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RStubBasedPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.presentation.RFieldPresentationUtil;

/**
 * Base implementation for fields (instance and class variables) in ruby
 */
public abstract class RFieldBase<T extends NamedStub> extends RStubBasedPsiElementBase<T> implements RField, RExpressionEx {
  /**
   * Lazily filled cache of the nearest enclosing RFieldHolder, and it stays null until getHolder
   * is first called.
   */
  private RFieldHolder holder;

  protected RFieldBase(ASTNode node) {
    super(node);
  }

  protected RFieldBase(T stub, IStubElementType nodeType) {
    super(stub, nodeType);
  }

  /**
   * @return PsiReference or null if absent
   */

  public PsiReference getReference() {
    // Without a real context there is nothing to resolve against, so no reference is created and
    // null is returned.
    final RPsiElement realContext = RubyPsiUtil.getRealContext(this);
    //noinspection ConstantConditions
    return realContext != null ? new RFieldReference(getProject(), this, realContext) : null;
  }

  @NotNull
  public RFieldHolder getHolder() {
    // The parent search runs only on the first call, and later calls return the same holder even
    // if the tree changes.
    if (holder == null) {
      holder = PsiTreeUtil.getParentOfType(this, RFieldHolder.class);
      // A field is expected to sit inside some holder, but this is checked only when assertions
      // are enabled, so otherwise a null can still be returned.
      assert holder != null;
    }
    return holder;
  }

  public String getName() {
    // Reading the name from a loaded stub avoids parsing the file.
    NamedStub stub = getStub();
    if (stub != null) return stub.getName();

    String prefix = getPrefix();
    String text = getText();
    // For text "@@count" with prefix "@@" this returns "count", and text that lacks the prefix is
    // returned whole.
    return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
  }

  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    // Renaming to the current name is rejected, and so is a name that fails the TextUtil.isCID
    // check.
    if (Comparing.equal(getName(), name)) throw new IncorrectOperationException(RBundle.message("rename.same.name"));
    if (!TextUtil.isCID(name)) throw new IncorrectOperationException(RBundle.message("rename.incorrect.name", name));

    // Only the bare name is passed in, and the subclass prefix is supplied here so the rewritten
    // text keeps the right sigil.
    return RubyPsiUtil.setElementName(this, name, getPrefix());
  }

  public Icon getIcon(int flags) {
    return RFieldPresentationUtil.getIconByRField(this);
  }

  /**
   * Get prefix, like @ or @@
   */

  public abstract String getPrefix();

  @NotNull
  public RType getType() {
    // Returns a cached type when the inference context has one, and otherwise falls through to
    // computeType.
    return TypeInferenceContext.getCachedOrComputeType(this);
  }

  @NotNull
  public RType computeType() {
    // Extension providers are asked in order, and the first non-null type wins; the cancellation
    // check lets a long chain be aborted.
    for (RubyTypeProvider provider : Extensions.getExtensions(RubyTypeProvider.EP_NAME)) {
      ProgressManager.checkCanceled();
      RType type = provider.createTypeByRExpression(this);
      if (type != null) return type;
    }

    // For a declaration, the type seen in its own usage is used, but only if it is typed.
    if (RubyPsiUtil.isDeclaration(this)) {
      final RType usageType = RTypeUtil.getUsageType(UsageAnalyzer.createUsageAccess(this));
      if (usageType != null && usageType.isTyped()) return usageType;
    }
    // Otherwise the reference is resolved to a symbol, using the resolve cache.
    final Symbol symbol = ResolveUtil.resolveToSymbolWithCaching(getReference());
    if (symbol != null) {
      if (symbol instanceof TypedSymbol) {
        // A typed symbol's type is returned as is, even when untyped, so the usage fallback below
        // is skipped for it.
        final RType type = ((TypedSymbol)symbol).getType(Context.getContext(this));
        return type;
      }

      final PsiElement psiElement = symbol.getPsiElement();
      // When the symbol points at another field, that field's usage type is used if it is typed.
      if (psiElement instanceof RField) {
        final RType usageType = RTypeUtil.getUsageType(UsageAnalyzer.createUsageAccess((RField)psiElement));
        if (usageType != null && usageType.isTyped()) return usageType;
      }
    }
    // Every other path ends with the empty type, so the result is never null.
    return REmptyType.INSTANCE;
  }

  public ItemPresentation getPresentation() {
    return RFieldPresentationUtil.getPresentation(this);
  }

  /**
   * The whole element is its own name identifier, because the name and its prefix form one token.
   */
  public PsiElement getNameIdentifier() {
    return this;
  }
}
