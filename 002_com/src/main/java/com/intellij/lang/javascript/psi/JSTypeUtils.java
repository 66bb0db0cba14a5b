/*
 * Static helpers over the JavaScript and ActionScript type model: they infer the type an
 * expression is expected to have from the syntax around it, build JSType objects from type
 * strings, turn types into ActionScript names or display text, and test whether a type is callable
 * and which arguments it accepts. findExpectedType picks a type string and an anchor element from
 * the expression's parent and passes them to createType. tryGetReturnType and
 * canBeCalledWithArguments both rely on areArgumentsAssignable, which pairs parameter and argument
 * types by position. The only shared state is a set of type names filled once in the static block
 * and a public user-data key.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.documentation.JSDocumentationProcessor;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.ImplicitJSVariableImpl;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.types.JSArrayTypeImpl;
import com.intellij.lang.javascript.psi.types.JSCompositeTypeImpl;
import com.intellij.lang.javascript.psi.types.JSDecoratedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSGenericTypeImpl;
import com.intellij.lang.javascript.psi.types.JSPrimitiveTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRestTypeImpl;
import com.intellij.lang.javascript.psi.types.JSStringLiteralTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeParser;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.JSTypeVisitor;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseIntroduceHandler;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.util.ProcessingContext;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeUtils {
  /**
   * Resolved type names that isImmutableType treats as immutable; the static block below fills all
   * five and nothing in this class changes the set later.
   */
  private static final Set<String> ourImmutableTypes = new THashSet<String>(5);
  /**
   * Public user-data key for a map from generic argument names to their JSType.
   */
  public static Key<Map<String, JSType>> ourGenericArgumentsMapKey = Key.create("generic.arguments");

  static {
    ourImmutableTypes.add("Boolean");
    ourImmutableTypes.add("int");
    ourImmutableTypes.add("Number");
    ourImmutableTypes.add("String");
    ourImmutableTypes.add("uint");
  }

  /**
   * The resolved text must match an entry exactly, so "Number" counts but any other spelling of a
   * number type does not.
   */
  public static boolean isImmutableType(JSType type) {
    String resolvedTypeText = type.getResolvedTypeText();
    return ourImmutableTypes.contains(resolvedTypeText);
  }

  /**
   * Maps an element from a copied tree back to the original file. Implicit variables are returned
   * unchanged. Next it asks for an original element of the same class, and if there is none it
   * returns the leaf at the same start offset in the original file, which may be a token of
   * another kind, or null.
   */
  public static PsiElement getScopeInOriginalTree(PsiElement scope) {
    if (scope instanceof ImplicitJSVariableImpl) return scope;

    PsiElement originalElement = PsiUtilBase.getOriginalElement(scope, scope.getClass());
    if (originalElement != null) return originalElement;
    final PsiElement someElementAtOriginalTree = scope.getContainingFile().getOriginalFile().findElementAt(scope.getTextRange().getStartOffset());
    return someElementAtOriginalTree;
  }

  @Nullable
  public static JSType findExpectedType(JSExpression parent) {
    // The argument is the expression whose expected type is wanted; grandParent is its container
    // once parentheses are skipped, so in var a:int = (x) the container of x is the variable and
    // the result is int.
    PsiElement grandParent = parent.getParent();
    while (grandParent instanceof JSParenthesizedExpression) {
      grandParent = grandParent.getParent();
    }
    // Each branch below sets a type string and the scope element that anchors the resulting
    // JSTypeSource; every branch that sets a type also sets a scope, and if no branch sets a type
    // the method returns null.
    String type = null;
    PsiElement scope = null;
    if (grandParent instanceof JSVariable) {
      scope = grandParent;
      type = ((JSVariable)grandParent).getTypeString();
    } else if (grandParent instanceof JSArgumentList) {
      final JSParameter param = JSResolveUtil.findParameterForUsedArgument(parent, (JSArgumentList)grandParent);

      if (param != null) {
        type = param.getTypeString();
        scope = param;
        // For a rest parameter declared in a Vector class, push, unshift and splice expect the
        // element type from the receiver's generic signature, concat expects the receiver's whole
        // type, and any other method keeps the declared parameter type. Rest parameters of
        // functions outside Vector expect Object.
        if (param.isRest()) {
          final JSFunction fun = PsiTreeUtil.getParentOfType(param, JSFunction.class);
          final PsiElement element = JSResolveUtil.findParent(fun);

          if (element instanceof JSClass &&
              "Vector".equals(ResolveProcessor.fixGenericTypeName(((JSClass)element).getQualifiedName()))
            ) {
            final String name = fun.getName();
            String qualifiedExpressionType = null;

            // The cast needs the argument list's parent in the original tree to be a call
            // expression; the qualifier type is resolved there, not in the copy.
            JSExpression methodExpression = ((JSCallExpression)getScopeInOriginalTree(grandParent).getParent()).getMethodExpression();
            if (methodExpression instanceof JSReferenceExpression) {
              JSExpression qualifier = ((JSReferenceExpression)methodExpression).getQualifier();
              if (qualifier != null) qualifiedExpressionType = JSResolveUtil.getQualifiedExpressionType(qualifier, qualifier.getContainingFile());
            }
            if (qualifiedExpressionType != null) {
              if ("push".equals(name) ||
                  "unshift".equals(name) ||
                  "splice".equals(name)) {
                JSResolveUtil.GenericSignature signature = JSResolveUtil.extractGenericSignature(qualifiedExpressionType);
                if (signature != null) {
                  type = signature.genericType;
                  scope = methodExpression;
                }
              }
              else if ("concat".equals(name)) {
                type = qualifiedExpressionType;
                scope = methodExpression;
              }
            }
          }
          else {
            type = "Object";
            scope = parent;
          }
        }
      }
    } else if (grandParent instanceof JSReturnStatement) {
      final JSFunction fun = PsiTreeUtil.getParentOfType(grandParent, JSFunction.class);
      if (fun != null) {
        scope = fun;
        type = fun.getReturnTypeString();
      }
    } else if (grandParent instanceof JSAssignmentExpression) {
      // The expected type is the resolved type of the left side, taken from its original element.
      JSExpression lOperand = ((JSAssignmentExpression)grandParent).getLOperand();
      if (lOperand != null) {
        lOperand = (JSExpression)PsiUtilBase.getOriginalElement(lOperand, lOperand.getClass());
        type = JSResolveUtil.getQualifiedExpressionType(lOperand, grandParent.getContainingFile());
        scope = lOperand;
      }
    } else if ((grandParent instanceof JSIfStatement && ((JSIfStatement)grandParent).getCondition() == parent) ||
               (grandParent instanceof JSLoopStatement && ((JSLoopStatement)grandParent).getCondition() == parent) ||
               (grandParent instanceof JSPrefixExpression &&
                JSTokenTypes.EXCL == ((JSPrefixExpression)grandParent).getOperationSign() &&
                (!(grandParent.getParent() instanceof JSPrefixExpression) ||
                 (JSTokenTypes.EXCL != ((JSPrefixExpression)grandParent.getParent()).getOperationSign())))
      ) {
      type = "Boolean";
      scope = grandParent;
    } else if (grandParent instanceof JSArrayLiteralExpression && grandParent.getParent() instanceof JSNewExpression) {
        // For a new expression wrapping an array literal, the elements are expected to have the
        // generic element type of the new expression's type; if no generic signature is found, the
        // type stays null.
        String expressionType = JSResolveUtil.getExpressionType((JSExpression)grandParent.getParent(), grandParent.getContainingFile());
        if (expressionType != null) {
            JSResolveUtil.GenericSignature signature = JSResolveUtil.extractGenericSignature(expressionType);
            if (signature != null) {
                type = signature.genericType;
                scope = grandParent;
            }
        }
    }
    else if (grandParent instanceof JSThrowStatement) {
        // A thrown value defaults to Error, but a throws tag in the enclosing function's doc
        // comment replaces it; each matching tag overwrites the Ref, so the last one processed
        // wins.
        type = "Error";
        scope = grandParent;

        JSFunction fun = (JSFunction)PsiTreeUtil.getParentOfType(parent, JSFunction.class);
        if (fun != null) {
          PsiElement docComment = JSDocumentationUtils.findDocComment(fun);
          if (docComment != null) {
            final Ref<String> throwsTypeFromCommentRef = new Ref<String>();
            JSDocumentationUtils.processDocumentationTextFromComment(
              docComment.getNode(),
              new JSDocumentationProcessor() {
                public void postProcess() {}
                public boolean needsPlainCommentData() {
                  return false;
                }

                public boolean onPatternMatch(@NotNull MetaDocType type, @Nullable String matchName, @Nullable String matchValue,
                                              @Nullable String remainingLineContent, @NotNull String line,
                                              @NotNull String patternMatched
                ) {

                  // For a THROWS match the matched name carries the exception type, and lines
                  // without a name leave the current value alone.
                  if (type == MetaDocType.THROWS && matchName != null) {
                    throwsTypeFromCommentRef.set(matchName);
                  }
                  return true;
                }

                public boolean onCommentLine(@NotNull String line) {
                  return false;
                }
              }
            );
            String throwsTypeFromComment = throwsTypeFromCommentRef.get();
            if (throwsTypeFromComment != null) {
              type = throwsTypeFromComment;
            }
          }
        }
    } else if (grandParent instanceof JSConditionalExpression) {
      // A branch value inherits whatever the whole conditional expression is expected to be, found
      // by recursing on it; only the condition itself expects Boolean.
      if (((JSConditionalExpression)grandParent).getCondition() != parent) return findExpectedType((JSExpression)grandParent);
      type = "Boolean";
      scope = grandParent;
    } else if (grandParent instanceof JSIndexedPropertyAccessExpression &&
               ((JSIndexedPropertyAccessExpression)grandParent).getIndexExpression() == parent) {
      // An index expression expects int or uint, returned straight away as a composite type and
      // not parsed from a string.
      return JSCompositeTypeImpl.createType(
        new JSTypeSource(grandParent, JSTypeSource.fromContainingFile(grandParent.getContainingFile()), true),
        "int",
        "uint"

      );
    } else if (grandParent instanceof JSBinaryExpression &&
               JSBaseIntroduceHandler.unparenthesize(((JSBinaryExpression)grandParent).getROperand()) == parent) {
      // Only the right operand (after removing parentheses) is covered. For || and && it expects
      // Boolean; for any other operator it expects the left operand's type, so in a + x with
      // a:Number the expected type of x is Number.
      scope = grandParent;
      final IElementType opType = ((JSBinaryExpression)grandParent).getOperationSign();

      if (JSTokenTypes.OROR != opType && JSTokenTypes.ANDAND != opType) {
        JSExpression lOperand = ((JSBinaryExpression)grandParent).getLOperand();
        if (lOperand != null) type = JSResolveUtil.getQualifiedExpressionType(lOperand, grandParent.getContainingFile());
      } else {
        type = "Boolean";
      }
    } else if (grandParent instanceof JSCaseClause && ((JSCaseClause)grandParent).getCaseExpression() == parent) {
      // A case expression expects the type of the enclosing switch expression; scope is set even
      // when no type is found, and the result is then null.
      JSSwitchStatement switchStatement = PsiTreeUtil.getParentOfType(grandParent, JSSwitchStatement.class);
      if (switchStatement != null) {
        JSExpression switchExpression = switchStatement.getSwitchExpression();
        if (switchExpression != null) {
          type = JSResolveUtil.getQualifiedExpressionType(switchExpression, grandParent.getContainingFile());
        }
      }
      scope = grandParent;
    }
    return type != null ? createType(
      type, new JSTypeSource(scope, JSTypeSource.fromContainingFile(scope.getContainingFile()), true)) : null;
  }
  /**
   * Only static members, so no instances are made.
   */
  private JSTypeUtils() {
  }

  /**
   * Only int and uint become Number; any other string, including null, is returned unchanged.
   */
  public static String transformActionScriptSpecificTypesIntoEcma(String type) {
    if ("int".equals(type) || "uint".equals(type)) {
      type = "Number";
    }
    return type;
  }

  public static boolean isNewPropertiesDefinitionAllowed(@NotNull JSType type) {
    // NO_TYPE and ANY always allow new properties; otherwise only the primitive object, array and
    // function types and JSFunctionTypeImpl do.
    return type == JSType.NO_TYPE ||
           type == JSType.ANY ?
           true:
           type instanceof JSPrimitiveTypeImpl.JSObjectType ||
           type instanceof JSPrimitiveTypeImpl.JSArrayType ||
           type instanceof JSPrimitiveTypeImpl.JSFunctionType ||
           type instanceof JSFunctionTypeImpl;
  }

  @NotNull
  public static JSType createType(@Nullable String typeString, @Nullable JSTypeSource source) {
    // A null or empty string gives NO_TYPE and never a parse.
    if (StringUtil.isEmpty(typeString)) return JSType.NO_TYPE;

    JSTypeParser parser = new JSTypeParser(typeString, source);
    JSType type = parser.parse();
    // If the full type parser yields nothing, a plain named type is built from the raw string; an
    // exception is thrown only when that also yields null.
    if (type == null) type = JSTypeImpl.createType(typeString, source);
    if (type != null) return type;

    throw new IllegalStateException();
  }


  /**
   * For a generic whose base name begins with Vector, Array or Object and which has arguments, the
   * last argument is the component, so Object.<String,int> gives int and Vector.<String> gives
   * String. Other generics are returned unchanged, rest and array types give their element type,
   * and every other type is returned as it is.
   */
  public static JSType getComponentType(JSType type) {
    if (type instanceof JSGenericTypeImpl) {
      JSGenericTypeImpl genericType = (JSGenericTypeImpl)type;
      if (!genericType.getArguments().isEmpty()) {
        String s = genericType.getType().getTypeText();
        if ((s.startsWith("Vector") || s.startsWith("Array") || s.startsWith("Object"))) {
          List<JSType> genericArguments = genericType.getArguments();
          return genericArguments.get(genericArguments.size() - 1);
        }
      }

      return genericType;
    }
    if (type instanceof JSRestTypeImpl) {
      return ((JSRestTypeImpl)type).getType();
    }
    if (type instanceof JSArrayTypeImpl) {
      return ((JSArrayTypeImpl)type).getType();
    } 
    return type;
  }

  public static boolean typeCanBeAssignedWithoutCoercion(JSType lOpType, JSType rOpType) {
    // Number accepts int, uint or Number; int and uint each accept int or uint, so uint can take
    // an int without coercion.
    if (lOpType instanceof JSPrimitiveTypeImpl.JSNumberType) {
      return rOpType instanceof JSPrimitiveTypeImpl.JSIntType ||
             rOpType instanceof JSPrimitiveTypeImpl.JSNumberType ||
             rOpType instanceof JSPrimitiveTypeImpl.JSUintType
        ;
    }
    else if (lOpType instanceof JSPrimitiveTypeImpl.JSIntType || lOpType instanceof JSPrimitiveTypeImpl.JSUintType) {
      return rOpType instanceof JSPrimitiveTypeImpl.JSIntType ||
             rOpType instanceof JSPrimitiveTypeImpl.JSUintType
        ;
    } else if (lOpType instanceof JSPrimitiveTypeImpl.JSObjectType) {
      return true;
    } else if (lOpType instanceof JSPrimitiveTypeImpl) {
      return lOpType.isEquivalentTo(rOpType, null);
    } else if (lOpType instanceof JSCompositeTypeImpl) {
      // A union accepts the value if at least one member does; every member is checked because |=
      // does not stop early.
      boolean anyTypeCanBeAssignedWithoutCoercion = false;
      for(JSType lOpTypePart: ((JSCompositeTypeImpl)lOpType).getTypes()) {
        anyTypeCanBeAssignedWithoutCoercion |= typeCanBeAssignedWithoutCoercion(lOpTypePart, rOpType);
      }
      return anyTypeCanBeAssignedWithoutCoercion;
    }
    // Non-primitive left types such as classes accept anything except Object, undefined, null,
    // NO_TYPE and ANY.
    return !(rOpType instanceof JSPrimitiveTypeImpl.JSObjectType ||
             rOpType instanceof JSPrimitiveTypeImpl.JSUndefinedType ||
             rOpType instanceof JSPrimitiveTypeImpl.JSNullType ||
             rOpType == JSType.NO_TYPE ||
             rOpType == JSType.ANY);
  }

  @Nullable
  public static String getActionScriptType(final JSType _type) {
    // Gives the unresolved text and keeps generic arguments.
    return getActionScriptType(_type, false, true);
  }

  @Nullable
  public static String getActionScriptType(JSType type, boolean resolved, boolean keepGenericArguments) {
    // Only one wrapper is removed: a decorated generic keeps its arguments even when
    // keepGenericArguments is false, because the generic branch is an else.
    if (type instanceof JSDecoratedTypeImpl) {
      type = ((JSDecoratedTypeImpl)type).getType();
    } else if (type instanceof JSGenericTypeImpl && !keepGenericArguments) {
      type = ((JSGenericTypeImpl)type).getType();
    }

    // Rest and array types map to Array, null maps to *, NO_TYPE and generic type parameters map
    // to null, and string literal, string, number, boolean and function types map to their
    // ActionScript class names; anything else falls back to its type text.
    if (type instanceof JSRestTypeImpl || type instanceof JSArrayTypeImpl) return "Array";
    if (type instanceof JSPrimitiveTypeImpl.JSNullType) {
      return "*";
    } else if (type == JSType.NO_TYPE) {
      return null;
    } else if (type instanceof JSStringLiteralTypeImpl || type instanceof JSPrimitiveTypeImpl.JSStringType) {
      return "String";
    } else if (type instanceof JSPrimitiveTypeImpl.JSNumberType) {
      return "Number";
    } else if (type instanceof JSPrimitiveTypeImpl.JSBooleanType) {
      return "Boolean";
    } else if (type instanceof JSTypeImpl && ((JSTypeImpl)type).isGenericParameter()) {
      return null;
    } else if (type instanceof JSFunctionTypeImpl) {
      return "Function";
    }
    return resolved ? type.getResolvedTypeText():type.getTypeText();
  }

  public static String getNonValueTypeText(JSType _type) {
    // A string literal type is shown as its base string type, spelled "String" for ECMA sources
    // and "string" otherwise.
    if (_type instanceof JSStringLiteralTypeImpl) {
      return ((JSStringLiteralTypeImpl)_type).isEcma() ? "String":"string";
    }
    return _type.getTypeText();
  }

  @Nullable
  public static String getPresentableType(JSType _type, boolean resolved) {
    // NO_TYPE has no presentation. A string literal gives "string" only when it is not ECMA and
    // resolved is false; in every other case it gives "String".
    if (_type == JSType.NO_TYPE) {
      return null;
    } else if (_type instanceof JSStringLiteralTypeImpl) {
      return !((JSStringLiteralTypeImpl)_type).isEcma() && !resolved ? "string" : "String";
    }
    return resolved ? _type.getResolvedTypeText():_type.getTypeText();
  }

  public static boolean hasFunctionType(JSType type) {
    // Function types count directly and decorations are unwrapped, but rest and array types are
    // false even when their element is a function.
    if (type instanceof JSFunctionTypeImpl || type instanceof JSPrimitiveTypeImpl.JSFunctionType) return true;
    if (type instanceof JSDecoratedTypeImpl) return hasFunctionType(((JSDecoratedTypeImpl)type).getType());
    if (type instanceof JSRestTypeImpl || type instanceof JSArrayTypeImpl) return false;

    if (type instanceof JSCompositeTypeImpl) {
      for (JSType jsType : ((JSCompositeTypeImpl)type).getTypes()) {
        if (hasFunctionType(jsType)) return true;
      }
    } else if (type instanceof JSTypeImpl) {
      // An explicitly declared named type that resolves to a typedef is judged only by the
      // typedef's value, so the TypeScript interface check below is skipped for it.
      JSTypeSource source = type.getSource();

      if (source != null && source.isExplicitlyDeclared()) {
        JSType typedefType = JSTypeEvaluateManager.getTypedefValue(source.getScope(), type.getResolvedTypeText());

        if (typedefType != null) {
          return hasFunctionType(typedefType);
        }
      }

      // A TypeScript interface counts as a function type when its body has a call signature that
      // is not a construct signature.
      if (source != null && source.getLanguage() == JSTypeSource.SourceLanguage.TS) {
        JSClass jsClass = type.resolveClass();
        if (jsClass instanceof TypeScriptInterface) {
          TypeScriptObjectType body = ((TypeScriptInterface)jsClass).getBody();
          TypeScriptTypeMember[] members = body.getTypeMembers();

          for (TypeScriptTypeMember member : members) {
            if (member instanceof TypeScriptCallSignature &&
                !((TypeScriptCallSignature)member).isConstructSignature()) {
              return true;
            }
          }
        }
      }
    } else if (type instanceof JSRecordTypeImpl) {
      // A record type counts when any member is a call signature.
      for (JSRecordTypeImpl.TypeMember typeMember : ((JSRecordTypeImpl)type).getTypeMembers()) {
        if (typeMember instanceof JSRecordTypeImpl.CallSignature) return true;
      }
    }
    return false;
  }
  @Nullable
  public static JSType tryGetReturnType(JSType functionType, JSCallExpression callExpression) {
    // A plain function type gives its declared return type whatever the arguments are.
    if (functionType instanceof JSFunctionTypeImpl) {
      return ((JSFunctionTypeImpl)functionType).getReturnType();
    } else if (functionType instanceof JSRecordTypeImpl) {
      // Argument types are computed once, at the first call signature, and reused; the first
      // signature whose parameters accept them supplies the return type.
      List<JSType> argumentTypes = null;
      for (JSRecordTypeImpl.TypeMember typeMember : ((JSRecordTypeImpl)functionType).getTypeMembers()) {
        if (typeMember instanceof JSRecordTypeImpl.CallSignature) {
          if (argumentTypes == null) {
            argumentTypes = new ArrayList<JSType>();
            PsiFile elementContainingFile = callExpression.getContainingFile();
            for (JSExpression expression : callExpression.getArguments()) {
              argumentTypes.add(JSResolveUtil.getExpressionJSType(expression, elementContainingFile));
            }
          }

          JSFunctionTypeImpl type = ((JSRecordTypeImpl.CallSignature)typeMember).getFunctionType();

          if (areArgumentsAssignable(type.getParameters(), argumentTypes, new ProcessingContext(), false)) {
            return type.getReturnType();
          }
        }
      }
    } else if (functionType instanceof JSTypeImpl) {
      JSTypeSource source = functionType.getSource();

      if (source != null && source.getLanguage() == JSTypeSource.SourceLanguage.TS) {
        // A TypeScript interface is rebuilt from its body and the method recurses on the result,
        // so when an interface is found its answer is final and the typedef lookup below is not
        // tried.
        JSClass jsClass = functionType.resolveClass();
        if (jsClass instanceof TypeScriptInterface) {
          TypeScriptObjectType body = ((TypeScriptInterface)jsClass).getBody();
          return tryGetReturnType(TypeScriptTypeParser.buildTypeFromTypeScript(body), callExpression);
        }
      }

      // An explicitly declared name that is a typedef is resolved through the typedef's value; if
      // no case applies the result is null.
      if (source != null && source.isExplicitlyDeclared()) {
        JSType typedefType = JSTypeEvaluateManager.getTypedefValue(source.getScope(), functionType.getResolvedTypeText());

        if (typedefType != null) {
          return tryGetReturnType(typedefType, callExpression);
        }
      }
    }
    return null;
  }

  public static JSType getValuableType(JSType type) {
    // Removes exactly one wrapper level, so a decorated array gives the array type, not its
    // element.
    if (type instanceof JSDecoratedTypeImpl) {
      return ((JSDecoratedTypeImpl)type).getType();
    } else if (type instanceof JSGenericTypeImpl) {
      return ((JSGenericTypeImpl)type).getType();
    } else if (type instanceof JSRestTypeImpl) {
      return ((JSRestTypeImpl)type).getType();
    } else if (type instanceof JSArrayTypeImpl) {
      return ((JSArrayTypeImpl)type).getType();
    }
    return type;
  }
  public static boolean canBeCalledWithArguments(JSType functionType, List<JSType> arguments) {
    // Decorations are unwrapped recursively; the generic Function type and ANY accept any argument
    // list, a union is callable if one member is, and a record is callable if one call signature
    // accepts the arguments. Every other type gives false.
    if (functionType instanceof JSFunctionTypeImpl) {
      return areArgumentsAssignable(((JSFunctionTypeImpl)functionType).getParameters(), arguments, new ProcessingContext(), false);
    } else if (functionType instanceof JSDecoratedTypeImpl) {
      return canBeCalledWithArguments(((JSDecoratedTypeImpl)functionType).getType(), arguments);
    } else if (functionType instanceof JSPrimitiveTypeImpl.JSFunctionType || functionType == JSType.ANY) {
      return true;
    } else if (functionType instanceof JSCompositeTypeImpl) {
      for (JSType type : ((JSCompositeTypeImpl)functionType).getTypes()) {
        if (canBeCalledWithArguments(type, arguments)) {
          return true;
        }
      }
    } else if (functionType instanceof JSRecordTypeImpl) {
      for (JSRecordTypeImpl.TypeMember typeMember : ((JSRecordTypeImpl)functionType).getTypeMembers()) {
        if (typeMember instanceof JSRecordTypeImpl.CallSignature) {
          if (canBeCalledWithArguments(((JSRecordTypeImpl.CallSignature)typeMember).getFunctionType(), arguments)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  // check that parameterType.isDirectlyAssignable(argumentType)
  public static boolean areArgumentsAssignable(@NotNull List<JSType> parameters, @Nullable List<JSType> arguments,
                                                ProcessingContext processingContext,
                                                boolean jsDocFunctionTypeCheck) {
    // A null argument list matches only a signature with no parameters. The loop walks both lists
    // by position; once a rest type is seen on either side, its element type stands in for every
    // later position on that side.
    if (arguments == null) return parameters.isEmpty();
    Iterator<JSType> paramIterator = parameters.iterator();
    Iterator<JSType> argIterator = arguments.iterator();
    JSType parameter;
    JSType argument;
    JSType paramRestType = null;
    JSType argRestType = null;
    boolean remainingArgumentsAreOptional = false;
    boolean remainingParametersAreOptional = false;

    do {
      if (!paramIterator.hasNext() && !argIterator.hasNext()) break;

      parameter = paramIterator.hasNext() ? paramIterator.next() : paramRestType;

      // Parameters have run out while arguments remain: this is accepted only in the JSDoc check
      // or when the extra arguments are optional. After a rest parameter this cannot happen
      // because paramRestType keeps supplying a type.
      if (parameter == null) {
        return jsDocFunctionTypeCheck || remainingArgumentsAreOptional;
      }

      // A rest parameter or an OPTIONAL-decorated parameter marks this position and all later ones
      // as optional.
      if (parameter instanceof JSRestTypeImpl) {
        parameter = paramRestType = ((JSRestTypeImpl)parameter).getType();
        remainingParametersAreOptional = true; // all remaining parameters are optional
      }
      if (parameter instanceof JSDecoratedTypeImpl &&
          ((JSDecoratedTypeImpl)parameter).getDecorations().contains(JSTypeVisitor.TypeDecoration.OPTIONAL)) {
        remainingParametersAreOptional = true;
      }

      argument = argIterator.hasNext() ? argIterator.next() : argRestType;
      // Arguments have run out: the match holds only if some parameter so far was optional. For
      // parameters (int, String?) and arguments (int), the second pass sees the optional String,
      // finds no argument and returns true.
      if (argument == null) return remainingParametersAreOptional;
      if (argument instanceof JSRestTypeImpl) {
        argument = argRestType = ((JSRestTypeImpl)argument).getType();
      }
      if (argument instanceof JSDecoratedTypeImpl &&
          ((JSDecoratedTypeImpl)argument).getDecorations().contains(JSTypeVisitor.TypeDecoration.OPTIONAL)) {
        remainingArgumentsAreOptional = true;
      }

      // An optional argument cannot fill a required parameter.
      if (remainingArgumentsAreOptional && !remainingParametersAreOptional) return false;

      // Outside the JSDoc check a position also matches when the argument type accepts the
      // parameter type; in the JSDoc check only the parameter accepting the argument counts.
      if (parameter.isDirectlyAssignableType(argument, processingContext) ||
          (!jsDocFunctionTypeCheck && argument.isDirectlyAssignableType(parameter, processingContext))
        ) {
        continue;
      }
      return false;
    } while (true);

    if (paramIterator.hasNext()) return false;

    // Once both lists are used up, the match fails if no parameter was optional or rest while the
    // arguments ended in optional ones, or, in the JSDoc check, in a rest argument.
    if (!remainingParametersAreOptional &&
        paramRestType == null &&
        (remainingArgumentsAreOptional || argRestType != null && jsDocFunctionTypeCheck)) return false;

    return true;
  }
}
