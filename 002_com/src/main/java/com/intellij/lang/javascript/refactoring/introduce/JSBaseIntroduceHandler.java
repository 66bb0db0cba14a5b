// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.introduce;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.refactoring.introduceVariable.InplaceSettings;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.introduce.inplace.OccurrencesChooser;
import com.intellij.util.IncorrectOperationException;

/** Written from its callers in this project: only the members that they use. */
public class JSBaseIntroduceHandler<T0, T1, T2> {
  public Object settings;
  protected String getRefactoringName() { return null; }
  protected String getCannotIntroduceMessagePropertyKey() { return null; }
  protected String getCannotIntroduceVoidExpressionTypeMessagePropertyKey() { return null; }
  protected T0 findIntroducedScope(JSExpression p0, DataContext p1) { return null; }
  protected Pair<JSExpression, TextRange> findIntroducedExpression(PsiFile p0, int p1, int p2, Editor p3, DataContext p4) { return null; }
  protected JSBaseInplaceIntroducer<T1> createInplaceIntroducer(Object p0, T0 p1, Editor p2, Project p3, JSExpression[] p4) { return null; }
  protected InplaceSettings<T1> getInplaceSettings(Pair<JSExpression, TextRange> p0, JSExpression[] p1, PsiElement p2, OccurrencesChooser.ReplaceChoice p3) { return null; }
  protected void doPreprocess(Project p0, T1 p1) { }
  protected boolean visitInnerFunctions() { return false; }
  protected T2 createDialog(Project p0, JSExpression p1, JSExpression[] p2, PsiElement p3) { return null; }
  protected JSExpression getReplacementExpression(Pair<JSExpression, TextRange> p0) { return null; }
  protected T0 findAnchor(Object p0, boolean p1) { return null; }
  protected T0 addStatementBefore(T0 p0, JSVarStatement p1) throws IncorrectOperationException { return null; }
  protected void doPostprocess(JSVarStatement p0, T1 p1, boolean p2) { }
  public static <R> R calcDependsOnContext(JSExpression p0, boolean p1, boolean p2) { return null; }
  public void fixFormat(Project p0, PsiElement p1) { }
  public static <R> R findExpressionOccurrences(JSElement p0, Pair p1, boolean p2) { return null; }
  public static class BaseIntroduceContext<T> {
  }
  public static class JSIntroduceParameterDialog {
  }
  public static class Replacer {
  }
  /** The expression inside any parentheses around it. */
  public static JSExpression unparenthesize(JSExpression expression) {
    while (expression instanceof com.intellij.lang.javascript.psi.JSParenthesizedExpression) {
      expression = ((com.intellij.lang.javascript.psi.JSParenthesizedExpression)expression).getInnerExpression();
    }
    return expression;
  }
}
