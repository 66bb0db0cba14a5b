package com.intellij.lang.javascript.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.ex.UnfairLocalInspectionTool;
import com.intellij.codeInspection.ui.SingleCheckboxOptionsPanel;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.psi.PsiElement;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Reports a reference that names no declaration of its scopes, the file or the predefined library; a qualified one
 * only where the qualifier's type is a predefined one, whose members are known. As an unfair tool it is kept out of
 * batch runs.
 */
public class JSUnresolvedVariableInspection extends JSInspection implements UnfairLocalInspectionTool {
  @Override
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.unresolved.variable.inspection.name");
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WEAK_WARNING;
  }

  /**
   * Read by name through the options panel, so the field must stay public and keep this exact
   * name.
   */
  public boolean myStrictlyCheckGlobalDefinitions;

  public JComponent createOptionsPanel() {
    return new SingleCheckboxOptionsPanel(JSBundle.message("javascript.strictly.check.global.vars"), this, "myStrictlyCheckGlobalDefinitions");
  }
  /**
   * Derived from the class name, so renaming the class changes the inspection's short name.
   */
  public static final String SHORT_NAME = calcShortNameFromClass(JSUnresolvedVariableInspection.class);

  @Override
  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession s) {
    return new JSElementVisitor() {
      @Override
      public void visitJSReferenceExpression(JSReferenceExpression reference) {
        PsiElement parent = reference.getParent();
        if (parent instanceof JSCallExpression && ((JSCallExpression)parent).getMethodExpression() == reference) return;
        if (isUnresolved(reference)) {
          holder.registerProblem(reference.getReferenceNameElement(),
                                 JSBundle.message(reference.getQualifier() == null ? "javascript.unresolved.variable.or.type.name.message"
                                                                                   : "javascript.unresolved.variable.name.message",
                                                  reference.getReferencedName()),
                                 ProblemHighlightType.LIKE_UNKNOWN_SYMBOL);
        }
      }
    };
  }

  /**
   * Whether the reference resolves to nothing where it should: not the target of an assignment (which declares), and,
   * when qualified, only where the qualifier's type is a predefined one. TypeScript's names (modules, interfaces, types)
   * are not resolved by the file's resolve, so its files are left out.
   */
  static boolean isUnresolved(JSReferenceExpression reference) {
    if (JSUtils.isTypeScript(reference) || reference.getReferencedName() == null || reference.getParent() instanceof JSDefinitionExpression || reference.resolve() != null) {
      return false;
    }
    JSExpression qualifier = reference.getQualifier();
    return qualifier == null || JSResolveUtil.isPredefinedType(reference, JSResolveUtil.getExpressionType(qualifier, reference.getContainingFile()));
  }
}
