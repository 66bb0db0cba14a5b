/*
 * Makes a straight pass over a scope's same-named local variable identifiers in document order. It
 * finds which reads a write reaches, and which write reaches a given point.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/**
 * Definitions and uses of a local variable within its scope, in straight-line order: a write is
 * seen by the reads after it up to the next write of the variable. Branches are not told apart,
 * so a read after an if/else sees the textually last write before it.
 */
public class RubyDefUseUtil {
  private RubyDefUseUtil() {
  }

  /** The reads of the variable that the write at def (its target identifier) reaches. */
  @NotNull
  public static RPsiElement[] getPostRefs(@NotNull final ScopeHolder scope, @NotNull final RIdentifier local,
                                          @NotNull final RPsiElement def) {
    final List<RPsiElement> refs = new ArrayList<RPsiElement>();
    boolean afterDef = false;
    // When def is its parent's first child, the parent is taken as the assignment. Reads on its
    // right side, as in x = x + 1, are then skipped because they see the earlier value.
    final PsiElement assignment = def.getParent() != null && def.getParent().getFirstChild() == def ? def.getParent() : null;
    for (RIdentifier identifier : collectOccurrences(scope, local.getName())) {
      // Reaching def, or an identifier inside it, starts collection from the occurrences that
      // follow.
      if (identifier == def || isInside(identifier, def)) {
        afterDef = true;
        continue;
      }
      if (!afterDef || (assignment != null && isInside(identifier, assignment))) {
        continue;
      }
      // The next occurrence that RubyPsiUtil.isDeclaration reports ends the reach. For x = 1; y =
      // x; x = 2; z = x, with def the first x, only the x in y = x is returned.
      if (RubyPsiUtil.isDeclaration(identifier)) {
        break;
      }
      refs.add(identifier);
    }
    return refs.toArray(new RPsiElement[refs.size()]);
  }

  /** The writes of the variable that reach the element: the last one before it (none when there is none). */
  @NotNull
  public static RPsiElement[] getLatestDefs(@NotNull final ScopeHolder scope, @NotNull final RIdentifier local,
                                            @NotNull final PsiElement element) {
    RIdentifier latest = null;
    // Occurrences come in document order, so the scan stops at the first one starting at or after
    // element. A write at element itself is therefore not counted.
    final int offset = element.getTextRange().getStartOffset();
    for (RIdentifier identifier : collectOccurrences(scope, local.getName())) {
      if (identifier.getTextRange().getStartOffset() >= offset) {
        break;
      }
      if (RubyPsiUtil.isDeclaration(identifier)) {
        latest = identifier;
      }
    }
    return latest == null ? new RPsiElement[0] : new RPsiElement[]{latest};
  }

  private static boolean isInside(final PsiElement element, final PsiElement ancestor) {
    for (PsiElement current = element; current != null; current = current.getParent()) {
      if (current == ancestor) return true;
    }
    return false;
  }

  /** The local variable identifiers of that name in the scope, in document order. */
  private static List<RIdentifier> collectOccurrences(final PsiElement scope, final String name) {
    final List<RIdentifier> result = new ArrayList<RIdentifier>();
    collect(scope, name, result);
    return result;
  }

  private static void collect(final PsiElement element, final String name, final List<RIdentifier> result) {
    // A null name matches nothing, which leaves both results empty.
    if (element instanceof RIdentifier && ((RIdentifier)element).isLocalVariable() && name != null
        && name.equals(((RIdentifier)element).getName())) {
      result.add((RIdentifier)element);
    }
    // The element is visited before its children, and children left to right. This pre-order walk
    // is what gives document order.
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      collect(child, name, result);
    }
  }
}
