/*
 * Reports call expressions whose callee is a reference that
 * JSUnresolvedVariableInspection.isUnresolved considers unresolved. It highlights only the name
 * element, as an unknown symbol, with the referenced name in the message. Callees that are not
 * references, such as indexed accesses or call results, are not checked. The default level is a
 * weak warning, and the options panel exposes one checkbox.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.ex.UnfairLocalInspectionTool;
import com.intellij.codeInspection.ui.SingleCheckboxOptionsPanel;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

public class JSUnresolvedFunctionInspection extends JSInspection implements UnfairLocalInspectionTool {
  /**
   * The options panel binds its checkbox to this field by its name as a string. Renaming the field
   * requires changing that string too.
   */
  public boolean myStrictlyCheckGlobalDefinitions;

  /**
   * Derived from this class rather than written out literally.
   */
  public static final String SHORT_NAME = calcShortNameFromClass(JSUnresolvedFunctionInspection.class);

  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.unresolved.function.inspection.name");
  }

  @NotNull
  @Override
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WEAK_WARNING;
  }

  @Override
  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      @Override
      public void visitJSCallExpression(JSCallExpression call) {
        JSExpression method = call.getMethodExpression();
        if (method instanceof JSReferenceExpression && JSUnresolvedVariableInspection.isUnresolved((JSReferenceExpression)method)) {
          // For a.foo(), only foo is highlighted, and foo is the name shown in the message.
          holder.registerProblem(((JSReferenceExpression)method).getReferenceNameElement(),
                                 JSBundle.message("javascript.unresolved.function.name.message", ((JSReferenceExpression)method).getReferencedName()),
                                 ProblemHighlightType.LIKE_UNKNOWN_SYMBOL);
        }
      }
    };
  }

  public JComponent createOptionsPanel(){
    return new SingleCheckboxOptionsPanel(JSBundle.message("javascript.strictly.check.global.functions"), this,
                                          "myStrictlyCheckGlobalDefinitions");
  }
}
