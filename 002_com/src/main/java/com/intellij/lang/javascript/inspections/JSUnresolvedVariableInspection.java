package com.intellij.lang.javascript.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.ex.UnfairLocalInspectionTool;
import com.intellij.codeInspection.ui.SingleCheckboxOptionsPanel;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSElementVisitor;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/**
 * As an unfair tool it is kept out of batch runs; this visitor reports nothing itself.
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
  protected JSElementVisitor createVisitor(ProblemsHolder holder, LocalInspectionToolSession s) {
    return new JSElementVisitor();
  }
}
