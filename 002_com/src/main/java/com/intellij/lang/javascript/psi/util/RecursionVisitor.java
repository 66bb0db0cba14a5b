/*
 * Walks a function's body to detect self-calls. A call counts when its callee name matches,
 * resolves to this same function, and is either unqualified or qualified by this. For getters and
 * setters, a plain property reference that is neither a callee nor a qualifier also counts, since
 * reading or writing the property runs the accessor. Once a match is found, every visit method
 * stops descending, and the answer is read from isRecursive.
 */
package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSRecursiveWalkingElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class RecursionVisitor extends JSRecursiveWalkingElementVisitor {
  /**
   * Set once and never reset, so one instance serves a single walk.
   */
  private boolean recursive = false;
  private final JSFunction function;
  private final String functionName;
  private final boolean accessMethod;

  public RecursionVisitor(final @NotNull JSFunction function) {
    this.function = function;
    functionName = function.getName();
    accessMethod = function.isGetProperty() || function.isSetProperty();
  }

  @Override
  public void visitElement(final @NotNull PsiElement element) {
    if (!recursive) super.visitElement(element);
  }

  @Override public void visitJSCallExpression(final @NotNull JSCallExpression jsCallExpression) {
    if (recursive) return;
    // Children are visited first, so calls nested in the arguments are checked before this call's
    // callee.
    super.visitJSCallExpression(jsCallExpression);

    final JSExpression methodExpression = jsCallExpression.getMethodExpression();
    if (!(methodExpression instanceof JSReferenceExpression)) return;

    processRefExpr((JSReferenceExpression)methodExpression);
  }

  private void processRefExpr(JSReferenceExpression methodExpression) {
    final String calledFunctionName = methodExpression.getReferencedName();

    if (calledFunctionName == null) return;
    // The cheap name comparison filters candidates before the costlier resolve.
    if (!calledFunctionName.equals(functionName)) return;

    final PsiElement referent = methodExpression.resolve();
    if (!function.equals(referent)) return;

    final JSExpression qualifier = methodExpression.getQualifier();
    // A call such as other.f() is not counted even when it resolves here; only bare and
    // this-qualified calls mark recursion.
    if (qualifier == null || qualifier instanceof JSThisExpression) {
      recursive = true;
    }
  }

  @Override
  public void visitJSReferenceExpression(JSReferenceExpression node) {
    if (recursive) return;
    super.visitJSReferenceExpression(node);
    if (!accessMethod) return;
    final PsiElement parent = node.getParent();
    // Callees are already handled by visitJSCallExpression, and a reference that is the qualifier
    // of another reference is not itself the accessed property.
    if (parent instanceof JSCallExpression || parent instanceof JSReferenceExpression) return;

    processRefExpr(node);
  }

  public boolean isRecursive() {
    return recursive;
  }
}
