package org.jetbrains.plugins.ruby.ruby.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.lang.ASTNode;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/** Helpers over the Ruby PSI tree. */
public class RubyPsiUtil {
  /** The level a file was set to (LanguageLevel.KEY on the file), else the default level. */
  public static LanguageLevel getLanguageLevel(final PsiElement element) {
    final PsiFile file = element == null ? null : element.getContainingFile();
    final LanguageLevel level = file == null ? null : file.getUserData(LanguageLevel.KEY);
    return level != null ? level : LanguageLevel.DEFAULT;
  }

  /** The statement holding the element: its ancestor (or itself) that is a child of a compound statement. */
  public static RPsiElement getStatement(final PsiElement element) {
    PsiElement current = element;
    while (current != null && !(current instanceof PsiFile)) {
      final PsiElement parent = current.getParent();
      final ASTNode parentNode = parent == null ? null : parent.getNode();
      if (parentNode != null && parentNode.getElementType() == RubyElementTypes.COMPOUND_STATEMENT) {
        return current instanceof RPsiElement ? (RPsiElement)current : null;
      }
      current = parent;
    }
    return null;
  }

  /**
   * True when the element is assigned here: it is the left side of an assignment, or one of the
   * left sides of a multiple assignment (`a, b = 1, 2`).
   */
  public static boolean isDeclaration(final PsiElement element) {
    if (element == null) return false;
    final PsiElement parent = element.getParent();
    if (parent instanceof RAssignmentExpression) {
      return ((RAssignmentExpression) parent).getObject() == element;
    }
    final ASTNode parentNode = parent == null ? null : parent.getNode();
    return parentNode != null && parentNode.getElementType() == RubyElementTypes.MLHS;
  }

  /** True when first starts before second in the same file. */
  public static boolean isBefore(final PsiElement first, final PsiElement second) {
    return first.getTextRange().getStartOffset() < second.getTextRange().getStartOffset();
  }

  /** The expression covering the element: itself or its nearest expression ancestor in the file. */
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression getCoveringExpression(final PsiElement element) {
    PsiElement current = element;
    while (current != null && !(current instanceof PsiFile)) {
      if (current instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression) {
        return (org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression)current;
      }
      current = current.getParent();
    }
    return null;
  }

  /**
   * Where names at the element are looked up: inside a code fragment (an expression typed in a
   * dialog) that is the fragment's context element, elsewhere the element itself.
   */
  public static RPsiElement getRealContext(final RPsiElement element) {
    final PsiFile file = element.getContainingFile();
    if (file instanceof RubyExpressionCodeFragment) {
      final PsiElement context = file.getContext();
      if (context instanceof RPsiElement) {
        return (RPsiElement)context;
      }
    }
    return element;
  }

  public static <R> R getContainingRModule(PsiNamedElement p0) { return null; }
  public static RMethod getMethodWithPossibleZeroArgsByName(PsiNamedElement p0, String p1) { return null; }
  public static <R> R getContainingRClass(RCall p0) { return null; }
  public static <R> R getElementText(Object p0) { return null; }
  public static RPsiElement getCoveringRPsiElement(PsiElement p0) { return null; }
  /** The items that are not null, in their order. */
  public static <T> List<T> collectNotNull(final java.util.Collection<? extends T> items) {
    final List<T> result = new java.util.ArrayList<T>();
    for (T item : items) {
      if (item != null) result.add(item);
    }
    return result;
  }

  /**
   * True when element is the command of a call (`foo(1)`, `foo 1`), so it names a method and is
   * not a variable access.
   */
  public static boolean isExplicitCall(final RPsiElement element) {
    final PsiElement parent = element.getParent();
    return parent instanceof RCall && ((RCall)parent).getPsiCommand() == element;
  }
}
