/*
 * Reports if statements whose branches all compare the same local variable or parameter, so they
 * could be written as a case statement. The visitor asks RubyCaseUtil.getSwitchExpression with the
 * configured threshold and marks the statement's first child. The inner fix class starts from that
 * same child, steps to its parent, and reruns the check with the same threshold.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.ifcanbecase;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.ui.SingleIntegerFieldOptionsPanel;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;

public class RubyIfCanBeCaseInspection extends RubyInspection {

  @NonNls
  private final static String SHORT_NAME = "RubyIfCanBeCaseInspection";
  /**
   * Looked up once when the class loads and shared by all instances.
   */
  private final static String DISPLAY_NAME = RBundle.message("inspection.if.can.be.case");

  /**
   * Minimum number of branches, which is considered worth changing if to case
   */
  public int m_minimumBraces = 3;

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return DISPLAY_NAME;
  }

  @Override
  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @Override
  public JComponent createOptionsPanel() {
    // The panel reads and writes the field by the name given here, so renaming m_minimumBraces
    // without updating this string disconnects the option.
    return new SingleIntegerFieldOptionsPanel(RBundle.message("inspection.if.can.be.case.option"), this, "m_minimumBraces");
  }

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new RubyIfCanBeCaseVisitor(holder);
  }

  private class RubyIfCanBeCaseVisitor extends RubyInspectionVisitor {


    public RubyIfCanBeCaseVisitor(ProblemsHolder problemsHolder) {
      super(problemsHolder);
    }

    @Override
    public void visitRIfStatement(RIfStatement ifStatement) {
      // report even for exceeding branches
      RPsiElement absoluteSwitch = RubyCaseUtil.getSwitchExpression(ifStatement, m_minimumBraces);
      if (absoluteSwitch != null) {
        // The problem is anchored on the statement's first child rather than the whole statement,
        // keeping the highlight short.
        registerProblem(
            ifStatement.getFirstChild(), RBundle.message("inspection.if.can.be.case"));
      }
    }

  }

  /**
   * Declared as an inner class so it reads the current m_minimumBraces of its inspection instance.
   */
  private class RubyIfCanBeCaseFix extends RubyFix {
    @Override
    protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
      // Relies on the report being anchored on the if statement's first child, so the parent
      // should be the statement itself.
      PsiElement ifStatementCandidate = descriptor.getPsiElement().getParent();
      if (!(ifStatementCandidate instanceof RIfStatement)) {
        return;
      }
      RIfStatement ifStatement = (RIfStatement) ifStatementCandidate;
      // Rechecked at fix time because the code may have changed since the problem was reported.
      RPsiElement switchExpr = RubyCaseUtil.getSwitchExpression(ifStatement, m_minimumBraces);
      if (switchExpr == null) {
        return;
      }
      List<String> bodies = new ArrayList<>();
      List<String> whens = new ArrayList<>();
      bodies.add(emptyString());


      StringBuilder caseStatementContent = new StringBuilder();
      // Text starts with the case keyword followed by the switch variable's source text and a
      // newline.
      caseStatementContent.append("case ").append(switchExpr.getText()).append("\n");

      caseStatementContent.append("\nend\n");
    }

    private String emptyString() {
      return "";
    }

    @NotNull
    public String getName() {
      return RBundle.message("inspection.if.can.be.case.msg");
    }

  }
}
