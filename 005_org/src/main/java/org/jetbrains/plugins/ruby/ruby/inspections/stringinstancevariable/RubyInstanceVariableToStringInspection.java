/*
 * Reports string-interpolation substitutions whose only child is an instance variable and that
 * have no compound statement, and offers a fix that rewrites them. The visitor registers the
 * substitution element itself, and the fix reads that element back from the problem descriptor. So
 * the fix depends on the same shape the visitor checked: no compound statement, with the instance
 * variable as its first child.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.stringinstancevariable;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RExpressionSubstitution;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;

public class RubyInstanceVariableToStringInspection extends RubyInspection{

  public static final String SHORT_NAME = "RubyInstanceVariableToStringInspection";

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.instance.variable.to.string");
  }

  @Override
  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }


  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return new RubyInstanceVariableToStringVisitor(holder);
  }

  private static class RubyInstanceVariableToStringVisitor extends RubyInspectionVisitor {
    public RubyInstanceVariableToStringVisitor(ProblemsHolder holder) {
      super(holder);
    }

    @Override
    public void visitRExpressionSubstitution(RExpressionSubstitution e) {
      // Substitutions that carry a compound statement are never reported; only the bare form with
      // a single instance-variable child is.
      if (e.getCompoundStatement() != null)
        return;
      final PsiElement[] children = e.getChildren();
      if (children.length == 1) {
        if (children[0] instanceof RInstanceVariable)
          registerProblem(e, RBundle.message("inspection.instance.variable.to.string"),
              new RubyInstanceVariableToStringFix());
      }
    }
  }

  private static class RubyInstanceVariableToStringFix extends RubyFix {
    @Override
    protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
      final PsiElement psiElement = descriptor.getPsiElement();
      // Repeats the visitor's guard so that the child read below is the instance variable the
      // visitor saw.
      if (((RExpressionSubstitution) psiElement).getCompoundStatement() != null)
        return;
      // The cast relies on the visitor's instanceof check; a different first child would throw
      // ClassCastException here.
      final RInstanceVariable instVar = (RInstanceVariable) psiElement.getChildren()[0];
      // For an instance variable whose text is @name, this parses "#{@name}" (with the quotes) in
      // the context of the old element and takes the children of the result.
      final PsiElement[] newExpressions = RubyElementFactory.createElementFromText(psiElement,
          "\"#{" + instVar.getText() + "}\"").getChildren();
      // Only a parse yielding exactly one child is used; any other count leaves the code
      // untouched.
      if (newExpressions.length == 1)
        psiElement.replace(newExpressions[0]);
    }

    @NotNull
    public String getName() {
      return RBundle.message("inspection.instance.variable.to.string.fix");
    }
  }
}
