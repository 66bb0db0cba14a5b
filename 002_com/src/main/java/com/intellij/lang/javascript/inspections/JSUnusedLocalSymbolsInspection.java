/*
 * Visits each JavaScript variable that is not a parameter and lies inside a function. It searches
 * that function's whole subtree for an unqualified reference of the same name that is not the
 * target of a definition. If it finds none, it reports the variable at its name identifier, or at
 * the node when there is no identifier.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

/**
 * Reports local variables (declared inside a function) that the function never reads: no plain reference to the
 * name stands in it other than the declaration and assignments to it.
 */
public class JSUnusedLocalSymbolsInspection extends JSInspection {
  @NotNull
  @Override
  public String getDisplayName() {
    return "Unused local symbols";
  }

  @NotNull
  @Override
  public String getGroupDisplayName() {
    return "JavaScript";
  }

  @NotNull
  @Override
  public String[] getGroupPath() {
    return new String[]{"JavaScript", getGroupDisplayName()};
  }

  @Override
  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      @Override
      public void visitJSVariable(JSVariable node) {
        // Parameters are JSVariables too, and they are skipped here.
        if (node instanceof JSParameter) return;
        String name = node.getName();
        if (name == null) return;
        JSFunction function = PsiTreeUtil.getParentOfType(node, JSFunction.class);
        // Variables outside any function are never reported.
        if (function == null || isRead(function, node, name)) return;
        PsiElement identifier = node.getNameIdentifier();
        holder.registerProblem(identifier != null ? identifier : node, "Unused local variable '" + name + "'");
      }
    };
  }

  /** Whether a reference to name that is no assignment target stands in scope outside the declaration. */
  private static boolean isRead(PsiElement scope, JSVariable declaration, String name) {
    for (PsiElement child = scope.getFirstChild(); child != null; child = child.getNextSibling()) {
      // The declaration's subtree is skipped whole, so a reference in its own initializer, as in
      // var x = x + 1, does not count as a read.
      if (child == declaration) continue;
      if (child instanceof JSReferenceExpression) {
        JSReferenceExpression reference = (JSReferenceExpression)child;
        if (reference.getQualifier() == null && name.equals(reference.getReferencedName())
            && !(reference.getParent() instanceof JSDefinitionExpression)) {
          return true;
        }
      }
      if (isRead(child, declaration, name)) return true;
    }
    return false;
  }
}
