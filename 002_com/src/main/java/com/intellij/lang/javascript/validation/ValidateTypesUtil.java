/*
 * Reports type and call-signature problems in JavaScript, ECMAScript L4 and TypeScript code. The
 * public and package entry points each take one syntax node (unary or binary operator,
 * conditional, call, assignment, for-in, return, variable) and work out the type a sub-expression
 * must have. Most then pass it to checkExpressionIsAssignableToType, which compares it with the
 * inferred expression type and registers an annotation with quick fixes through
 * JSAnnotatingVisitor. Call checks resolve the callee to a function, count arguments with
 * getMinMaxParameters, then check each argument against its parameter. Problems go under the
 * type-validation or the function-signature inspection name, with severity chosen per file
 * language.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.index.JSIndexEntry;
import com.intellij.lang.javascript.index.JSNamedElementIndexItem;
import com.intellij.lang.javascript.index.JSNamedElementIndexItemBase;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.inspections.JSCheckFunctionSignaturesInspection;
import com.intellij.lang.javascript.inspections.JSValidateTypesInspection;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSBinaryExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSCommonTypeNames;
import com.intellij.lang.javascript.psi.JSConditionalExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSForInStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.e4x.JSE4XFilterQueryArgumentList;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSSuperExpression;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSClassImpl;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSSmartCompletionVariantsHandler;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.resolve.JSImportHandlingUtil;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.types.JSDecoratedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSPrimitiveTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRestTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.JSTypeVisitor;
import com.intellij.lang.javascript.refactoring.changeSignature.JSMethodDescriptor;
import com.intellij.lang.javascript.refactoring.changeSignature.JSParameterInfo;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.lang.javascript.validation.fixes.ChangeJSDocTypeFix;
import com.intellij.lang.javascript.validation.fixes.ChangeSignatureFix;
import com.intellij.lang.javascript.validation.fixes.ChangeTypeFix;
import com.intellij.lang.javascript.validation.fixes.CreateConstructorFix;
import com.intellij.lang.javascript.validation.fixes.CreateInheritanceFix;
import com.intellij.lang.javascript.validation.fixes.JSInsertCastFix;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ProcessingContext;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.PropertyKey;

/**
 * Static helpers only, with no mutable state besides the logger, so every entry point can be
 * called for any node in any order.
 */
public class ValidateTypesUtil {
  /**
   * Qualified name of the dictionary class; in checkTypesInForIn a loop variable typed Object or
   * `*` is accepted when the collection is assignable to it.
   */
  @NonNls public static final String FLASH_UTILS_DICTIONARY = "flash.utils.Dictionary";
  /**
   * Used only by checkCallParameters, to log a same-file callee whose definition did not unwrap to
   * a function.
   */
  private static Logger LOGGER = Logger.getInstance(ValidateTypesUtil.class);

  /**
   * Acts only for ++, --, unary + and unary -, and only in ECMAScript L4 files, where the operand
   * must be assignable to Number. The Number type is built with an AS source marked as explicitly
   * declared, so the early exit in checkExpressionIsAssignableToType for undeclared, non-AS types
   * never skips it. For example, `++s` with `s:String` is reported as an implicit coercion.
   */
  static void checkNumericTypesInUnaryOperation(IElementType operationSign, final JSExpression expression, AnnotationHolder holder) {
    if (expression == null) {
      return;
    }
    if (JSTokenTypes.PLUSPLUS == operationSign || JSTokenTypes.MINUSMINUS == operationSign || JSTokenTypes.PLUS == operationSign
        || JSTokenTypes.MINUS == operationSign) {
      PsiFile containingFile = expression.getContainingFile();

      // isKindOf rather than equality, so dialects derived from ECMAScript L4 are checked too.
      if (containingFile.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4)) {
        checkExpressionIsAssignableToType(
          expression,
          JSTypeImpl.createType("Number", new JSTypeSource(expression, JSTypeSource.SourceLanguage.AS, true)),
          holder,
          containingFile,
          "javascript.expression.type.implicitly.coerced.to.unrelated.type",
          null
        );
      }
    }
  }

  /**
   * Both branches are checked against the type the surrounding context expects, such as the
   * declared type of the variable being initialized. In `var n:int = c ? 1 : "a"` only the else
   * branch is reported. The else branch is checked first, so its annotation is registered first.
   */
  static void checkTypesInConditionalExpr(JSConditionalExpression node, AnnotationHolder holder) {
    final JSExpression thenBranch = node.getThen();
    final JSExpression elseBranch = node.getElse();

    // A missing branch means the expression is still being typed; nothing is checked until both
    // exist.
    if (thenBranch == null || elseBranch == null) {
      return;
    }

    PsiFile containingFile = node.getContainingFile();

    if (containingFile.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4)) {
      final JSType expectedType = JSTypeUtils.findExpectedType(node);

      // With no expected type from the context (for example a bare expression statement), both
      // branches are left alone.
      if (expectedType != null) {
        checkExpressionIsAssignableToType(
          elseBranch, expectedType, holder, containingFile, "javascript.expression.type.implicitly.coerced.to.unrelated.type", null
        );
        checkExpressionIsAssignableToType(
          thenBranch, expectedType, holder, containingFile, "javascript.expression.type.implicitly.coerced.to.unrelated.type", null
        );
      }
    }
  }

  /**
   * Dispatches on the shape of the callee: references (the usual case), super(...) calls, vector
   * literals such as `new <T>[a, b]`, and inline function expressions. Any other callee shape gets
   * no check here.
   */
  static void checkTypesInCall(final JSCallExpression node, AnnotationHolder holder) {
    JSExpression methodExpression = node.getMethodExpression();

    // Only one level of parentheses is removed, so `(f)(x)` is checked like `f(x)`, while
    // `((f))(x)` is not.
    if (methodExpression instanceof JSParenthesizedExpression) {
      methodExpression = ((JSParenthesizedExpression)methodExpression).getInnerExpression();
    }

    if (methodExpression instanceof JSReferenceExpression) {
      JSReferenceExpression referenceExpression = (JSReferenceExpression)methodExpression;
      // multiResolve(false) can return several candidates. noCompleteResolve stays true when none
      // of them is valid, and then the signature checks after the loop are skipped.
      ResolveResult[] resolveResults = referenceExpression.multiResolve(false);
      boolean noCompleteResolve = true;
      boolean inNewExpression = node instanceof JSNewExpression;

      // Only the first valid result is examined, because the loop always ends in the break below.
      // Invalid results are passed over.
      for (ResolveResult r : resolveResults) {
        if (!r.isValidResult()) continue;
        noCompleteResolve = false;

        final PsiElement element = r.getElement();
        JSArgumentList argumentList = node.getArgumentList();
        if (element instanceof JSVariable) {
          JSType type = ((JSVariable)element).getType();
          String typeText = ((JSVariable)element).getTypeString();

          // A variable with no declared type, or typed `*`, may hold a function, so it is never
          // reported as not callable.
          if (typeText != null && !"*".equals(typeText)) {
            // An E4X filter such as `x.(@id == 1)` parses as a call with a special argument list;
            // it gets its own check, and the whole method returns without checking the signature.
            if (argumentList instanceof JSE4XFilterQueryArgumentList) {
              checkE4XFilterQuery(node, typeText, holder, argumentList);
              return;
            }

            // allowMemberReference accepts function types, and Class only inside `new`. The extra
            // "Class" test also lets a Class-typed variable be called without `new`.
            if (!allowMemberReference(inNewExpression, type) && !"Class".equals(type.getTypeText())) {
              JSAnnotatingVisitor.registerProblem(
                ((JSReferenceExpression)methodExpression).getReferenceNameElement(),
                JSBundle.message("javascript.term.does.not.evaluate.to.function"),
                getHighlightTypeForTypeOrSignatureProblem(node),
                holder,
                JSValidateTypesInspection.SHORT_NAME
              );
            }
          }
        }
        else if (element instanceof JSFunction && ((JSFunction)element).isGetProperty()) {
          // A getter used as a callee is really a call on the value it returns, so its return type
          // must be callable. The quick fix removes the argument list, turning `obj.prop()` into
          // `obj.prop`.
          JSType type = ((JSFunction)element).getReturnType();
          String typeText = ((JSFunction)element).getReturnTypeString();
          if (argumentList instanceof JSE4XFilterQueryArgumentList) {
            checkE4XFilterQuery(node, typeText, holder, argumentList);
            return;
          }
          if (!allowMemberReference(inNewExpression, type)) {
            LocalQuickFix[] fixes = LocalQuickFix.EMPTY_ARRAY;
            if (argumentList != null) {
              fixes = new LocalQuickFix[]{
                new RemoveASTNodeFix("javascript.term.does.not.evaluate.to.function2.fix", argumentList.getNode())
              };
            }
            JSAnnotatingVisitor.registerProblem(
              ((JSReferenceExpression)methodExpression).getReferenceNameElement(),
              JSBundle.message("javascript.term.does.not.evaluate.to.function2"),
              getHighlightTypeForTypeOrSignatureProblem(node),
              holder,
              JSValidateTypesInspection.SHORT_NAME,
              fixes
            );
          }
        }
        break;
      }
      // Deeper signature checks run only when resolution is unambiguous: exactly one result, and
      // that result is valid.
      if (resolveResults.length == 1 && !noCompleteResolve) {
        final PsiElement element = resolveResults[0].getElement();
        // For an element that comes from the index, function-like item kinds are taken as
        // callable. Any other kind with a known type string must have a function type, or the call
        // is reported.
        if (element instanceof JSNamedElementProxy) {
          JSNamedElementIndexItem indexItem = ((JSNamedElementProxy)element).getIndexItem();
          JSNamedElementIndexItemBase.NamedItemType type = indexItem.getType();

          if (type != JSNamedElementIndexItemBase.NamedItemType.Function && type != JSNamedElementIndexItemBase.NamedItemType.FunctionExpression &&
              type != JSNamedElementIndexItemBase.NamedItemType.FunctionProperty && type != JSNamedElementIndexItemBase.NamedItemType.MemberFunction &&
              type != JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction
          ) {
            String typeString = indexItem.getTypeString();

            if (typeString != null &&
                !JSTypeUtils.hasFunctionType(JSTypeUtils.createType(typeString, null))
            ) {
              JSAnnotatingVisitor.registerProblem(
                ((JSReferenceExpression)methodExpression).getReferenceNameElement(),
                JSBundle.message("javascript.term.does.not.evaluate.to.function"),
                getHighlightTypeForTypeOrSignatureProblem(node),
                holder,
                JSValidateTypesInspection.SHORT_NAME
              );
            }
          }
        }
        // Runs whatever the proxy branch found, so a callee can get both a "not a function"
        // problem and signature problems.
        checkFunction(node, element, holder);
      }
    }
    else if (methodExpression instanceof JSSuperExpression) {
      // super(...) resolves through the expression's reference to the parent constructor or class;
      // an unresolved reference is skipped.
      final PsiReference psiReference = methodExpression.getReference();
      final PsiElement element = psiReference != null ? psiReference.resolve() : null;
      if (element != null) {
        checkFunction(node, element, holder);
      }
    }
    else if (methodExpression instanceof JSArrayLiteralExpression && node instanceof JSNewExpression) {
      // For `new <T>[a, b]` the element type T is resolved through imports to a qualified name.
      // Each element must be assignable to T, and empty slots (null entries) are skipped.
      final PsiElement arrayInitializingType = ((JSNewExpression)node).getArrayInitializingType();
      if (arrayInitializingType != null) {
        final String typeName = JSImportHandlingUtil.resolveTypeName(arrayInitializingType.getText(), node);
        final PsiFile containingFile = methodExpression.getContainingFile();

        for (JSExpression expr : ((JSArrayLiteralExpression)methodExpression).getExpressions()) {
          if (expr != null) {
            checkExpressionIsAssignableToType(expr, typeName, holder, containingFile, "javascript.vector.literal.element.type.mismatch", null);
          }
        }
      }
    }
    else if (methodExpression instanceof JSFunctionExpression) {
      // An immediately invoked function expression is checked against its own parameter list.
      checkFunction(node, methodExpression, holder);
    }
  }

  /**
   * The receiver type must be assignable to XML or XMLList. Then the filter must have exactly one
   * argument, and that argument must be assignable to Boolean. Any other receiver is reported on
   * the callee, with the receiver's type text in the message.
   */
  private static void checkE4XFilterQuery(final JSCallExpression node, final String type, final AnnotationHolder holder, final JSArgumentList argumentList) {
    if (JSResolveUtil.isAssignableType("XML", type, argumentList) ||
        JSResolveUtil.isAssignableType("XMLList", type, argumentList)) {
      reportProblemIfNotOneParameter(node, holder);

      JSExpression[] arguments = argumentList.getArguments();
      // The count check above has already reported an empty list; the type check needs at least
      // one argument to index.
      if (arguments.length >= 1) {
        checkExpressionIsAssignableToType(arguments[0], "Boolean", holder, argumentList.getContainingFile(),
                                          "javascript.argument.type.mismatch", null);
      }
    }
    else {
      JSAnnotatingVisitor.registerProblem(
        node.getMethodExpression(),
        JSBundle.message("javascript.invalid.e4x.filter.query.receiver", type),
        getHighlightTypeForTypeOrSignatureProblem(node),
        holder,
        JSValidateTypesInspection.SHORT_NAME
      );
    }
  }

  /**
   * An assignment is checked like any binary expression whose right side must fit the left side,
   * under the assignment-specific message key.
   */
  public static void checkTypesInAssignment(JSAssignmentExpression node, AnnotationHolder holder) {
    checkAssignableTypesInBinaryExpression(node, holder, "javascript.assigned.expression.type.mismatch");
  }

  /**
   * Finds the type the left side accepts. It prefers a declared variable type, or for a setter the
   * setter's parameter type, and falls back to the inferred type of the left expression.
   * variableToFixTypeOf is set only when the target resolves to a variable, and that enables the
   * quick fix that changes the variable's type.
   */
  private static void checkAssignableTypesInBinaryExpression(JSBinaryExpression node, AnnotationHolder holder, String problemKey) {
    JSExpression lOperand = node.getLOperand();
    if (lOperand == null) {
      return;
    }

    JSExpression rOperand = node.getROperand();
    if (rOperand == null) {
      return;
    }

    final PsiFile containingFile = node.getContainingFile();
    JSType expressionJSType = null;
    String expressionType = null;
    JSVariable variableToFixTypeOf = null;

    if (lOperand instanceof JSDefinitionExpression) {
      JSExpression expression = ((JSDefinitionExpression)lOperand).getExpression();

      if (expression instanceof JSReferenceExpression) {
        PsiElement resolve = ((JSReferenceExpression)expression).resolve();

        // An indexed setter is unwrapped to its real declaration so that its parameter type, not
        // the proxy's recorded type, is used.
        if (resolve instanceof JSNamedElementProxy &&
            ((JSNamedElementProxy)resolve).getIndexItem().hasProperty(JSNamedElementIndexItem.Property.SetFunction)) {
          resolve = JSResolveUtil.unwrapProxy(resolve);
        }

        if (resolve instanceof JSNamedElementProxy) {
          final JSNamedElementProxy elementProxy = (JSNamedElementProxy)resolve;
          JSNamedElementIndexItem item = elementProxy.getIndexItem();

          if (item.hasProperty(JSNamedElementIndexItem.Property.SetFunction)) {
            resolve = JSResolveUtil.unwrapProxy(resolve);
          } else if (BaseJSSymbolProcessor.isFunctionSymbol(elementProxy.getType())) {
            expressionType = "Function";
          } else {
            // A type that was only guessed when indexed becomes ANY, and
            // checkExpressionIsAssignableToType returns at once for ANY, so guessed types never
            // cause a report.
            expressionJSType = item.isTypeGuessed() ? JSType.ANY: JSTypeUtils.createType(
              item.getTypeString(),
              new JSTypeSource(resolve, JSTypeSource.fromContainingFile(containingFile), true)
            );
          }
        }
        // A variable gives both forms of its type; the JSType wins in the check below, and the
        // variable is kept as the target for the change-type quick fix.
        if (resolve instanceof JSVariable) {
          variableToFixTypeOf = (JSVariable)resolve;
          expressionJSType = variableToFixTypeOf.getType();
          expressionType = variableToFixTypeOf.getTypeString();
        }
        else if (resolve instanceof JSFunction) {
          // The setter's parameter type comes first. If there is none, a setter falls back to its
          // return type string, and any other function target counts as "Function".
          expressionType = JSResolveUtil.getTypeFromSetAccessor((JSNamedElement)resolve);
          if (expressionType == null) expressionType = ((JSFunction)resolve).isSetProperty()
                                                       ? ((JSFunction)resolve).getReturnTypeString()
                                                       : "Function";
        }

        if (expressionType != null) {
          // A short imported name, for example `Sprite`, is turned into its qualified name so that
          // it matches the resolved types compared later.
          expressionType = JSImportHandlingUtil.resolveTypeName(expressionType, resolve);
        }
      }
    }

    // Neither form was found (for example `a.b[i] = x`), so the inferred type of the whole left
    // operand is used.
    if (expressionJSType == null && expressionType == null) expressionJSType = JSResolveUtil.getExpressionJSType(lOperand, containingFile);

    // Check expression types as String, XMLList
    if (("String".equals(expressionType) ||
         "XMLList".equals(expressionType) ) &&
        node.getOperationSign() == JSTokenTypes.PLUSEQ) {
      // `s += 5` on a String or XMLList target appends, so any right side is accepted. This
      // applies only when the target type came from the string form found above.
      return;
    }

    // When both forms are known, the JSType is used because it carries its source; the string form
    // is used only when no JSType exists.
    if (expressionJSType != null) {
      checkExpressionIsAssignableToType(rOperand, expressionJSType, holder, containingFile, problemKey, variableToFixTypeOf);
    } else {
      checkExpressionIsAssignableToType(rOperand, expressionType, holder, containingFile, problemKey, variableToFixTypeOf);
    }
  }

  /**
   * True for any type with a function type, and for Class only when the call is a `new`
   * expression. For example, `new cls()` with `cls:Class` is accepted.
   */
  private static boolean allowMemberReference(final boolean inNewExpression, final JSType type) {
    String typeText = type.getTypeText();
    return ("Class".equals(typeText) && inNewExpression) || JSTypeUtils.hasFunctionType(type);
  }

  /**
   * A reference expression is checked through its inferred qualified type. Any other non-null
   * element is always reported, with its text used as the actual type; null does nothing.
   */
  private static void checkTypeIs(PsiElement type, PsiElement node, AnnotationHolder holder, String typeName, String key) {
    if (type instanceof JSReferenceExpression) {
      checkTypeIs((JSExpression)type, node, holder, typeName, key);
    }
    else if (type != null) {
      JSAnnotatingVisitor.registerProblem(
        node,
        JSBundle.message(key, typeName, type.getText()),
        getHighlightTypeForTypeOrSignatureProblem(node),
        holder,
        JSValidateTypesInspection.SHORT_NAME
      );
    }
  }

  /**
   * Compares the qualified inferred type string with typeName by exact text, and accepts `*` as
   * untyped. Subtypes are not accepted: a subclass of Class would still be reported.
   */
  private static void checkTypeIs(JSExpression rOperand, PsiElement node, AnnotationHolder holder, String typeName, String key) {
    String expressionType = JSResolveUtil.getQualifiedExpressionType(rOperand, rOperand.getContainingFile());

    if (!typeName.equals(expressionType) && !"*".equals(expressionType)) {
      JSAnnotatingVisitor.registerProblem(
        node,
        JSBundle.message(key, typeName, expressionType),
        getHighlightTypeForTypeOrSignatureProblem(node),
        holder,
        JSValidateTypesInspection.SHORT_NAME
      );
    }
  }

  /**
   * First replaces a variable or property whose value is a function expression with that function,
   * so `var f = function(a) {}` is checked against `a`. The branches that follow handle real
   * functions, variables of function type, TypeScript property signatures, classes and index
   * proxies.
   */
  private static void checkFunction(JSCallExpression node, PsiElement element, final AnnotationHolder holder) {
    if (element instanceof JSVariable) {
      JSExpression expression = ((JSVariable)element).getInitializer();
      if (expression instanceof JSFunctionExpression) {
        element = expression;
      }
    }
    else if (element instanceof JSProperty) {
      JSExpression value = ((JSProperty)element).getValue();
      if (value instanceof JSFunctionExpression) {
        element = value;
      }
    }

    if (element instanceof JSFunction) {
      JSFunction function = (JSFunction)element;
      // A getter whose return type is callable is skipped: the call goes to the returned value, so
      // the getter's own empty parameter list does not apply.
      if (!function.isGetProperty() || !allowMemberReference(node instanceof JSNewExpression, function.getReturnType())) {
        JSParameterList parameterList = function.getParameterList();

        if (parameterList != null) {
          checkCallParameters(node, function, holder);
        }
      }
    }
    else if (element instanceof JSVariable) {
      // Arguments are walked in step with the declared parameter types. Once a rest type is
      // reached, it applies to every remaining argument. With parameters (A, rest of R) and
      // arguments x, y, z, x is checked against A, and y and z against the type the rest type
      // holds. Without a rest type, the first extra argument is reported with the declared count
      // and the walk stops.
      final JSType type = ((JSVariable)element).getType();

      if (type instanceof JSFunctionTypeImpl) {
        final JSArgumentList argumentList = node.getArgumentList();
        final JSExpression[] arguments = node.getArguments();
        final List<JSType> parameters = ((JSFunctionTypeImpl)type).getParameters();
        Iterator<JSType> myIterator = parameters.iterator();
        JSType restType = null;

        PsiFile containingFile = node.getContainingFile();
        for (final JSExpression argument : arguments) {
          JSType next;
          if (restType != null) {
            next = restType;
          } else if (!myIterator.hasNext()) {
            JSAnnotatingVisitor.registerProblem(
              getPlaceForSignatureProblem(node,argumentList),
              JSBundle.message("javascript.invalid.number.of.parameters", parameters.size()),
              getHighlightTypeForTypeOrSignatureProblem(node),
              holder,
              JSCheckFunctionSignaturesInspection.SHORT_NAME
            );
            break;
          } else {
            next = myIterator.next();
          }
          if (next instanceof JSRestTypeImpl) {
            restType = ((JSRestTypeImpl)next).getType();
            next = restType;
          }

          checkExpressionIsAssignableToType(
            argument, next, holder, containingFile, "javascript.argument.type.mismatch", null
          );
        }
        // Fewer arguments than parameters: only the first parameter left unmatched is looked at,
        // and the call is accepted when it is marked OPTIONAL.
        if (myIterator.hasNext()) {
          final JSType next = myIterator.next();
          if (next instanceof JSDecoratedTypeImpl) {
            if (((JSDecoratedTypeImpl)next).getDecorations().contains(JSTypeVisitor.TypeDecoration.OPTIONAL)) {
              return; // to much params could go optionals
            }
          }
          JSAnnotatingVisitor.registerProblem(
            getPlaceForSignatureProblem(node,argumentList),
            JSBundle.message("javascript.invalid.number.of.parameters", parameters.size()),
            getHighlightTypeForTypeOrSignatureProblem(node),
            holder,
            JSCheckFunctionSignaturesInspection.SHORT_NAME
          );
        }
        return;
      }
    }
    else if (element instanceof TypeScriptPropertySignature) {
      // For a TypeScript property signature such as `f: { (a: string): void }`, the argument types
      // are inferred and matched by checkParameterTypes; the string it returns is used directly as
      // the message key.
      final JSArgumentList argumentList = node.getArgumentList();
      final JSExpression[] arguments = argumentList.getArguments();

      PsiFile file = node.getContainingFile();
      List<JSType> argumentTypes = new ArrayList<JSType>(arguments.length);
      for (JSExpression argument : arguments) {
        argumentTypes.add(JSResolveUtil.getExpressionJSType(argument, file));
      }
      String problem = checkParameterTypes(element, argumentTypes);
      if (problem != null) {
        JSAnnotatingVisitor.registerProblem(
          getPlaceForSignatureProblem(node,argumentList),
          JSBundle.message(problem),
          getHighlightTypeForTypeOrSignatureProblem(node),
          holder,
          JSCheckFunctionSignaturesInspection.SHORT_NAME
        );
      }
    }
    else if (element instanceof JSClass) {
      // `new C(...)` and super(...) on a class check the constructor arguments with no function,
      // so the expected count is zero and a create-constructor quick fix is offered when
      // applicable. A plain call `C(x)` is a conversion and needs exactly one argument.
      if (node instanceof JSNewExpression || node.getMethodExpression() instanceof JSSuperExpression) {
        checkCallParameters(node, null, holder);
      }
      else {
        reportProblemIfNotOneParameter(node, holder);
      }
    }
    else if (element instanceof JSNamedElementProxy) {
      JSNamedElementIndexItemBase.NamedItemType namedItemType = ((JSNamedElementProxy)element).getType();

      // For implicit functions taken from the index, a name starting with "set" is treated as a
      // setter needing exactly one argument, whose type must match the element's type. Any other
      // name must be called with zero arguments.
      if (namedItemType == JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction) {
        final PsiNamedElement namedElement = (PsiNamedElement)element;
        final String type = JSIndexEntry.getElementType(namedElement);
        String name = namedElement.getName();
        if (type != null && name != null) {
          if (StringUtil.startsWith(name, "set")) {
            JSArgumentList argumentList = node.getArgumentList();
            reportProblemIfNotOneParameter(node, holder);

            if (argumentList != null) {
              JSExpression[] arguments = argumentList.getArguments();
              if (arguments.length >= 1) {
                final PsiFile containingFile = argumentList.getContainingFile();
                checkExpressionIsAssignableToType(
                  arguments[0],
                  JSTypeUtils.createType(
                    type, new JSTypeSource(arguments[0], JSTypeSource.fromContainingFile(containingFile), !((JSNamedElementProxy)element).getIndexItem().isTypeGuessed())),
                  holder,
                  containingFile,
                  "javascript.argument.type.mismatch",
                  null
                );
              }
            }
          }
          else {
            reportProblemIfNotExpectedCountOfParameters(node, holder, 0, "zero");
          }
        }
      }
      else {
        // A proxy mirroring a real function first gets the full count and per-parameter check. Its
        // indexed type is then also matched against all argument types, so both checks can report
        // on one call.
        if (((JSNamedElementProxy)element).getMirrorElement() instanceof JSFunction) {
          checkCallParameters(node, element, holder);
        }

        String typeString = JSIndexEntry.getElementType((JSNamedElementProxy)element);
        if (typeString != null) {
          PsiFile file = ((JSNamedElementProxy)element).getContainingFile();

          final JSType type = JSTypeUtils.createType(typeString, new JSTypeSource(element, JSTypeSource.fromContainingFile(file), !((JSNamedElementProxy)element).getIndexItem().isTypeGuessed()));
          final JSArgumentList argumentList = node.getArgumentList();

          if (argumentList != null && JSTypeUtils.hasFunctionType(type)) {
            PsiFile containingFile = node.getContainingFile();
            JSExpression[] arguments = argumentList.getArguments();
            List<JSType> argumentTypes = new ArrayList<JSType>(arguments.length);

            for (JSExpression argument : arguments) {
              final JSType argType = JSResolveUtil.getExpressionJSType(argument, containingFile);
              argumentTypes.add(argType);
            }
            if (!JSTypeUtils.canBeCalledWithArguments(type, argumentTypes)) {
              JSAnnotatingVisitor.registerProblem(
                getPlaceForSignatureProblem(node,argumentList),
                JSBundle.message("javascript.argument.types.mismatch"),
                getHighlightTypeForTypeOrSignatureProblem(node),
                holder,
                JSCheckFunctionSignaturesInspection.SHORT_NAME
              );
            }
          }
        }
      }
    }
  }

  /**
   * Message text uses the word "one" instead of a digit, as the zero-argument case uses "zero".
   */
  private static void reportProblemIfNotOneParameter(final JSCallExpression node, AnnotationHolder holder) {
    reportProblemIfNotExpectedCountOfParameters(node,holder,1,"one");
  }

  /**
   * Reports when the call has no argument list or its argument count is not count. n is put into
   * the message as the expected count, for example "zero".
   */
  private static void reportProblemIfNotExpectedCountOfParameters(final JSCallExpression node, final AnnotationHolder holder, int count,
                                                                  String n) {
    final JSArgumentList list = node.getArgumentList();
    if ((list == null) || (list.getArguments().length != count)) {
      JSAnnotatingVisitor.registerProblem(
        getPlaceForSignatureProblem(node, list),
        JSBundle.message("javascript.invalid.number.of.parameters", n),
        getHighlightTypeForTypeOrSignatureProblem(node),
        holder,
        JSCheckFunctionSignaturesInspection.SHORT_NAME
      );
    }
  }

  /**
   * A single-line argument list is highlighted itself. If the list spans lines or is missing, the
   * last leaf of the callee is used instead, for example `foo` in `a.foo(` followed by a line
   * break. The first child of the call is used only when there is no callee.
   */
  private static PsiElement getPlaceForSignatureProblem(final JSCallExpression node, JSArgumentList list) {
    if (list != null && !list.textContains('\n')) return list;

    final JSExpression expression = node.getMethodExpression();
    if (expression != null) return PsiTreeUtil.lastChild(expression);
    return PsiTreeUtil.firstChild(node);
  }

  /**
   * Returns (minimum, maximum, last-is-rest). The minimum counts the leading parameters before the
   * first optional or rest parameter; the maximum is the parameter count, or Integer.MAX_VALUE
   * when the last parameter is rest. (a, b) gives (2, 2, false); (a, optional b, rest r) gives (1,
   * MAX_VALUE, true); no parameters give (0, 0, false).
   */
  public static Trinity<Integer,Integer,Boolean> getMinMaxParameters(JSParameter[] parameters) {
    boolean lastIsRest = false;
    int minParameterLength = 0;
    int maxParameterLength = parameters.length;
    for(int i = 0; i < parameters.length; ++i) {
      final JSParameter parameter = parameters[i];

      if (parameter.isOptional()) break;
      if (i == parameters.length - 1 && parameter.isRest()) {
        lastIsRest = true;
        maxParameterLength = Integer.MAX_VALUE;
        break;
      }
      ++minParameterLength;
    }

    // Needed when the loop stopped at an optional parameter before reaching a trailing rest
    // parameter, as in (a, optional b, rest r).
    if (!lastIsRest && parameters.length > 0 && parameters[parameters.length-1].isRest()) {
      lastIsRest = true;
      maxParameterLength = Integer.MAX_VALUE;
    }
    return Trinity.create(minParameterLength, maxParameterLength, lastIsRest);
  }

  /**
   * A null element means a class call with no function, so zero arguments are expected. Otherwise
   * the function is the element itself. Failing that, a same-file proxy is unwrapped through a
   * property's value or a variable's initializer, and a proxy from another file falls back to its
   * mirror element.
   */
  private static void checkCallParameters(final JSCallExpression node, @Nullable PsiElement element, AnnotationHolder holder) {
    JSFunction function;

    if (element != null) {
      PsiElement realElement = null;
      // Proxies are unwrapped only when callee and call share a file; in every other case the
      // mirror element is used.
      boolean sameFile = node.getContainingFile() == element.getContainingFile();
      if (sameFile) {
        realElement = JSResolveUtil.unwrapProxy(element);
      }
      if (realElement instanceof JSProperty) {
        realElement = ((JSProperty)realElement).getValue();
      }
      else if (realElement instanceof JSVariable) {
        realElement = ((JSVariable)realElement).getInitializer();
      }
      if (sameFile && realElement != null && !(realElement instanceof JSFunction)) {
        String text = realElement.getText();
        // Logs the element and at most the first 30 characters of its text, so the log entry stays
        // short for large initializers.
        LOGGER.error(
          "element: " + realElement,
          "text: " + text.substring(0, Math.min(30, text.length()))
        );
      }
      function = element instanceof JSFunction ?
                              (JSFunction)element :
                              realElement instanceof JSFunction ? (JSFunction)realElement : (JSFunction)((JSNamedElementProxy)element).getMirrorElement();
    } else {
      function = null;
    }

    JSParameter[] parameters = function != null ? function.getParameters():JSParameter.EMPTY_ARRAY;
    JSArgumentList list = node.getArgumentList();
    JSExpression[] expressions = list != null ? list.getArguments():JSExpression.EMPTY_ARRAY;
    // A function that reads `arguments` can take any number of arguments, so the count check is
    // skipped there, but argument types are still checked.
    if (function == null || !function.isReferencesArguments()) {
      final Trinity<Integer, Integer, Boolean> minMaxParameters = getMinMaxParameters(parameters);

      if (expressions.length < minMaxParameters.first || expressions.length > minMaxParameters.second) {
        // Builds the expected-count text: "2 or more" with a trailing rest parameter, "2" when
        // minimum equals maximum, otherwise a range such as "1..3".
        String s = minMaxParameters.third ? minMaxParameters.first + " or more" :
                   (minMaxParameters.first + (!minMaxParameters.first.equals(minMaxParameters.second) ? ".." + minMaxParameters.second : ""));
        LocalQuickFix[] fixes;

        if (function != null) {
          // The quick fix targets the topmost method in the override chain so that all overrides
          // change together. When the function is already the top, the original element is passed,
          // which may be a proxy.
          final JSFunction topMethod = JSInheritanceUtil.findTopMethods(function).iterator().next();
          fixes = new LocalQuickFix[]{new ChangeSignatureFix(topMethod != function ? topMethod : element, expressions)};
        }
        else {
          final LocalQuickFix fix = CreateConstructorFix.createIfApplicable(node);
          fixes = fix != null ? new LocalQuickFix[]{fix}:LocalQuickFix.EMPTY_ARRAY;
        }

        // a single "window" argument passed to a two-parameter function is not reported
        boolean skip = false;
        if (expressions.length == 1 &&
            "window".equalsIgnoreCase(expressions[0].getText()) && parameters.length == 2
        ) {
          skip = true;
        }

        if (!skip) {
          JSAnnotatingVisitor.registerProblem(
            getPlaceForSignatureProblem(node, list),
            JSBundle.message("javascript.invalid.number.of.parameters", s),
            getHighlightTypeForTypeOrSignatureProblem(node),
            holder,
            JSCheckFunctionSignaturesInspection.SHORT_NAME,
            fixes
          );
        }

        // After a count problem the per-argument type checks are skipped, so wrong counts do not
        // also produce shifted type mismatches.
        return;
      }
    }

    int i = 0;
    JSType restParameterType = null;
    PsiFile containingFile = node.getContainingFile();
    // In ECMAScript L4 files the change-variable-type quick fix is turned off for parameters,
    // because a change-signature quick fix is added instead. Types of rest arguments are checked
    // only outside L4.
    boolean ecma = containingFile.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4);

    // Pairs parameters with arguments by position, and stops when the arguments run out or at the
    // first rest parameter.
    for (JSParameter p : parameters) {
      if (i == expressions.length) break;
      if (!p.isRest()) {
        checkExpressionIsAssignableToVariable(
          p, expressions[i],  holder, containingFile, "javascript.argument.type.mismatch", !ecma
        );
        ++i;
      }
      else {
        if (!ecma) {
          final JSType type = p.getType();
          if (type instanceof JSRestTypeImpl) {
            restParameterType = ((JSRestTypeImpl)type).getType();
          }
        }
        break;
      }
    }

    // Every argument past the named parameters is checked against the type the rest parameter
    // holds.
    if (restParameterType != null) {
      for (; i < expressions.length; ++i) {
        checkExpressionIsAssignableToType(
          expressions[i], restParameterType, holder, containingFile, "javascript.argument.type.mismatch", null
        );
      }
    }
  }

  /**
   * Runs the base assignability check for the variable's type, then adds two extras in ECMAScript
   * L4 files. A mismatched call argument gets a change-signature quick fix on the top method,
   * built from the actual arguments. A listener passed to addEventListener is checked for its
   * event parameter.
   */
  private static void checkExpressionIsAssignableToVariable(
    JSVariable p,
    final JSExpression expr,
    AnnotationHolder holder,
    PsiFile containingFile,
    @PropertyKey(resourceBundle="com.intellij.lang.javascript.JavaScriptBundle")
    String problemKey,
    boolean allowChangeVariableTypeFix) {
    final JSType type = p.getType();
    String parameterTypeResolved = type.getResolvedTypeText();
    Pair<Annotation, String> annotationAndExprType = checkExpressionIsAssignableToType(
      expr, type, holder, containingFile, problemKey, allowChangeVariableTypeFix ? p : null
    );

    if (containingFile.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4)) {
      // Skipped when the actual type is "void": a void value cannot become a parameter type.
      if (annotationAndExprType != null &&
          p.getParent() instanceof JSParameterList &&
          expr.getParent() instanceof JSArgumentList &&
          !"void".equals(annotationAndExprType.second)
         ) {
        // Offer to fix all the base class parameter types
        final JSFunction method = (JSFunction)p.getParent().getParent();
        JSFunction topMethod = JSInheritanceUtil.findTopMethods(method).iterator().next();

        (annotationAndExprType.first).registerFix(
          new ChangeSignatureFix(topMethod, ((JSArgumentList)expr.getParent()).getArguments()));
      }

      PsiElement funTarget;
      // Applies only when the argument passed the base check and the parameter is typed Function.
      // The called function must be named addEventListener, the argument must be a reference to a
      // function or a function expression, and the file language must be exactly ECMAScript L4,
      // not a derived dialect.
      if (annotationAndExprType == null && "Function".equals(parameterTypeResolved) &&
          p instanceof JSParameter &&
          "addEventListener".equals(((JSFunction)p.getParent().getParent()).getName()) &&
          (
            expr instanceof JSReferenceExpression &&
            (funTarget = ((JSReferenceExpression)expr).resolve()) instanceof JSFunction ||
            expr instanceof JSFunctionExpression && (funTarget = ((JSFunctionExpression)expr).getFunction()) != null
          ) &&
          containingFile.getLanguage() == JavaScriptSupportLoader.ECMA_SCRIPT_L4
         ) {
        final JSFunction fun = (JSFunction)funTarget;
        final JSParameterList parameterList = fun.getParameterList();

        if (parameterList != null) {
          final JSParameter[] parameters = parameterList.getParameters();
          // A listener must accept one event argument. No parameters at all is invalid, and so is
          // any parameter after the first that is neither rest nor has a default value. `function
          // h(e, x)` is invalid; `function h(e, x = 0)` is valid.
          boolean invalidArgs = parameters.length == 0;

          if (!invalidArgs && parameters.length > 1) {
            for (int i = parameters.length - 1; i > 0; i--) {
              if (!parameters[i].isRest() && parameters[i].getInitializer() == null) {
                invalidArgs = true;
                break;
              }
            }
          }

          // Builds the parameter list `(event:T)` used by the change-signature quick fix, only on
          // demand and cached after that. T is the specific event class if one is found, else
          // flash.events.Event.
          final Computable.NotNullCachedComputable<JSParameterList> expectedParameterListForEventListener =
            new Computable.NotNullCachedComputable<JSParameterList>() {
              @Override
              @NotNull
              protected JSParameterList internalCompute() {
                final JSClass jsClass = calcNontrivialExpectedEventType(expr);
                ASTNode treeFromText = JSChangeUtil.createJSTreeFromText(
                  expr.getProject(),
                  "function f(event:" + (jsClass != null ? jsClass.getQualifiedName() : "flash.events.Event") + ") {}",
                  JavaScriptSupportLoader.ECMA_SCRIPT_L4
                );
                return ((JSFunction)treeFromText.getPsi()).getParameterList();
              }
            };

          if (invalidArgs) {
            PsiElement highlightTarget;

            // A function expression is highlighted at its parameter list, and a reference is
            // highlighted where it is written.
            if (expr instanceof JSFunctionExpression) highlightTarget = ((JSFunctionExpression)expr).getParameterList();
            else highlightTarget = expr;

            JSAnnotatingVisitor.registerProblem(
              highlightTarget,
              JSBundle.message("javascript.callback.signature.mismatch"),
              ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
              holder,
              JSValidateTypesInspection.SHORT_NAME,
              new ChangeSignatureFix(fun, expectedParameterListForEventListener)
            );
          }
          else {
            final JSClass clazz = calcNontrivialExpectedEventType(expr);
            // With a known event class, the listener's first parameter type must accept that
            // class; otherwise the parameter type itself must be assignable to flash.events.Event.
            final String parameterType = parameters[0].getType().getResolvedTypeText();
            
            if (!JSResolveUtil.isAssignableType(
              (clazz != null) ? parameterType : "flash.events.Event",
              clazz != null ? clazz.getQualifiedName() : parameterType,
              parameters[0]
            )) {
              JSAnnotatingVisitor.registerProblem(
                expr instanceof JSFunctionExpression ? parameters[0] : expr,
                JSBundle.message("javascript.callback.signature.mismatch"),
                ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                holder,
                JSValidateTypesInspection.SHORT_NAME,
                new ChangeSignatureFix(fun, expectedParameterListForEventListener)
              );
            }
          }
        }
      }
    }
  }

  /**
   * Infers the event class for an addEventListener listener from the first argument. A string
   * literal, or a reference to a variable initialized by a quoted string, gives the event name,
   * which is looked up in the events map of the class that owns the called method. Failing that,
   * the qualifier of the first argument, such as `MouseEvent` in `MouseEvent.CLICK`, is used if it
   * extends flash.events.Event. Returns null when neither works.
   */
  @Nullable
  private static JSClass calcNontrivialExpectedEventType(JSExpression expr) {
    // The first expression in the argument list is the event-type argument; it is compared with
    // expr so the listener is never read as its own type.
    JSExpression prevExpr = PsiTreeUtil.findChildOfAnyType(expr.getParent(), JSExpression.class);

    String type = null;
    JSExpression adHocQualifierExpr = null;

    if (prevExpr instanceof JSReferenceExpression && prevExpr != expr) {
      PsiElement constantRef = ((JSReferenceExpression)prevExpr).resolve();
      if (constantRef instanceof JSVariable) {
        String initializerText = ((JSVariable)constantRef).getInitializerText();
        if (initializerText != null &&
            (StringUtil.startsWith(initializerText, "'") || StringUtil.startsWith(initializerText, "\"")))
        {
          type = StringUtil.stripQuotesAroundValue(initializerText);
        }
      }
      adHocQualifierExpr = ((JSReferenceExpression)prevExpr).getQualifier();
    } else if (prevExpr instanceof JSLiteralExpression) {
      type = StringUtil.stripQuotesAroundValue(prevExpr.getText());
    }

    if (type != null) {
      // The listener's parent is the argument list and its grandparent is the call, so its callee
      // is the qualified addEventListener reference.
      JSExpression methodExpression = ((JSCallExpression)expr.getParent().getParent()).getMethodExpression();
      if (methodExpression instanceof JSReferenceExpression) {
        JSClass clazz = JSSmartCompletionVariantsHandler.findClassOfQualifier((JSReferenceExpression)methodExpression);
        if (clazz != null) {
          Map<String, String> eventsMap = JSSmartCompletionVariantsHandler.getEventsMap(clazz);
          String qName = eventsMap.get(type);

          if (qName != null) {
            PsiElement classFromNamespace = JSClassImpl.findClassFromNamespace(qName, clazz);

            if (classFromNamespace instanceof JSClass) {
              return (JSClass)classFromNamespace;
            }
          } else if (JSInheritanceUtil.isParentClass(clazz, "flash.events.Dispatcher", true)) {
            adHocQualifierExpr = null;
          }
        }
      }
    }

    if (adHocQualifierExpr instanceof JSReferenceExpression) {
      PsiElement resolve = ((JSReferenceExpression)adHocQualifierExpr).resolve();
      if (resolve instanceof JSClass) {
        JSClass clazz;

        if (JSInheritanceUtil.isParentClass(clazz = (JSClass)resolve, "flash.events.Event", false)) {
          return clazz;
        }
      }
    }
    return null;
  }

  /**
   * A null or `*` type means untyped, so nothing is checked; any other name is made into a JSType
   * in the context of expr.
   */
  @Nullable
  private static Pair<Annotation,String> checkExpressionIsAssignableToType(final JSExpression expr, String type, final AnnotationHolder holder,
                                                 PsiFile containingFile,
                                                 String problemKey,
                                                 @Nullable PsiElement elementToChangeTypeOf
                                                 ) {
    if (!"*".equals(type) && type != null) {
      return checkExpressionIsAssignableToType(
        expr, JSTypeUtils.createType(
        type,
        new JSTypeSource(expr, JSTypeSource.fromContainingFile(containingFile))
      ), holder, containingFile, problemKey, elementToChangeTypeOf
      );
    }
    return null;
  }

  /**
   * Returns the registered annotation together with the actual type text, so callers can attach
   * more quick fixes. Returns null when nothing was reported, including when the holder gave back
   * no annotation.
   */
  @Nullable
  private static Pair<Annotation,String> checkExpressionIsAssignableToType(final JSExpression expr, @NotNull final JSType jsType, final AnnotationHolder holder,
                                                 PsiFile containingFile,
                                                 String problemKey,
                                                 @Nullable PsiElement elementToChangeTypeOf
                                                 ) {
    if (jsType == JSType.NO_TYPE || jsType == JSType.ANY) return null;

    // A type from a non-AS source that was inferred rather than declared is not checked unless it
    // is a function type, so JavaScript types guessed from usage raise no mismatches.
    if (jsType.getSource() != null &&
        jsType.getSource().getLanguage() != JSTypeSource.SourceLanguage.AS &&
        !jsType.getSource().isExplicitlyDeclared() &&
        !JSTypeUtils.hasFunctionType(jsType)
    ) {
      return null;
    }

    JSType expressionJSType = JSResolveUtil.getExpressionJSType(expr, containingFile);

    if (expressionJSType == JSType.NO_TYPE) {
      return null;
    }

    String expressionType = expressionJSType.getResolvedTypeText();
    String type = jsType.getResolvedTypeText();
    boolean ecma = containingFile.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4);

    if (!JSResolveUtil.isAssignableJSType(jsType, expressionJSType)) {
      // Finds the object a value was read from: the callee of a call, then the qualifier of a
      // reference, for example `obj` in `obj.m()`. Members of XML, XMLList, flash.utils.Proxy
      // subclasses or, in plain JavaScript, an XML-backed class reached through `this` are not
      // reported, since the declared class does not fix their types.
      PsiElement exprToCheckForProxy = expr;
      if (exprToCheckForProxy instanceof JSCallExpression) {
        exprToCheckForProxy = ((JSCallExpression)exprToCheckForProxy).getMethodExpression();

        if (expr instanceof JSNewExpression && exprToCheckForProxy instanceof JSArrayLiteralExpression) {
          exprToCheckForProxy = null; // no proxy check for vector literals
        }
      }
      if (exprToCheckForProxy instanceof JSReferenceExpression) {
        exprToCheckForProxy = ((JSReferenceExpression)exprToCheckForProxy).getQualifier();
      }

      if (exprToCheckForProxy instanceof JSExpression && !(exprToCheckForProxy instanceof JSLiteralExpression)) {
        final String typeOfImmediateTarget = JSResolveUtil.getQualifiedExpressionType((JSExpression)exprToCheckForProxy, containingFile);

        if (typeOfImmediateTarget != null) {
          final PsiElement typeOfTarget = JSResolveUtil.findType(typeOfImmediateTarget, exprToCheckForProxy, true);
          if (
            typeOfTarget instanceof JSClass &&
            (
              "XML".equals(typeOfImmediateTarget) ||
              "XMLList".equals(typeOfImmediateTarget) ||
              JSInheritanceUtil.isParentClass((JSClass)typeOfTarget, "flash.utils.Proxy") ||
              containingFile.getLanguage() == JavascriptLanguage.INSTANCE &&
              typeOfTarget instanceof XmlBackedJSClassImpl && expr instanceof JSThisExpression
            )
          ) {
            return null;
          }
        }
      }

      // Quick fixes are collected in order: a cast in L4 files, then making the actual class
      // inherit the expected one, then changing the declaration named by elementToChangeTypeOf.
      final Collection<LocalQuickFix> fixes = new ArrayList<LocalQuickFix>();
      if (ecma) {
        final JSInsertCastFix insertCastFix = new JSInsertCastFix(type);
        fixes.add(insertCastFix);
      }

      ContainerUtil.addIfNotNull(fixes, tryCreateInheritanceFix(type,expressionType,expr));

      if (elementToChangeTypeOf instanceof JSVariable) {
        PsiComment docComment = null;

        // For a parameter in L4, the change-signature quick fix rewrites the top method with only
        // this parameter's type replaced by the actual type. Outside L4, and only in the same
        // file, a doc comment on the parameter or on its function is looked up for a JSDoc type
        // change.
        if (elementToChangeTypeOf instanceof JSParameter) {
          final JSFunction function = (JSFunction)elementToChangeTypeOf.getParent().getParent();

          if (ecma) {
            final List<JSParameterInfo> paramInfos = JSMethodDescriptor.getParameters(
              function,
              new JSMethodDescriptor.DefaultTypeProvider() {
                @Override
                public String fun(final JSParameter parameter) {
                  if (parameter == elementToChangeTypeOf) return expressionType;
                  return super.fun(parameter);
                }
              }
            );

            final JSFunction top = JSInheritanceUtil.findTopMethods(function).iterator().next();
            fixes.add(new ChangeSignatureFix(top, paramInfos));
          }
          else if (elementToChangeTypeOf.getContainingFile() == containingFile) {
            docComment = JSDocumentationUtils.findDocComment(elementToChangeTypeOf);
            if (docComment == null) docComment = JSDocumentationUtils.findFunctionComment(function);
          }
        }
        else if (ecma) {
          final JSVariable var = (JSVariable)elementToChangeTypeOf;

          // A variable cannot be declared void, so no change-type quick fix is offered when the
          // actual type is void.
          if (!(expressionJSType instanceof JSPrimitiveTypeImpl.JSVoidType)) { // can not init as void
            fixes.add(new ChangeTypeFix(var, expressionType, "javascript.fix.change.type"));
          }
        }
        else {
          docComment = JSDocumentationUtils.findDocComment(elementToChangeTypeOf);
        }

        // A JSDoc quick fix is offered only outside L4, when the expected type was explicitly
        // declared and a doc comment was found.
        if (!ecma &&
            jsType.getSource() != null &&
            jsType.getSource().isExplicitlyDeclared() &&
            docComment != null
        ) {
          fixes.add(new ChangeJSDocTypeFix((JSVariable)elementToChangeTypeOf, docComment, expressionJSType));
        }
      }
      else if (elementToChangeTypeOf instanceof JSFunction) {
        // Return-type mismatches: in L4, a method in an inheritance hierarchy gets a
        // change-signature quick fix that overrides only the return type, and any other function
        // gets a set-return-type quick fix. Outside L4 a JSDoc change is offered when the function
        // has a doc comment.
        final JSFunction function = (JSFunction)elementToChangeTypeOf;

        if (ecma) {
          if (JSInheritanceUtil.participatesInHierarchy(function)) {
            final List<JSParameterInfo> paramInfos = JSMethodDescriptor.getParameters(function);
            final JSFunction top = JSInheritanceUtil.findTopMethods(function).iterator().next();
            fixes.add(
            new ChangeSignatureFix(top, paramInfos) {
              @Override
              protected String getOverriddenReturnType() {
                return expressionType;
              }
            });
          }
          else {
            fixes.add(new ChangeTypeFix(function, expressionType, "javascript.fix.set.method.return.type"));
          }
        }
        else {
          PsiComment comment = JSDocumentationUtils.findDocComment(function);
          if (comment != null) fixes.add(new ChangeJSDocTypeFix(function, comment, expressionJSType));
        }
      }

      final Annotation annotation = JSAnnotatingVisitor.registerProblem(
        expr,
        JSBundle.message(problemKey, type, expressionType),
        getHighlightTypeForTypeOrSignatureProblem(expr),
        holder,
        JSValidateTypesInspection.SHORT_NAME,
        fixes.toArray(new LocalQuickFix[fixes.size()])
      );
      return annotation != null ? Pair.create(annotation,expressionType):null;
    }
    else if (ecma && checkIfNullIsAssignedToNumeric(expr, jsType.getTypeText(), expressionType)) {
      Annotation annotation = JSAnnotatingVisitor.registerProblem(
        expr,
        JSBundle.message("javascript.expression.type.implicitly.coerced.to.unrelated.type", type, expressionType),
        ProblemHighlightType.GENERIC_ERROR_OR_WARNING, HighlightDisplayLevel.WARNING, holder, JSValidateTypesInspection.SHORT_NAME
      );

      return annotation != null ? Pair.create(annotation,expressionType):null;
    }

    return null;
  }

  /**
   * Offers making the actual class extend or implement the expected one. It does not for common
   * built-in type names, types that do not resolve to classes, library classes or a final expected
   * class. When the expected type is a class, the actual class must be a class whose first
   * superclass, if any, is Object.
   */
  @Nullable
  private static LocalQuickFix tryCreateInheritanceFix(final String expectedType, final String actualType, final PsiElement context) {
    if (ArrayUtil.contains(expectedType, JSCommonTypeNames.ALL)) return null;

    PsiElement expectedClass = JSResolveUtil.findType(expectedType, context, true);

    if (!(expectedClass instanceof JSClass)) return null;
    PsiElement actualClass = JSResolveUtil.findType(actualType, context, true);

    if (!(actualClass instanceof JSClass)) return null;
    if (JSRefactoringUtil.isInLibrary(actualClass)) return null;

    JSAttributeList attributeList = ((JSClass)expectedClass).getAttributeList();
    if (attributeList != null && attributeList.hasModifier(JSAttributeList.ModifierType.FINAL)) return null;

    if (!((JSClass)expectedClass).isInterface() &&
        ((JSClass)actualClass).getSuperClasses().length > 0 &&
        !JSResolveUtil.isObjectClass(((JSClass)actualClass).getSuperClasses()[0])
       ) {
      return null;
    }

    if (!((JSClass)expectedClass).isInterface() && ((JSClass)actualClass).isInterface()) return null;

    return new CreateInheritanceFix(actualClass, ((JSClass)expectedClass).getQualifiedName(), ((JSClass)expectedClass).isInterface());
  }

  /**
   * The null literal's inferred type is "*", so this is true when the expression is a literal
   * starting with the null keyword and the target is Number, int or uint. `var i:int = null`
   * matches.
   */
  public static boolean checkIfNullIsAssignedToNumeric(final JSExpression expr, final String type, final String expressionType) {
    return "*".equals(expressionType) &&
            expr instanceof JSLiteralExpression &&
            expr.getFirstChild().getNode().getElementType() == JSTokenTypes.NULL_KEYWORD &&
            (
            "Number".equals(type) ||
            "int".equals(type) ||
            "uint".equals(type)
    );
  }

  /**
   * Equality checks use looser rules than assignment: untyped targets and assignable types pass.
   * Then an actual type that is empty, `*` or Boolean passes, as do loose comparisons among
   * Object, String and Number, and (in L4) any interface on either side. Finally the reverse
   * direction also passes, so a Sprite may be compared with a DisplayObject either way.
   */
  private static void checkExpressionIsComparableToType(JSExpression expr, String type, boolean strictComparison, AnnotationHolder holder,
                                                 final PsiFile containingFile,
                                                 String problemKey) {
    if (!"*".equals(type) && type != null) {
      String expressionType = JSResolveUtil.getQualifiedExpressionType(expr, containingFile);
      boolean ecma = containingFile.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4);

      if (!JSResolveUtil.isAssignableType(type, expressionType, containingFile)) {
        if (StringUtil.isEmpty(expressionType) ||
            "*".equals(expressionType) ||
            "Boolean".equals(expressionType)
           ) {
          return;
        }

        if (!strictComparison &&
            (
              ("Object".equalsIgnoreCase(type) || "String".equalsIgnoreCase(type) || "Number".equalsIgnoreCase(type)) &&
              ("Object".equalsIgnoreCase(expressionType) || "String".equalsIgnoreCase(expressionType) ||
              "Number".equalsIgnoreCase(expressionType))
            )
          ) {
          return;
        }

        if (ecma) {
          PsiElement expressionTypeClass = JSResolveUtil.findType(expressionType, containingFile, ecma);

          if (expressionTypeClass instanceof JSClass && (((JSClass)expressionTypeClass).isInterface())) {
            return;
          }

          PsiElement typeClass = JSResolveUtil.findType(type, containingFile, ecma);

          if (typeClass instanceof JSClass && (((JSClass)typeClass).isInterface())) {
            return;
          }
        }

        if (JSResolveUtil.isAssignableType(expressionType, type, containingFile)) return;

        JSAnnotatingVisitor.registerProblem(
          expr,
          JSBundle.message(problemKey, type, expressionType),
          getHighlightTypeForTypeOrSignatureProblem(expr), holder,
          JSValidateTypesInspection.SHORT_NAME,
          new JSInsertCastFix(type)
        );
      }
      else {
        if (ecma && checkIfNullIsAssignedToNumeric(expr, type, expressionType)) {
          JSAnnotatingVisitor.registerProblem(
            expr,
            JSBundle.message("javascript.expression.type.implicitly.coerced.to.unrelated.type", type, expressionType),
            getHighlightTypeForTypeOrSignatureProblem(expr), null,holder,JSValidateTypesInspection.SHORT_NAME
          );
        }
      }
    }
  }

  /**
   * ECMAScript L4 and TypeScript files always get errors; other languages use
   * GENERIC_ERROR_OR_WARNING, which follows the inspection's configured level.
   */
  private static ProblemHighlightType getHighlightTypeForTypeOrSignatureProblem(@NotNull PsiElement node) {
    final Language language = node.getContainingFile().getLanguage();

    return language == JavaScriptSupportLoader.ECMA_SCRIPT_L4 ||
           language == JavaScriptSupportLoader.TYPESCRIPT
           ? ProblemHighlightType.GENERIC_ERROR :
           ProblemHighlightType.GENERIC_ERROR_OR_WARNING;
  }

  /**
   * Checks the loop variable in `for (var k in c)`, which iterates keys; `for each` loops are
   * ignored. Object or `*` over an Array or Object collection is reported as the wrong key type.
   * Otherwise a typed variable must be String, or XML for XMLList, except Object or `*` over
   * `this` or a dictionary. `for (var k:int in arr)` expects String.
   */
  public static void checkTypesInForIn(final JSForInStatement node, AnnotationHolder holder) {
    if (node.isForEach()) return;
    final JSVarStatement statement = node.getDeclarationStatement();
    if (statement != null) {
      PsiFile containingFile = node.getContainingFile();
      final JSExpression collectionExpression = node.getCollectionExpression();
      final String expressionType = JSResolveUtil.getQualifiedExpressionType(collectionExpression, containingFile);

      for (JSVariable var : statement.getVariables()) {
        final PsiElement typeElement = var.getTypeElement();
        String typeElementText;

        if (typeElement != null &&
            ("Array".equals(expressionType) || "Object".equals(expressionType)) &&
            (("Object".equals(typeElementText = typeElement.getText())) || "*".equals(typeElementText))
           ) {
          JSAnnotatingVisitor.registerProblem(
            typeElement,
            JSBundle.message("javascript.incorrect.array.type.in.for-in"),
            ProblemHighlightType.GENERIC_ERROR_OR_WARNING, holder, JSValidateTypesInspection.SHORT_NAME
          );
        }
        else if (typeElement == null ||
                 (
                   !("Object".equals(typeElementText = typeElement.getText()) || "*".equals(typeElementText)) ||
                   !(collectionExpression instanceof JSThisExpression || JSResolveUtil.isAssignableType(FLASH_UTILS_DICTIONARY, expressionType, containingFile))
                 )
                ) {
          // A variable with no type element reaches here with null, which checkTypeIs ignores.
          checkTypeIs(
            typeElement,
            typeElement,
            holder,
            "XMLList".equals(expressionType) ?
            "XML" : "String",
            "javascript.incorrect.variable.type.mismatch"
          );
        }
      }
    }
  }

  public static void checkTypesInReturnStatement(final JSReturnStatement node, AnnotationHolder holder) {
    final JSExpression expression = node.getExpression();
    if (expression == null) return;
    // The nearest enclosing function is used, so a return inside a nested function expression is
    // checked against that inner function.
    JSFunction fun = (JSFunction)PsiTreeUtil.getParentOfType(node, JSFunction.class);
    if (fun == null) return;
    JSType type = fun.getReturnType();

    // An override without a declared return type takes one from the nearest overridden method that
    // has one.
    if (type == JSType.NO_TYPE && fun.isOverride()) {
      final Ref<JSFunction> overridden = Ref.create(null);
      JSInheritanceUtil.processNearestOverriddenMethods(fun, new Processor<JSFunction>() {
        @Override
        public boolean process(JSFunction function) {
          overridden.set(function);
          // Returning true continues to the next overridden method while no return type is found;
          // the last method visited stays in the Ref.
          return function == null || JSType.NO_TYPE == function.getReturnType();
        }
      });
      if (!overridden.isNull()) type = overridden.get().getReturnType();
    }
    if (type == JSType.NO_TYPE) return;
    PsiFile containingFile = fun.getContainingFile();
    String actualType = JSResolveUtil.getQualifiedExpressionType(expression, containingFile);

    // Any value returned from a void function, other than a void expression, is reported. The
    // quick fixes either remove the returned expression or set the return type to the actual type.
    if (type instanceof JSPrimitiveTypeImpl.JSVoidType &&
        !"void".equals(actualType)
       ) {
      JSAnnotatingVisitor.registerProblem(
        node,
        JSBundle.message("javascript.cannot.return.expression.from.function.with.void.result.type"),
        getHighlightTypeForTypeOrSignatureProblem(node),
        holder,
        JSValidateTypesInspection.SHORT_NAME,
        new RemoveASTNodeFix("javascript.cannot.return.expression.from.function.with.void.result.type.fix", expression.getNode()),
        new ChangeTypeFix(fun, actualType, "javascript.fix.set.method.return.type")
      );
    }
    else {
      // The function is passed as the target so that a mismatch offers return-type quick fixes.
      checkExpressionIsAssignableToType(expression, type, holder, containingFile, "javascript.returned.expression.type.mismatch", fun);
    }
  }

  /**
   * A variable declared void is always reported, at its type element when there is one. An
   * initializer is then checked against the declared type, with the change-type quick fix allowed.
   */
  public static void checkTypesInVariable(final JSVariable node, AnnotationHolder holder) {
    if ("void".equals(node.getTypeString())) {
      PsiElement typeElement = node.getTypeElement();

      JSAnnotatingVisitor.registerProblem(
        typeElement != null ? typeElement : node,
        JSBundle.message("javascript.illegal.variable.type.void"),
        getHighlightTypeForTypeOrSignatureProblem(node),
        holder,
        JSValidateTypesInspection.SHORT_NAME
      );
      return;
    }

    final JSExpression initializer = node.getInitializer();
    if (initializer == null) {
      return;
    }
    checkExpressionIsAssignableToVariable(node, initializer, holder, node.getContainingFile(),
                                          "javascript.initializer.type.mismatch", true);
  }

  /**
   * `as` and `is` need a class on the right. Equality operators compare the right side with the
   * left side's type, strictly for === and !==. In L4 files, multiplicative operators, shift
   * operators and binary minus need both operands assignable to Number.
   */
  public static void checkTypesInBinaryExpression(final JSBinaryExpression node, AnnotationHolder holder) {
    final IElementType sign = node.getOperationSign();
    final JSExpression lOperand = node.getLOperand();

    if (lOperand == null) {
      return;
    }

    JSExpression rOperand = node.getROperand();

    if (rOperand == null) {
      return;
    }

    final PsiFile containingFile = node.getContainingFile();

    if (sign == JSTokenTypes.AS_KEYWORD || sign == JSTokenTypes.IS_KEYWORD) {
      if (rOperand instanceof JSReferenceExpression) {
        ResolveResult[] results = ((JSReferenceExpression)rOperand).multiResolve(false);
        PsiElement resolve;

        // A reference resolving to a variable or function must hold a Class; a reference resolving
        // straight to a class, and any unresolved reference, is accepted as it is.
        if (results.length > 0 && ((resolve = results[0].getElement()) instanceof JSVariable || resolve instanceof JSFunction)) {
          checkIfProperTypeReference(holder, rOperand);
        }
      } else {
        checkIfProperTypeReference(holder, rOperand);
      }
    }
    else if (sign == JSTokenTypes.EQEQ || sign == JSTokenTypes.NE || sign == JSTokenTypes.EQEQEQ || sign == JSTokenTypes.NEQEQ) {
      checkExpressionIsComparableToType(
        rOperand,
        JSResolveUtil.getQualifiedExpressionType(lOperand, containingFile),
        sign == JSTokenTypes.EQEQEQ || sign == JSTokenTypes.NEQEQ,
        holder,
        containingFile,
        "javascript.binary.operand.type.mismatch"
      );
    }
    else if (
      (JSTokenTypes.MULTIPLICATIVE_OPERATIONS.contains(sign) ||
       JSTokenTypes.SHIFT_OPERATIONS.contains(sign) ||
       sign == JSTokenTypes.MINUS) && containingFile.getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4)
    ) {
      checkExpressionIsAssignableToType(
        lOperand,
        JSTypeImpl.createType("Number", new JSTypeSource(lOperand, JSTypeSource.SourceLanguage.AS, true)),
        holder,
        containingFile,
        "javascript.expression.type.implicitly.coerced.to.unrelated.type",
        null
      );

      checkExpressionIsAssignableToType(
        rOperand,
        JSTypeImpl.createType("Number", new JSTypeSource(lOperand, JSTypeSource.SourceLanguage.AS, true)),
        holder,
        containingFile,
        "javascript.expression.type.implicitly.coerced.to.unrelated.type",
        null
      );
    }
  }

  /**
   * The right operand's inferred qualified type must be exactly "Class".
   */
  private static void checkIfProperTypeReference(AnnotationHolder holder, JSExpression rOperand) {
    checkTypeIs(
      rOperand,
      rOperand,
      holder,
      "Class",
      "javascript.binary.operand.type.mismatch"
    );
  }

  /**
   * True when any parameter is neither rest nor has a default value; no parameters gives false.
   */
  public static boolean hasRequiredParameters(JSFunction method) {
    for (JSParameter p : method.getParameterList().getParameters()) {
      if (!(p.isRest() || p.hasInitializer())) return true;
    }
    return false;
  }

  /**
   * A bare `return;` is acceptable for no type, `*`, void, or a type that accepts undefined
   * directly without coercion.
   */
  public static boolean emptyReturnIsAcceptable(final JSFunction function, final JSType type) {
    JSType undefinedType;
    return type == JSType.NO_TYPE
           ||
           type == JSType.ANY
           ||
           type instanceof JSPrimitiveTypeImpl.JSVoidType
           ||
           ((type.isDirectlyAssignableType((undefinedType = new JSPrimitiveTypeImpl.JSUndefinedType(new JSTypeSource(function))), new ProcessingContext()) &&
             JSTypeUtils.typeCanBeAssignedWithoutCoercion(type, undefinedType)));
  }

  /**
   * Returns null when the arguments fit and a message key otherwise; it always returns null
   * outside TypeScript files. For a property whose type is an object type, any member that accepts
   * the arguments is enough. If none does, the key says the argument types mismatch when a call
   * signature was seen, and that the term is not a function when none was. Any other property type
   * gives a mismatch.
   */
  public static String checkParameterTypes(@NotNull final PsiElement function, @Nullable final List<JSType> argumentTypes) {
    JSParameterList parameterList = null;
    if (!function.getContainingFile().getLanguage().isKindOf(JavaScriptSupportLoader.TYPESCRIPT)) return null;
    if (function instanceof JSFunction) {
      parameterList = ((JSFunction)function).getParameterList();
    }
    else if (function instanceof TypeScriptPropertySignature) {
      final TypeScriptType type = ((TypeScriptPropertySignature)function).getType();
      if (type instanceof TypeScriptObjectType) {
        final TypeScriptTypeMember[] members = ((TypeScriptObjectType)type).getTypeMembers();
        boolean hasCallSignature = false;
        for (TypeScriptTypeMember member : members) {
          if (member instanceof TypeScriptCallSignature) {
            hasCallSignature = true;
          }
          // Each member is checked recursively, so a call signature is matched through the
          // JSFunction path below.
          if (checkParameterTypes(member, argumentTypes) == null) {
            return null;
          }
        }
        if (hasCallSignature) {
          return "javascript.argument.types.mismatch";
        }
        return "javascript.term.does.not.evaluate.to.function";
      }
      else {
        return "javascript.argument.types.mismatch";
      }
    }
    // Declared parameter types are collected in order and compared with the argument types by
    // position; a missing parameter list counts as no parameters.
    final List<JSType> parameterTypes = new ArrayList<JSType>();
    if (parameterList != null) {
      for (JSParameter parameter : parameterList.getParameters()) {
        parameterTypes.add(parameter.getType());
      }
    }
    return JSTypeUtils.areArgumentsAssignable(parameterTypes, argumentTypes, new ProcessingContext(), false) ?
           null : "javascript.argument.types.mismatch";
  }
}
