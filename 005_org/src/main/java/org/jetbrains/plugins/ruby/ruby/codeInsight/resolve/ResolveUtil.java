/*
 * Gathers the shared steps of Ruby resolve: turning a reference into a symbol, checking what a
 * reference points at, choosing one element from several results, expanding a symbol into
 * per-declaration results, and the name-only fallback over the project indexes. Results built here
 * are SymbolResolveResults whose validity flag separates real matches from text matches.
 * resolvePsiMultiReference reads that flag, while isReferenceTo ignores it. resolveUsingPsi stands
 * apart and finds local variable declarations without symbols.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve;

import com.intellij.openapi.project.IndexNotReadyException;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.SymbolResolveResult;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyMethodNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/**
 * Resolving references to symbols.
 */
public class ResolveUtil {
  private ResolveUtil() {
  }

  @Nullable
  public static Symbol resolveToSymbolWithCaching(@Nullable final PsiReference reference) {
    // Uses the caching variant by default.
    return resolveToSymbolWithCaching(reference, true);
  }

  /**
   * The symbol the reference names: through its own symbol resolve for a Ruby reference, else the symbol of the
   * class, module or method it resolves to; null when it resolves to nothing or to something else. The
   * reference's own resolve caches its result (cache).
   */
  @Nullable
  public static Symbol resolveToSymbolWithCaching(@Nullable final PsiReference reference, final boolean cache) {
    if (reference == null) {
      return null;
    }
    if (reference instanceof RPsiPolyVariantReference) {
      // A Ruby reference is asked for its symbol directly; if it has none, the plain resolve below
      // is still tried.
      final Symbol symbol = ((RPsiPolyVariantReference) reference).resolveToSymbol().getSymbol();
      if (symbol != null) {
        return symbol;
      }
    }
    final PsiElement target = reference.resolve();
    // Only containers such as classes, modules and methods map back to a symbol; any other target
    // gives null.
    return target instanceof RContainer ? SymbolUtil.getSymbolByContainer((RContainer)target) : null;
  }

  /**
   * Whether reference names element: one of the elements it resolves to is element (or the same element).
   */
  public static boolean isReferenceTo(@NotNull final PsiReference reference, @Nullable final PsiElement element) {
    if (element == null) {
      return false;
    }
    if (reference instanceof PsiPolyVariantReference) {
      // Every result counts, valid or not, so a text-based match also makes the reference point at
      // that element.
      for (ResolveResult result : ((PsiPolyVariantReference) reference).multiResolve(false)) {
        if (areEquivalent(result.getElement(), element)) {
          return true;
        }
      }
      return false;
    }
    // A single-target reference is compared through its one resolve result.
    return areEquivalent(reference.resolve(), element);
  }

  private static boolean areEquivalent(@Nullable final PsiElement target, @NotNull final PsiElement element) {
    if (target == null) {
      return false;
    }
    // Identity is checked first. The manager's equivalence test then catches different objects
    // that stand for the same declaration, and equals is used when there is no manager.
    if (target == element) {
      return true;
    }
    final PsiManager manager = element.getManager();
    return manager != null ? manager.areElementsEquivalent(target, element) : target.equals(element);
  }

  /**
   * The element a Ruby reference resolves to: the first of its valid results (the first declaration found);
   * null when it resolves to nothing.
   */
  @Nullable
  public static PsiElement resolvePsiMultiReference(@NotNull final PsiPolyVariantReference reference) {
    PsiElement first = null;
    // The first valid element is returned at once, while elements of results that are not valid
    // are only kept as a fallback: [not valid A, valid B] gives B, and [not valid A, not valid C]
    // gives A.
    for (ResolveResult result : reference.multiResolve(false)) {
      final PsiElement element = result.getElement();
      if (element == null) {
        continue;
      }
      if (result.isValidResult()) {
        return element;
      }
      if (first == null) {
        first = element;
      }
    }
    return first;
  }

  /**
   * What the PSI alone tells a reference resolves to, with no symbols: the declarations of the local variable
   * (or parameter) a name stands for. Empty when the name is no local variable.
   */
  @NotNull
  public static Collection<ResolveResult> resolveUsingPsi(@NotNull final PsiReference reference) {
    final PsiElement element = reference.getElement();
    // Only a bare identifier can be a local variable; any other element has no PSI-only answer.
    if (!(element instanceof RIdentifier)) {
      return Collections.emptyList();
    }
    final RIdentifier identifier = (RIdentifier) element;
    final String name = identifier.getName();
    if (name == null) {
      return Collections.emptyList();
    }
    // Null when the identifier's name does not stand for a local variable.
    final Symbol variable = SymbolUtil.createLocalVariableSymbol(identifier, name);
    if (variable == null) {
      return Collections.emptyList();
    }
    final List<ResolveResult> results = new ArrayList<ResolveResult>();
    // Declarations are asked for as seen from the reference's element.
    for (PsiElement declaration : variable.getAllDeclarations(element)) {
      if (declaration != null) {
        results.add(new PsiElementResolveResult(declaration));
      }
    }
    return results;
  }

  /**
   * Adds a result for each declaration of symbol seen from invocationPoint (each reopening of a class, each def
   * of a method ...), all valid or all not.
   */
  public static void addVariants(@NotNull final List<SymbolResolveResult> list, @NotNull final Symbol symbol,
                                 final boolean valid, @Nullable final PsiElement invocationPoint) {
    final Collection<PsiElement> declarations = symbol.getAllDeclarations(invocationPoint);
    // A symbol with no declarations still gives one result, pointing at its own element, so a
    // found symbol never drops out of the results.
    if (declarations.isEmpty()) {
      list.add(SymbolResolveResult.create(symbol, symbol.getPsiElement(), valid));
      return;
    }
    for (PsiElement declaration : declarations) {
      if (declaration != null) {
        list.add(SymbolResolveResult.create(symbol, declaration, valid));
      }
    }
  }

  /**
   * The last resort of resolve: the methods, classes and modules of the project named name, whatever their scope.
   * They are not valid results (found by name only).
   */
  @NotNull
  public static Collection<SymbolResolveResult> getTextBasedResults(@NotNull final Project project,
                                                                    @NotNull final PsiElement element,
                                                                    @Nullable final String name) {
    // A null or empty name has no first character to test, so nothing is searched.
    if (name == null || name.length() == 0) {
      return Collections.emptyList();
    }
    final List<SymbolResolveResult> results = new ArrayList<SymbolResolveResult>();
    // allScope covers the project together with its libraries.
    final GlobalSearchScope scope = GlobalSearchScope.allScope(project);
    try {
      // The first character picks the index: Foo searches class and module names, while foo or
      // _foo searches method names.
      final Collection<? extends RContainer> containers = Character.isUpperCase(name.charAt(0))
                                                          ? RubyClassModuleNameIndex.find(project, name, scope)
                                                          : RubyMethodNameIndex.find(project, name, scope);
      for (RContainer container : containers) {
        // Invalid containers and the reference's own element are skipped, so a declaration is
        // never offered as its own target.
        if (container == null || !container.isValid() || container == element) {
          continue;
        }
        final Symbol symbol = SymbolUtil.getSymbolByContainer(container);
        // Marked not valid, so resolvePsiMultiReference prefers any real match over these.
        results.add(SymbolResolveResult.create(symbol, container, false));
      }
    }
    catch (IndexNotReadyException e) {
      // While the indexes are not ready the search cannot run, so the fallback finds nothing and
      // any results already gathered are dropped.
      return Collections.emptyList();
    }
    return results;
  }
}
