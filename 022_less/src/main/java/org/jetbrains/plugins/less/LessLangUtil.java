/*
 * Decides which LESS declarations a use can see and which one wins among several matches. Scope is
 * the nearest enclosing ruleset or mixin, with mixin arguments scoped to their mixin. A
 * declaration without a scope is visible from anywhere. filterOverridedResults ranks candidates by
 * how deeply their scopes nest, then by whether they are in the use's file, then by position.
 * isVisibleDeclaration compares tree ancestry when the two elements share a file. It compares text
 * offsets when the context is in a completion copy.
 */
package org.jetbrains.plugins.less;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssRuleset;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.impl.LESSArgumentList;

/**
 * Scoping of LESS declarations: a variable or import declared in a ruleset or mixin is seen only
 * inside it (a mixin argument inside its mixin); one at the top of a file is seen everywhere.
 */
public class LessLangUtil {

  private LessLangUtil() {
  }

  /**
   * Whether a declaration (variable declaration or import) is seen from the context element. The
   * context may sit in a completion copy of the declaration's file; offsets before the caret are
   * the same there.
   */
  public static boolean isVisibleDeclaration(@NotNull PsiElement declaration, @NotNull PsiElement context) {
    // A top-level declaration has no scope. It is visible from every context, including other
    // files.
    final PsiElement scope = getScope(declaration);
    if (scope == null) {
      return true;
    }
    final PsiFile contextFile = context.getContainingFile();
    final PsiFile declarationFile = declaration.getContainingFile();
    if (contextFile == declarationFile) {
      // In the same file, visibility means the scope encloses the context in the tree. The context
      // being the scope itself also counts.
      return isAncestor(scope, context);
    }
    // Different files are only comparable when both map to the same original, that is, a
    // completion copy of the declaration's file.
    if (contextFile == null || declarationFile == null || contextFile.getOriginalFile() != declarationFile.getOriginalFile()) {
      return false;
    }
    // The copy's tree holds different objects, so containment is tested by offset. This holds
    // because text before the caret is identical in both files.
    return scope.getTextRange().contains(context.getTextRange().getStartOffset());
  }

  /**
   * Of several declarations a use resolves to, the one that wins: the one in the innermost scope,
   * then the one in the use's own file, then the last one there. Null when no single one wins.
   */
  @Nullable
  public static ResolveResult filterOverridedResults(@NotNull Collection<ResolveResult> results, @NotNull PsiElement context) {
    final PsiFile contextFile = context.getContainingFile();
    ResolveResult best = null;
    int bestRank = -1;
    boolean tie = false;
    for (ResolveResult result : results) {
      final PsiElement element = result.getElement();
      if (element == null) {
        continue;
      }
      // depth counts the nested scopes above the element: 0 at top level, 1 inside one ruleset, 2
      // inside a mixin inside a ruleset.
      int depth = 0;
      for (PsiElement scope = getScope(element); scope != null; scope = getScope(scope)) {
        depth++;
      }
      final boolean local = contextFile != null && element.getContainingFile() == contextFile;
      // Nesting outweighs locality. A top-level declaration in another file ranks 0 and one at the
      // top of the use's file ranks 1. One inside a ruleset elsewhere ranks 2, and inside a
      // ruleset in the use's file it ranks 3. A single higher rank clears any earlier tie.
      final int rank = depth * 2 + (local ? 1 : 0);
      if (best == null || rank > bestRank) {
        best = result;
        bestRank = rank;
        tie = false;
      }
      else if (rank == bestRank) {
        final PsiElement bestElement = best.getElement();
        // Equal rank is settled only when both candidates are in the use's own file, by taking the
        // one that starts later. Equal rank across files, such as two top-level declarations in
        // different imported files, is a tie and gives null unless a higher rank comes later.
        if (local && bestElement != null && bestElement.getContainingFile() == element.getContainingFile()) {
          // the later declaration overrides the earlier one
          if (element.getTextRange().getStartOffset() > bestElement.getTextRange().getStartOffset()) {
            best = result;
          }
        }
        else {
          tie = true;
        }
      }
    }
    return tie ? null : best;
  }

  /**
   * The ruleset or mixin a declaration is local to, or null at the top level.
   */
  @Nullable
  private static PsiElement getScope(@NotNull PsiElement declaration) {
    // The walk starts at the parent, so a ruleset or mixin is never its own scope. Calling this
    // again on a result climbs to the next enclosing scope. The walk ends at the file, which
    // returns null.
    for (PsiElement element = declaration.getParent(); element != null && !(element instanceof PsiFile); element = element.getParent()) {
      // An argument list directly inside a mixin gives that mixin as the scope of the arguments
      // declared in it.
      if (element instanceof LESSArgumentList) {
        final PsiElement mixin = element.getParent();
        if (mixin instanceof LESSMixin) {
          return mixin;
        }
      }
      if (element instanceof CssRuleset || element instanceof LESSMixin) {
        return element;
      }
    }
    return null;
  }

  /**
   * This walks up from the element itself, so an element counts as its own ancestor.
   */
  private static boolean isAncestor(@NotNull PsiElement ancestor, @NotNull PsiElement element) {
    for (PsiElement e = element; e != null; e = e.getParent()) {
      if (e == ancestor) return true;
    }
    return false;
  }
}
