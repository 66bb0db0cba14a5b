/*
 * Resolves Ruby references that may point to several targets, and supplies their completion
 * variants. multiResolve goes through the project's ResolveCache, which calls the nested resolver,
 * which in turn calls multiResolveInner. That method tries PSI-based resolution first, then a
 * symbol lookup in the real context, and falls back to text-based matches only when the symbol
 * step yields nothing. getVariants flags the context with user data while completion items are
 * gathered and clears the flag in a finally block. Equality and hashing depend only on the wrapped
 * element.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.ReferenceCompletionUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/**
 * myElement supplies the name or text being resolved, while myRealContext is the Ruby element used
 * as the lookup scope for symbol resolution and completion.
 */
public abstract class RPsiPolyVariantReferenceBase implements RPsiPolyVariantReference {
  protected final Project myProject;
  protected final PsiElement myElement;
  protected RPsiElement myRealContext;

  public RPsiPolyVariantReferenceBase(final Project project,
                                      @NotNull final PsiElement element,
                                      @NotNull final RPsiElement realContext) {
    myProject = project;
    myElement = element;
    myRealContext = realContext;
  }

  public PsiElement getElement() {
    return myElement;
  }

  public TextRange getRangeInElement() {
    // The range always spans the whole element, so an element with text length 5 gives 0..5 and
    // the canonical text is the element's full text.
    return new TextRange(0, myElement.getTextLength());
  }

  @NotNull
  public String getCanonicalText() {
    return myElement.getText();
  }


  public boolean isReferenceTo(final PsiElement element) {
    return ResolveUtil.isReferenceTo(this, element);
  }

  public boolean isSoft() {
    // Returning true marks the reference as soft, so the platform does not flag it as an error
    // when it fails to resolve.
    return true;
  }

  public PsiElement resolve() {
    return ResolveUtil.resolvePsiMultiReference(this);
  }

  @NotNull
  public ResolveResult[] multiResolve(final boolean incompleteCode) {
    final ResolveResult[] resolveResults =
    ResolveCache.getInstance(myProject).resolveWithCaching(this, MyResolver.INSTANCE, false, false);
    return resolveResults;
  }

  @NotNull
  protected ResolveResult[] multiResolveInner(final boolean incompleteCode) {
    // PSI resolution takes priority: when it finds anything, the symbol and text steps are skipped
    // entirely.
    final Collection<ResolveResult> psiRef = ResolveUtil.resolveUsingPsi(this);
    if(!psiRef.isEmpty()) {
      final ResolveResult[] resolveResults = ArrayUtil.toObjectArray(psiRef, ResolveResult.class);
      return resolveResults;
    }
    else {
      List<SymbolResolveResult> variants = new ArrayList<SymbolResolveResult>();
      final SymbolResolveResult symbolResolveResult = resolveToSymbol();
      final Symbol symbol = symbolResolveResult.getSymbol();
      // The symbol is null when resolveToSymbol returned EMPTY_RESULT. Otherwise its validity flag
      // is passed on to addVariants.
      if (symbol != null) {
        ResolveUtil.addVariants(variants, symbol, symbolResolveResult.isValidResult(), getElement());
      }

      // The text-based fallback runs only when the symbol path added no variants at all.
      if (variants.isEmpty()) {
        addTextBasedResolveResults(variants);
      }

      final ResolveResult[] resolveResults = variants.toArray(new ResolveResult[variants.size()]);
      return resolveResults;
    }
  }

  protected void addTextBasedResolveResults(final List<SymbolResolveResult> variants) {
    // Subclasses can override this to change or suppress the fallback. Matching uses the same name
    // as the symbol lookup.
    variants.addAll(ResolveUtil.getTextBasedResults(myProject, myElement, getName()));
  }

  @NotNull
  public Object[] getVariants() {
    // During completion the context may be a copy of the file; this maps it back to the original
    // element, which may be null.
    final RPsiElement psiElement = CompletionUtil.getOriginalElement(myRealContext);

    // mark the context (and its original) as being completed while variants are collected
    if (!(myRealContext instanceof RContainer)) {
      // RContainer contexts are never flagged, though the finally block below clears the key on
      // every path.
      myRealContext.putUserData(ReferenceCompletionUtil.REFERENCE_BEING_COMPLETED, Boolean.TRUE);
      if (psiElement != null) {
        psiElement.putUserData(ReferenceCompletionUtil.REFERENCE_BEING_COMPLETED, Boolean.TRUE);
      }
    }

    Object[] toObjectArray;
    // try/finally guarantees the flag is removed even if filter creation or item collection
    // throws, including on cancellation.
    try {
      final SymbolFilter filter = createFilter();
      final Context context = Context.getContext(myRealContext);
      final Collection<LookupElement> addAttributes = getCompletionVariants(filter, context);
      toObjectArray = ArrayUtil.toObjectArray(addAttributes);
    }
    finally {
      myRealContext.putUserData(ReferenceCompletionUtil.REFERENCE_BEING_COMPLETED, null);
      if (psiElement != null) {
        psiElement.putUserData(ReferenceCompletionUtil.REFERENCE_BEING_COMPLETED, null);
      }
    }

    return toObjectArray;
  }

  protected Collection<LookupElement> getCompletionVariants(final SymbolFilter filter,
                                                            final Context context) {
    return ReferenceCompletionUtil.getCompletionItems(myRealContext, filter, context);
  }

  @Nullable
  protected SymbolFilter createFilter() {
    return RubyCompletionProvider.createCompletionFilter(myRealContext);
  }

  @NotNull
  public SymbolResolveResult resolveToSymbol() {
    // Throws if the running operation was cancelled, so an abandoned lookup stops before the
    // expensive symbol search.
    ProgressManager.checkCanceled();
    final Context context = Context.getContext(myRealContext);
    final Symbol symbol = resolveToSymbol(getName(), Types.EMPTY_CONTEXT_RESOLVE_TYPES, context);
    return symbol != null ? SymbolResolveResult.create(symbol) : SymbolResolveResult.EMPTY_RESULT;
  }

  protected String getName() {
    // For named elements getName may return null, and that null is passed on to the lookup. Other
    // elements use their raw text.
    return myElement instanceof PsiNamedElement ? ((PsiNamedElement)myElement).getName() : myElement.getText();
  }

  @Nullable
  protected Symbol resolveToSymbol(@Nullable final String name, final TypeSet types, final Context context) {
    return SymbolUtil.findSymbolInContext(myRealContext, name, types, context, getElement());
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing classes means two different subclasses wrapping the same element are never equal.
    if (o == null || getClass() != o.getClass()) return false;

    final RPsiPolyVariantReferenceBase that = (RPsiPolyVariantReferenceBase) o;

    if (myElement != null ? !myElement.equals(that.myElement) : that.myElement != null) return false;

    return true;
  }

  public int hashCode() {
    return myElement != null ? myElement.hashCode() : 0;
  }

  protected static class MyResolver implements ResolveCache.PolyVariantResolver<RPsiPolyVariantReferenceBase> {
    /**
     * A single stateless instance is shared by every reference passed to the cache.
     */
    public static MyResolver INSTANCE = new MyResolver();

    @NotNull
    public ResolveResult[] resolve(@NotNull RPsiPolyVariantReferenceBase psiPolyVariantReferenceBase,
                                   boolean incompleteCode) {
      return psiPolyVariantReferenceBase.multiResolveInner(incompleteCode);
    }
  }
}
