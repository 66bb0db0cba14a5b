/*
 * Resolves a name written after a qualifier by asking the qualifier's type, which a subclass
 * supplies through getRefObjectType, for the member of that name that passes the resolve filter.
 * resolveToSymbol does that lookup. multiResolve expands the found symbol into one result per
 * declaration, or, when nothing is found and the type is unknown, falls back to a project-wide
 * search by name. resolve then picks one element from those results, and completion asks the same
 * type with a filter narrowed to methods after a dot. Equality and hashing rest on the name and
 * the element only.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.ReferenceCompletionUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RColonReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;

/**
 * A name looked up among the members of the type of a qualifier ({@code qualifier.name}, {@code Qualifier::Name}).
 * Subclasses tell the qualifier's type, the element and what completion offers.
 */
public abstract class RQualifiedReferenceBase implements RPsiPolyVariantReference {
  /** What a qualified name may name: classes, modules, constants and the methods and accessors. */
  public static final SymbolFilter NAME_FILTER = Types.MODULE_OR_CLASS_OR_CONSTANT.union(Types.METHODS_LIKE).getFilter();

  /**
   * Used here by the text-based fallback in multiResolve to search the project's name indexes.
   */
  protected final Project myProject;
  /** The qualifier's text; null when there is none written (e.g. {@code ::Name}). */
  protected final String myQualifier;
  /**
   * The name after the qualifier: the canonical text, the key of the member lookup and part of
   * equality.
   */
  protected final String myName;

  protected RQualifiedReferenceBase(@NotNull final Project project, @Nullable final String qualifier, @NotNull final String name) {
    myProject = project;
    myQualifier = qualifier;
    myName = name;
  }

  /** The type whose members the name is looked up in. */
  @NotNull
  public abstract RType getRefObjectType();

  /** What completion offers; methodsOnly after a '.', where constants cannot follow. */
  @NotNull
  protected SymbolFilter createCompletionFilter(final boolean methodsOnly) {
    return methodsOnly ? Types.METHODS_LIKE.getFilter() : NAME_FILTER;
  }

  /** What resolve accepts. */
  @NotNull
  protected SymbolFilter createResolveFilter() {
    return NAME_FILTER;
  }

  @Override
  public abstract PsiElement getElement();

  @Override
  public TextRange getRangeInElement() {
    final PsiElement element = getElement();
    // The reference covers the whole element, from 0 to its text length; with no element the range
    // is empty.
    return element == null ? TextRange.EMPTY_RANGE : new TextRange(0, element.getTextLength());
  }

  @NotNull
  @Override
  public String getCanonicalText() {
    return myName;
  }

  /** The member of the qualifier's type named like the reference; EMPTY_RESULT when there is none. */
  @NotNull
  @Override
  public SymbolResolveResult resolveToSymbol() {
    // Lets a cancelled read action stop here before the type lookup, which can be slow;
    // checkCanceled throws ProcessCanceledException rather than returning.
    ProgressManager.checkCanceled();
    final Symbol symbol = getRefObjectType().getMemberForName(myName, createResolveFilter(), getElement());
    // A missing member yields the shared EMPTY_RESULT, never null, so callers can call getSymbol
    // on it without a null check.
    return symbol != null ? SymbolResolveResult.create(symbol) : SymbolResolveResult.EMPTY_RESULT;
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(final boolean incompleteCode) {
    final List<SymbolResolveResult> variants = new ArrayList<SymbolResolveResult>();
    // resolveToSymbol runs once, and its validity is passed to every declaration result, so either
    // all of them are valid or none is.
    final SymbolResolveResult result = resolveToSymbol();
    final Symbol symbol = result.getSymbol();
    if (symbol != null) {
      ResolveUtil.addVariants(variants, symbol, result.isValidResult(), getElement());
    }
    // Only a qualifier of unknown type falls back to the names found in the project; Scope::Name to those in a Scope.
    else if (!getRefObjectType().isTyped() && getElement() != null) {
      // For a Scope::Name reference with a qualifier, path is the written chain with a leading
      // '::': qualifier A::B and name C give ::A::B::C, and a qualifier already starting with '::'
      // keeps its own. For a dot reference, or with no qualifier, path is null and every text
      // match is kept.
      final String path = getElement() instanceof RColonReference && myQualifier != null
                          ? (myQualifier.startsWith("::") ? "" : "::") + myQualifier + "::" + myName : null;
      for (SymbolResolveResult found : ResolveUtil.getTextBasedResults(myProject, getElement(), myName)) {
        final PsiElement container = found.getElement();
        // Only classes and modules have a qualified name here; a method match gets null and is
        // dropped whenever path is set.
        final String name = container instanceof RClass ? ((RClass) container).getQualifiedName()
                            : container instanceof RModule ? ((RModule) container).getQualifiedName() : null;
        // The '::' put before the candidate makes a match begin at a name boundary: with path
        // ::A::C, X::A::C is kept because ::X::A::C ends with it, but XA::C is not. Matches from
        // getTextBasedResults are all marked not valid.
        if (path == null || name != null && ("::" + name).endsWith(path)) variants.add(found);
      }
    }
    // Empty when neither the member lookup nor the fallback found anything.
    return variants.toArray(new ResolveResult[variants.size()]);
  }

  @Override
  public PsiElement resolve() {
    // Picks the first valid result, else the first text match, so a name found only by text still
    // leads somewhere.
    return ResolveUtil.resolvePsiMultiReference(this);
  }

  @Override
  public boolean isReferenceTo(final PsiElement element) {
    // True when any multiResolve result, valid or not, is element or equivalent to it.
    return ResolveUtil.isReferenceTo(this, element);
  }

  @Override
  public PsiElement bindToElement(@NotNull final PsiElement element) throws IncorrectOperationException {
    // Rebinding is not supported: every call throws, so an operation that binds this reference to
    // a new target fails with IncorrectOperationException.
    throw new IncorrectOperationException("Cannot bind " + myName + " to " + element);
  }

  @NotNull
  @Override
  public Object[] getVariants() {
    // After a dot only method-like members are offered; after '::' classes, modules and constants
    // are offered too.
    final boolean methodsOnly = getElement() instanceof RDotReference;
    return ArrayUtil.toObjectArray(
      ReferenceCompletionUtil.getLookupItemsByType(getRefObjectType(), createCompletionFilter(methodsOnly), null, methodsOnly, getElement()));
  }

  @Override
  public boolean isSoft() {
    // Soft, so the platform does not flag the reference as an error when nothing resolves.
    return true;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    // The getClass comparison keeps two different subclasses with the same name and element
    // unequal.
    if (o == null || getClass() != o.getClass()) return false;
    final RQualifiedReferenceBase that = (RQualifiedReferenceBase) o;
    final PsiElement element = getElement();
    return myName.equals(that.myName) && (element != null ? element.equals(that.getElement()) : that.getElement() == null);
  }

  @Override
  public int hashCode() {
    final PsiElement element = getElement();
    // Built from the same name and element as equals, so equal references hash alike.
    return 31 * myName.hashCode() + (element != null ? element.hashCode() : 0);
  }
}
