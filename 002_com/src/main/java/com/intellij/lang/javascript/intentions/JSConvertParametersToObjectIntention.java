/*
 * Replaces a function's positional parameters with one object parameter named parameters and
 * rewrites the calls it can find. invoke starts from the caret's parameter list, walks up past
 * type signatures to the real function and refuses arrow functions with an error hint. It gathers
 * call sites: direct invocations of the function plus calls found by a reference search run under
 * progress. Then it prepends var statements that read each former parameter from the object,
 * collapses the parameter list to that one name, and rewrites each call's leading arguments as an
 * object literal keyed by parameter name. isAvailable only asks for a non-empty enclosing
 * parameter list.
 */
package com.intellij.lang.javascript.intentions;

import com.intellij.codeInsight.hint.HintManager;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JSConvertParametersToObjectIntention extends JavaScriptIntention {

  @NotNull
  public String getFamilyName() {
    return JSBundle.message("js.convert.parameters.to.object.intention.name");
  }

  @NotNull
  public String getText() {
    return JSBundle.message("js.convert.parameters.to.object.intention.name");
  }

  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    JSParameterList parameterList = PsiTreeUtil.getParentOfType(element, JSParameterList.class);
    return parameterList != null && parameterList.getParameters().length > 0;
  }

  public void invoke(@NotNull Project project, Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    JSParameterList parameterList = PsiTreeUtil.getParentOfType(element, JSParameterList.class);
    if (parameterList == null) return;
    JSFunction function = PsiTreeUtil.getParentOfType(parameterList, JSFunction.class);
    // skip type signatures up to the real function declaration
    while (JSPsiImplUtils.isTypeSignature(function)) {
      function = PsiTreeUtil.getParentOfType(function, JSFunction.class);
      parameterList = function.getParameterList();
    }

    if (JSPsiImplUtils.isArrowFunction(function) != null) {
      HintManager.getInstance().showErrorHint(editor, JSBundle.message("js.convert.parameters.to.object.unavailable.for.arrow.function"));
      return;
    }

    // For a function expression, the search target is the element it initializes, such as f in var
    // f = function(a){}. A declaration is its own target, and a null target skips the search.
    final JSNamedElement funcRef = function instanceof JSFunctionExpression?
                                   JSUtils.findInitializedElement((JSFunctionExpression)function):function;
    if (function == null) return;
    final JSParameter[] parameters = parameterList.getParameters();
    if (parameters.length == 0) return;
    final List<JSCallExpression> callExpressions = new ArrayList<JSCallExpression>();
    final PsiElement funcParent = function.getParent();
    // Catches immediately invoked functions, both bare and parenthesized. For (function(a){})(1),
    // the parenthesized parent leads to the call.
    if (funcParent instanceof JSCallExpression) {
      callExpressions.add((JSCallExpression)funcParent);
    }
    if (funcParent instanceof JSParenthesizedExpression) {
      final PsiElement parent = funcParent.getParent();
      if (parent instanceof JSCallExpression) {
        callExpressions.add((JSCallExpression)parent);
      }
    }
    if (funcRef != null) {
      // Runs the search synchronously under a progress dialog with no cancel button, filling the
      // list before any edits. Only references whose parent is a call expression are rewritten.
      ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
        public void run() {
          for (final PsiReference ref : ReferencesSearch.search(funcRef).findAll()) {
            final PsiElement psiElement = ref.getElement();
            final PsiElement parent = psiElement.getParent();
            if (parent instanceof JSCallExpression) {
              callExpressions.add((JSCallExpression)parent);
            }
          }
        }
      }, "Find Usages", false, element.getProject());
    }

    // Takes the first body element and treats it as the block that receives the new declarations.
    final JSBlockStatement body = (JSBlockStatement)function.getBody()[0];
    // Each declaration goes after the previous one, starting after the block's first child. So
    // parameters (a, b) give var a = parameters.a; then var b = parameters.b; in the original
    // order.
    PsiElement anchor = body.getFirstChild();
    final ASTNode newObjParam = JSChangeUtil.createExpressionFromText(project, "parameters");

    // unpack each former parameter from the object at the start of the body
    for (JSParameter parameter : parameters) {
      final String parameterName = parameter.getName();
      final ASTNode decl = JSChangeUtil.createStatementFromText(project,
                                                                "var " + parameterName + " = parameters." + parameterName + ";");
      anchor = body.addAfter(decl.getPsi(), anchor);
    }
    final JSParameter firstParam = parameters[0];
    final JSParameter lastParam = parameters[parameters.length - 1];
    // removeRange keeps its end node, so the last parameter survives and is then replaced by
    // "parameters". A single parameter is only replaced.
    if (parameters.length > 1) {
      parameterList.getNode().removeRange(firstParam.getNode(), lastParam.getNode());
    }
    lastParam.replace(newObjParam.getPsi());

    // rewrite call sites to pass an object literal instead of positional arguments
    for (JSCallExpression call : callExpressions) {
      final JSArgumentList argumentList = call.getArgumentList();
      final JSExpression[] arguments = argumentList.getArguments();
      // Only positions both sides have are folded. With parameters (a, b, c), the call f(1, 2)
      // becomes f({a : 1, b : 2}), and extra arguments stay after the literal. Calls without
      // arguments are skipped.
      final int argToReplaceCount = Math.min(arguments.length, parameters.length);
      if (argToReplaceCount <= 0) {
        continue;
      }
      StringBuilder builder = new StringBuilder(argToReplaceCount * 4);
      builder.append("{");
      for (int i = 0; i < argToReplaceCount; i++) {
        final JSParameter parameter = parameters[i];
        builder.append(parameter.getName());
        builder.append(" : ");
        builder.append(arguments[i].getText());
        if (i < argToReplaceCount - 1) {
          builder.append(", ");
        }
      }
      builder.append("}");
      // The end node survives here too, and that last folded argument is then replaced by the
      // literal.
      if (argToReplaceCount > 1) {
        argumentList.getNode().removeRange(arguments[0].getNode(), arguments[argToReplaceCount - 1].getNode());
      }
      // The literal is parsed in the dialect of the file holding the call.
      final JSLanguageDialect dialect = JSUtils.getDialect(call.getContainingFile());
      arguments[argToReplaceCount - 1].replace(JSChangeUtil.createExpressionFromText(project, builder.toString(), dialect).getPsi());
    }
  }
}
