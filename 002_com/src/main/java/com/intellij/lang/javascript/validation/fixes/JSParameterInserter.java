/*
 * Inserts a new parameter into a JavaScript function's parameter list and rewrites call sites to
 * pass a value for it. build finds the enclosing function and picks the insertion point: just
 * after the last non-rest parameter, or after the opening parenthesis. doInsert must run before
 * fixCall, because it records the optional flag and initializer text that fixCall reads when
 * rebuilding each call.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;

public class JSParameterInserter {
  /**
   * Node the new parameter is added after: the last non-rest parameter, or the opening parenthesis
   * when there is none.
   */
  private final ASTNode anchorNode;
  private final JSParameterList parameterList;
  private final JSFunction fun;
  /**
   * Position the new parameter takes among the existing ones, from 0 up to the count of non-rest
   * parameters.
   */
  private final int myParameterIndex;
  /**
   * Statement terminator used when rebuilding calls; fetched lazily on the first call that is
   * actually rewritten.
   */
  private String mySemicolon;
  private boolean myOptionalParameter;
  private String myParameterInitializer;
  private Project myProject;
  private JSLanguageDialect myLanguageDialect;
  private boolean myHasRestParameterAfter;
  private boolean myHasOptionalParameterBefore;

  private JSParameterInserter(final ASTNode anchorNode, final JSParameterList parameterList, final JSFunction fun, final int parameterIndex,
                              final boolean hasRestParameterAfter,
                              final boolean hasOptionalParameterBefore) {
    this.anchorNode = anchorNode;
    this.parameterList = parameterList;
    myParameterIndex = parameterIndex;
    this.fun = fun;
    myProject = fun.getProject();
    myLanguageDialect = JSUtils.getDialect(fun.getContainingFile());
    myHasRestParameterAfter = hasRestParameterAfter;
    myHasOptionalParameterBefore = hasOptionalParameterBefore;
  }

  /**
   * Returns null when the element is not inside a function or the function has no parameter list
   * or opening parenthesis.
   */
  @Nullable
  public static JSParameterInserter build(final PsiElement node) {
    JSFunction fun = PsiTreeUtil.getNonStrictParentOfType(node, JSFunction.class);
    if (fun == null) return null;

    final JSParameterList parameterList = fun.getParameterList();
    if (parameterList == null) return null;

    ASTNode anchorNode = parameterList.getNode().findChildByType(JSTokenTypes.LPAR);
    if (anchorNode == null) return null;

    final JSParameter[] existingParameters = parameterList.getParameters();
    int index = 0;
    boolean hasRestParameterAfter = false;
    boolean hasOptionalParameterBefore = false;
    // Walks backwards so rest parameters at the end are skipped and the new parameter lands before
    // them. For (a, ...r) the anchor becomes a and the index 1; with only rest parameters or none,
    // the anchor stays the parenthesis and the index 0.
    for (int i = existingParameters.length - 1; i >= 0; i--) { // No more parameters after rest parameter
      JSParameter existingParameter = existingParameters[i];
      if (!existingParameter.isRest()) {
        anchorNode = existingParameter.getNode();
        index = i + 1;
        hasOptionalParameterBefore = existingParameter.isOptional();
        break;
      }
      hasRestParameterAfter = true;
    }
    return new JSParameterInserter(anchorNode, parameterList, fun, index, hasRestParameterAfter, hasOptionalParameterBefore);
  }

  public JSParameterList doInsert(final String parameterText, final boolean optionalParameter, final String parameterInitializer) {
    // Parses a dummy function so the new parameter comes with real comma tokens as its neighbours;
    // the parameter at position 1 is the one built from parameterText.
    final ASTNode fromText = JSChangeUtil.createJSTreeFromText(myProject, "function xxx (x," + parameterText + ",x2) {}", myLanguageDialect);
    myParameterInitializer = parameterInitializer;
    myOptionalParameter = optionalParameter;

    final JSParameter parameter = ((JSFunction)fromText.getPsi()).getParameterList().getParameters()[1];
    final boolean hasMoreThanParameter = parameterList.getParameters().length > 0;
    // Picks which comma travels with the parameter: after an existing parameter the range is ",p",
    // at index 0 of a non-empty list it is "p,", and into an empty list only "p" is added.
    parameterList.addRangeAfter(
      (hasMoreThanParameter && myParameterIndex > 0) ? parameter.getPrevSibling() : parameter,
      (hasMoreThanParameter && myParameterIndex == 0) ? parameter.getNextSibling() : parameter,
      anchorNode.getPsi()
    );

    return parameterList;
  }

  public JSFunction getFunction() {
    return fun;
  }

  public void fixCall(JSCallExpression callExpression) {
    JSExpression[] expressions = callExpression.getArgumentList().getArguments();
    // A rest parameter after the insertion point is counted as one argument slot, whatever the
    // call passes.
    int effectiveParametersCount = expressions.length - (myHasRestParameterAfter ? 1 : 0);
    // Calls that stop before the insertion point are left as they are. So are calls that stop
    // exactly there when the new parameter is optional and the one before it is not.
    if (effectiveParametersCount < myParameterIndex ||
        effectiveParametersCount == myParameterIndex && myOptionalParameter && !myHasOptionalParameterBefore) {
      return;
    }

    if (mySemicolon == null) mySemicolon = JSChangeUtil.getSemicolon(myProject);

    String newCall = "";
    if (callExpression instanceof JSNewExpression) {
      newCall += "new ";
    }
    newCall += callExpression.getMethodExpression().getText() + "(";
    int index = 0;
    // Index 0 is handled before the loop, so the checks inside and after the loop require index >
    // 0 to avoid inserting the value twice.
    if (index == myParameterIndex) {
      newCall += myParameterInitializer;
      newCall += ",";
    }
    for (JSExpression argument : expressions) {
      if (index == myParameterIndex && index > 0) {
        newCall += myParameterInitializer;
        newCall += ",";
      }
      newCall += argument.getText();
      newCall += ",";
      index++;
    }
    // Appends the value when the insertion point is past the last argument: f(1) with index 1 and
    // initializer null gives f(1,null).
    if (index == myParameterIndex && index > 0) {
      newCall += myParameterInitializer;
      newCall += ",";
    }
    // Every piece is followed by a comma, so the trailing one is removed before the closing
    // parenthesis.
    if (newCall.endsWith(",")) {
      newCall = newCall.substring(0, newCall.length() - 1);
    }
    newCall += ")";
    newCall += mySemicolon;
    callExpression.replace(JSChangeUtil.createExpressionFromText(myProject, newCall, JSUtils.getDialect(callExpression.getContainingFile())).getPsi());
  }

  /**
   * A parameter added after an optional one has to be optional as well.
   */
  public boolean mustBeOptional() {
    if (myHasOptionalParameterBefore ) {
      return true;
    }
    return false;
  }
}
