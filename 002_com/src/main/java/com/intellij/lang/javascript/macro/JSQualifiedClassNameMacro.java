/*
 * Template macro that fills in the qualified name of the class around or before the template
 * location in JavaScript and ActionScript templates. calculateResult delegates to
 * getQualifiedClassName, which first asks a ContextResolver for the qualifier at the caret
 * element. If there is none, it takes the name of a preceding function sibling, or else the target
 * of a preceding assignment statement with its last member and any "prototype" segment removed.
 */
package com.intellij.lang.javascript.macro;

import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Macro;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.lang.javascript.ActionScriptCodeContextType;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptCodeContextType;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.resolve.ContextResolver;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSQualifiedClassNameMacro extends Macro {
  @NonNls
  public String getName() {
    return "jsQualifiedClassName";
  }

  public String getPresentableName() {
    return JSBundle.message("js.qualified.classname.macro.description");
  }

  /**
   * The params are ignored. When no name can be derived, this returns null rather than an empty
   * TextResult.
   */
  public Result calculateResult(@NotNull final Expression[] params, final ExpressionContext context) {
    String qName = getQualifiedClassName(context);
    return qName != null ? new TextResult(qName) : null;
  }

  @Nullable
  static String getQualifiedClassName(final ExpressionContext context) {
    PsiElement elementAtCaret = JSClassNameMacro.findElementAtCaret(context);
    ContextResolver resolver = new ContextResolver(elementAtCaret);
    String text = resolver.getQualifierAsString();
    if (text == null) {
      // The function branch wins whenever a previous JSFunction sibling exists: its name is used
      // even if that name is null, and the statement branch is then not tried.
      JSFunction previousFunction = PsiTreeUtil.getPrevSiblingOfType(elementAtCaret, JSFunction.class);
      if (previousFunction != null) {
        text = previousFunction.getName();
      }
      else {
        JSExpressionStatement expressionStatement = PsiTreeUtil.getPrevSiblingOfType(elementAtCaret, JSExpressionStatement.class);
        if (expressionStatement != null) {
          JSExpression expression = expressionStatement.getExpression();
          // The loop walks down the left operands for as long as they are assignments, so the code
          // below sees the innermost assignment target.
          while (expression instanceof JSAssignmentExpression) {
            expression = ((JSAssignmentExpression) expression).getLOperand();
          }
          if (expression instanceof JSDefinitionExpression) {
            expression = ((JSDefinitionExpression) expression).getExpression();
          }
          if (expression instanceof JSReferenceExpression) {
            // Worked example: for a target "a.b.C.prototype.foo", dropping the qualifier's last
            // member gives "a.b.C.prototype", and the prototype check below reduces it to "a.b.C".
            // For "a.b.C.foo", the result is "a.b.C".
            expression = ((JSReferenceExpression) expression).getQualifier();
          }
          if (expression instanceof JSReferenceExpression && "prototype".equals(((JSReferenceExpression)expression).getReferencedName())) {
            expression = ((JSReferenceExpression) expression).getQualifier();
          }
          if (expression instanceof JSReferenceExpression) {
            // This returns the reference text directly. Any other shape of statement leaves text
            // null.
            return expression.getText();
          }
        }
      }
    }
    return text;
  }

  /**
   * The macro is offered only in JavaScript and ActionScript template contexts.
   */
  public boolean isAcceptableInContext(final TemplateContextType context) {
    return context instanceof JavaScriptCodeContextType || context instanceof ActionScriptCodeContextType;
  }
}
