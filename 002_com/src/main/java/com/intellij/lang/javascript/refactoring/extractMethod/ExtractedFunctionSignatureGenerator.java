/*
 * Builds the text of the header line for a function created by the extract-function refactoring,
 * from the extraction settings and the code that encloses the selection. `fun` emits either a
 * function expression assignment or a plain declaration, then the parameter list, then a return
 * type when `ecmaL4` is set. `findClassRef` supplies the qualifier for the expression form.
 * `appendVariable` and `appendType` write each parameter as a name with an optional ":type".
 */
package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.lang.javascript.flex.ImportUtils;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.validation.fixes.BaseCreateFix;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ExtractedFunctionSignatureGenerator {
  /**
   * Example: with no `ecmaL4`, not a property context and no enclosing qualified assignment,
   * method `foo`, used parameter `a` and an `arguments` reference give "var foo = function (a,
   * arguments)".
   */
  public String fun(final JSExtractFunctionSettings settings, final boolean ecmaL4, PsiElement commonParent) {
    JSExtractFunctionSettings.ParametersInfo parametersInfo = JSExtractFunctionHandler.getNotNullParametersInfo(settings);

    StringBuilder signature = new StringBuilder();

    JSExtractFunctionHandler.IntroductionScope introductionScope = settings.getIntroductionScope();

    // In a property context the header becomes "foo:function " with no prefix. Otherwise it is
    // "foo = function ", prefixed by the enclosing assignment's qualifier or by "var ".
    if (settings.makeFunctionExpression()) {
      if (!JSExtractFunctionHandler.ContextInfo.isPropertyContext(introductionScope.parent)) {
        PsiElement elt = findClassRef(commonParent);
        if (elt != null) {
          signature.append(elt.getText()).append(".");
        }
        else {
          signature.append("var ");
        }
      }

      signature
        .append(settings.getMethodName())
        .append(JSExtractFunctionHandler.ContextInfo.isPropertyContext(introductionScope.parent)? ":"
                                                                                           : " = ")
        .append("function ");
    }
    else {
      if (ecmaL4) {
        // The access keyword is written only when the function is introduced into a class.
        if (introductionScope.isClassContext()) {
          final JSAttributeList.AccessType type = settings.getAccessType();
          signature.append(JSVisibilityUtil.accessTypeToKeyword(type)).append(" ");
        }
        // The function becomes static if the user asked for it or if `BaseCreateFix` judges the
        // selected code's context to be static.
        if (settings.makeStatic() || BaseCreateFix.calculateStaticFromContext(commonParent)) {
          signature.append("static ");
        }
      }
      signature
        .append("function ")
        .append(settings.getMethodName());
    }

    signature.append("(");

    // `first` tracks whether a parameter has been written yet, so that ", " goes only between
    // entries.
    boolean first = true;
    List<JSVariable> parameters = JSExtractFunctionHandler.getOrderedParameters(parametersInfo);
    boolean referencesArguments = false;
    for (JSVariable p : parameters) {
      // An `arguments` reference is held back and written after all other parameters, so it always
      // comes last.
      if (JSExtractFunctionHandler.isArgumentsReference(p)) {
        referencesArguments = true;
        continue;
      }
      JSExtractFunctionSettings.ParameterInfo parameterInfo = parametersInfo.variableOptions.get(p);
      // A parameter without settings is kept. One whose settings mark it unused is dropped from
      // the signature.
      if (parameterInfo != null && !parameterInfo.used) continue;

      if (!first) {
        signature.append(", ");
      }
      first = false;
      appendVariable(signature, p, parameterInfo, ecmaL4);
    }
    if (referencesArguments) {
      if (!first) {
        signature.append(", ");
      }
      // With `ecmaL4`, `arguments` is written as a rest parameter, "... arguments".
      if (ecmaL4) {
        signature.append("... ");
      }
      signature.append("arguments");
    }
    signature.append(")");
    if (ecmaL4) {
      // The short return type name is used unless it would resolve ambiguously or to another type
      // at `commonParent`. In that case the full return type string is written.
      String typeName = JSResolveUtil.getShortTypeName(introductionScope.returnType, true);
      if (ImportUtils.shortReferenceIsAmbiguousOrUnequal(typeName, commonParent, introductionScope.returnType, true)) {
        typeName = introductionScope.returnType;
      }
      signature.append(":").append(typeName);
    }
    return signature.toString();
  }

  // Returns the qualifier of the assignment target when inside "Qualifier.name = function ...", otherwise null
  public static PsiElement findClassRef(PsiElement commonParent) {
    JSFunctionExpression expression = PsiTreeUtil.getParentOfType(commonParent, JSFunctionExpression.class);
    if (expression != null) {
      PsiElement expressionParent = expression.getParent();
      if (expressionParent instanceof JSAssignmentExpression) {
        JSExpression lOperand = ((JSAssignmentExpression)expressionParent).getLOperand();
        if (lOperand instanceof JSDefinitionExpression) {
          JSExpression methodWeCurrentlyIn = ((JSDefinitionExpression)lOperand).getExpression();
          if (methodWeCurrentlyIn instanceof JSReferenceExpression) {
            JSExpression qualifier = ((JSReferenceExpression)methodWeCurrentlyIn).getQualifier();
            if (qualifier != null) return qualifier;
          }
        }
      }
    }

    return null;
  }

  static void appendVariable(final StringBuilder signature,
                             final JSVariable p,
                             final JSExtractFunctionSettings.ParameterInfo parameterInfo,
                             final boolean ecmaL4) {
    // Names and types chosen in the settings take precedence over the variable's own.
    signature.append(parameterInfo != null ? parameterInfo.name : p.getName());
    if (ecmaL4) {
      String type = parameterInfo != null ? parameterInfo.type : p.getTypeString();
      // The type is shortened relative to the parameter's own element.
      appendType(signature, JSResolveUtil.getShortenedType(type, p));
    }
  }

  private static void appendType(final StringBuilder signature, final String type) {
    signature.append(":");
    // An empty or null type is written as "*".
    signature.append(StringUtil.isEmpty(type)? "*" : type);
  }
}
