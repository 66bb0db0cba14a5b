/*
 * Builds display text for JavaScript PSI elements (classes, fields and variables, functions and
 * their parameters) from the bit-flag options of PsiFormatUtilBase. It also picks icons for
 * accessor functions and builds localized descriptions. formatField and formatMethod assemble text
 * in a fixed order: a leading type unless TYPE_AFTER is set, an optional "Class." prefix from
 * formatClass, the name, the parameters, then ":Type" when TYPE_AFTER is set. Type text always
 * goes through formatType, which turns a missing type into "*". The long-description methods
 * choose flags, format the name, optionally HTML-emphasize it and select a JSBundle key by member
 * kind and scope.
 */
package com.intellij.lang.javascript.ui;

import com.intellij.icons.AllIcons;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiFormatUtilBase;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSFormatUtil extends PsiFormatUtilBase {
  @NotNull
  public static String formatClass(@NotNull JSClass clazz, final int options) {
    // SHOW_FQ_NAME takes precedence over SHOW_NAME; with neither flag the result is empty, and
    // callers at the class-prefix steps check length() > 0 to drop both the prefix and its dot.
    if (testOption(options, SHOW_FQ_NAME)) {
      final String qualifiedName = clazz.getQualifiedName();
      // A class without a qualified name falls back to a localized invalid-name message, so the
      // result is never null.
      final String result = qualifiedName != null? qualifiedName : JSBundle.message("class.name.invalid");

      if (result != null) return result;
    }
    else if (testOption(options, SHOW_NAME)) {
      final String name = clazz.getName();

      final String result = name != null? name : JSBundle.message("class.name.invalid");

      if (result != null) return result;
    }
    else if ("" != null) return "";
    throw new IllegalStateException();
  }

  @NotNull
  public static String formatField(@NotNull JSVariable field, final int options) {
    // Passing no override makes the containing class come from JSResolveUtil.getClassOfContext on
    // the field.
    final String result = formatField(field, options, null);
    if (result == null) throw new IllegalStateException();
    return result;
  }

  @NotNull
  public static String formatField(@NotNull JSVariable field, final int options, @Nullable JSClass parentClassOverrride) {
    final StringBuilder text = new StringBuilder();

    // This block and the TYPE_AFTER block below need opposite TYPE_AFTER settings, so the type is
    // written at most once, either before or after the name.
    if (testOption(options, SHOW_TYPE) && !testOption(options, TYPE_AFTER)) {
      final String returnType = getType(field, options);

      if (returnType != null) {
        text.append(returnType);
      }
    }

    // 4096: prefix with the containing class
    if (testOption(options, 4096)) {
      // An explicit parentClassOverrride wins over the class resolved from the field's own
      // context.
      final JSClass clazz = parentClassOverrride != null ? parentClassOverrride : JSResolveUtil.getClassOfContext(field);
      if (clazz != null) {
        // The class gets the same options as the field, so SHOW_NAME|4096 on field x of class Foo
        // gives "Foo.x", and adding SHOW_FQ_NAME gives the qualified class name before the dot.
        final String className = formatClass(clazz, options);
        if (className.length() > 0) {
          appendSpaceIfNeeded(text);
          text.append(className);
          text.append('.');
        }
      }
    }

    if (testOption(options, SHOW_NAME)) {
      // With the class-prefix flag set, the name follows straight after "Class." with no space.
      if (!testOption(options, 4096)) {
        appendSpaceIfNeeded(text);
      }
      text.append(field.getName());
    }

    // testAll needs both SHOW_TYPE and TYPE_AFTER, giving text such as "count:int".
    if (testAll(options, SHOW_TYPE, TYPE_AFTER)) {
      final String returnType = getType(field, options);

      if (returnType != null) {
        text.append(':');
        text.append(returnType);
      }

    }

    final String result = text.toString();
    if (result == null) throw new IllegalStateException();
    return result;
  }


  @NotNull
  public static String formatMethod(@NotNull JSFunction method, int methodOptions, final int parametersMethodOptions) {
    // The count 7 limits how many parameters are listed; a function with ten parameters shows only
    // its first seven.
    String result = formatMethod(method, methodOptions, parametersMethodOptions, 7, null);
    if (result == null) throw new IllegalStateException();
    return result;
  }

  @NotNull
  public static String formatMethod(@NotNull JSFunction method,
                                    int methodOptions,
                                    final int parametersMethodOptions,
                                    @Nullable JSClass parentClassOverrride) {
    String result = formatMethod(method, methodOptions, parametersMethodOptions, 7, parentClassOverrride);
    if (result == null) throw new IllegalStateException();
    return result;
  }


  @NotNull
  public static String formatMethod(@NotNull JSFunction method,
                                    int methodOptions,
                                    final int parametersMethodOptions,
                                    final int parametersCount,
                                    @Nullable JSClass parentClassOverrride) {
    final StringBuilder text = new StringBuilder();

    // Same placement rule as for fields: the leading return type appears only without TYPE_AFTER.
    if (testOption(methodOptions, SHOW_TYPE) && !testOption(methodOptions, TYPE_AFTER)) {
      final String returnType = getReturnType(method, methodOptions);
      if (returnType != null) {
        appendSpaceIfNeeded(text);
        text.append(returnType);
      }
    }

    // 4096: prefix with the containing class
    if (testOption(methodOptions, 4096)) {
      // An override class replaces the class resolved from the function's context when building
      // the prefix.
      final JSClass clazz = parentClassOverrride != null ? parentClassOverrride : JSResolveUtil.getClassOfContext(method);
      if (clazz != null) {
        final String className = formatClass(clazz, methodOptions);
        if (className.length() > 0) {
          appendSpaceIfNeeded(text);
          text.append(className);
          text.append('.');
        }
      }
    }

    if (testOption(methodOptions, SHOW_NAME)) {
      if (!testOption(methodOptions, 4096)) {
        appendSpaceIfNeeded(text);
      }
      String methodName = method.getName();
      // Functions without a name, such as function expressions, are shown as "<anonymous>".
      if (methodName == null) {
        methodName = "<anonymous>";
      }
      text.append(methodName);
    }

    // Getters and setters are shown like properties, with no parentheses even when SHOW_PARAMETERS
    // is set.
    if (testOption(methodOptions, SHOW_PARAMETERS) &&
        method.getKind() != JSFunction.FunctionKind.GETTER &&
        method.getKind() != JSFunction.FunctionKind.SETTER) {
      text.append('(');

      // A function with no parameter list still gets "()" from the surrounding appends.
      if (method.getParameterList() != null) {
        boolean first = true;
        final JSParameter[] params = method.getParameterList().getParameters();
        // Parameters beyond parametersCount are dropped without any marker, and the first one is
        // written without a leading separator.
        for (int i = 0; i < Math.min(params.length, parametersCount); ++i) {
          if (!first) text.append(", ");
          first = false;
          // Each parameter is formatted with parametersMethodOptions, not the options used for the
          // function itself.
          text.append(formatParameter(params[i], parametersMethodOptions));
        }
      }

      text.append(')');
    }

    if (testAll(methodOptions, SHOW_TYPE, TYPE_AFTER)) {
      final String returnType = getReturnType(method, methodOptions);

      if (returnType != null) {
        text.append(':');
        text.append(returnType);
      }

    }

    final String result = text.toString();
    if (result == null) throw new IllegalStateException();
    return result;
  }

  private static String formatParameter(final JSParameter parameter, int options) {
    // Outside ECMA_SCRIPT_L4 files, the type is switched off and the name forced on. For example,
    // SHOW_TYPE alone in such a file shows only the parameter name.
    if (testOption(options, SHOW_TYPE) && !parameter.getContainingFile().getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4)) {
      options &= ~SHOW_TYPE;
      options |= SHOW_NAME;
    }

    final StringBuilder text = new StringBuilder();

    if (testOption(options, SHOW_TYPE) && !testOption(options, TYPE_AFTER)) {
      // A parameter without a type string is shown with "*" by formatType.
      text.append(formatType(parameter.getTypeString(), options, parameter));
    }

    if (testOption(options, SHOW_NAME)) {
      appendSpaceIfNeeded(text);
      text.append(parameter.getName());
    }

    if (testAll(options, SHOW_TYPE, TYPE_AFTER)) {
      text.append(':');
      text.append(formatType(parameter.getTypeString(), options, parameter));
    }
    return text.toString();
  }

  @Nullable
  private static String getReturnType(final @NotNull JSFunction method, int options) {
    // A setter's shown type is taken from its first parameter, so it matches the property type; a
    // setter with no parameters yields null and no type is appended.
    if (method.getKind() == JSFunction.FunctionKind.SETTER) {
      if (method.getParameterList() != null && method.getParameterList().getParameters().length > 0) {
        return formatType(method.getParameterList().getParameters()[0].getTypeString(), options, method);
      }
      return null;
    }
    // Constructors never show a return type.
    if (method.getKind() == JSFunction.FunctionKind.CONSTRUCTOR) {
      return null;
    }
    return formatType(method.getReturnTypeString(), options, method);
  }

  @Nullable
  private static String getType(final @NotNull JSVariable field, int options) {
    return formatType(field.getTypeString(), options, field);
  }

  @Nullable
  private static String formatType(@Nullable final String returnType, final int options, final PsiElement context) {
    // A null type string becomes "*". With 8192 the string is kept as is; otherwise it is
    // shortened by JSResolveUtil.getShortTypeName.
    if (returnType != null) {
      // 8192: keep the full type name instead of the short one
      return testOption(options, 8192) ? returnType : JSResolveUtil.getShortTypeName(returnType, true);
    }
    return "*";
  }

  @Nullable
  public static Icon getPropertyIcon(@NotNull JSFunction methodCandidate, boolean mergeSetterAndGetterIcons) {
    // A function without an attribute list counts as non-static.
    final boolean isStatic = methodCandidate.getAttributeList() != null && methodCandidate.getAttributeList().hasModifier(JSAttributeList.ModifierType.STATIC);

    if (methodCandidate.getKind() == JSFunction.FunctionKind.GETTER) {
      // The read-write icon needs the merge flag, a containing class, and a setter of the same
      // name in that class; otherwise a getter gets the read-only icon.
      if (mergeSetterAndGetterIcons &&
          JSUtils.getMemberContainingClass(methodCandidate) != null &&
          JSUtils.getMemberContainingClass(methodCandidate).findFunctionByNameAndKind(methodCandidate.getName(), JSFunction.FunctionKind.SETTER) != null) {
        return isStatic ? AllIcons.Nodes.PropertyReadWriteStatic : AllIcons.Nodes.PropertyReadWrite;
      }
      return isStatic ? AllIcons.Nodes.PropertyReadStatic : AllIcons.Nodes.PropertyRead;
    }

    if (methodCandidate.getKind() == JSFunction.FunctionKind.SETTER) {
      return isStatic ? AllIcons.Nodes.PropertyWriteStatic : AllIcons.Nodes.PropertyWrite;
    }
    // Functions that are neither getters nor setters get no icon.
    return null;
  }

  public static String formatVisibility(JSAttributeList.AccessType accessType) {
    // The message key is "javascript.visibility." followed by the keyword for the access type.
    return JSBundle.message("javascript.visibility." + JSVisibilityUtil.accessTypeToKeyword(accessType));
  }

  public static String formatVisibility(PsiElement element) {
    // The element must be a JSAttributeListOwner with a non-null attribute list, or the cast or
    // the call fails.
    return formatVisibility(((JSAttributeListOwner)element).getAttributeList().getAccessType());
  }

  public static String getFunctionLongDescription(final JSFunction jsFunction,
                                                  boolean showClassIfNotMemeber,
                                                  boolean showAsHTML,
                                                  @Nullable final JSClass clazzOverrride) {
    // Parameters are formatted with SHOW_TYPE only, so ECMA_SCRIPT_L4 functions read like
    // "foo(int, String)". In other files formatParameter shows the parameter names instead.
    int options = SHOW_PARAMETERS | SHOW_NAME;
    final boolean isMethod = JSUtils.getMemberContainingClass(jsFunction) != null;
    // Despite the flag's name, the class prefix is added only when the function does belong to a
    // class.
    if (showClassIfNotMemeber && isMethod) options |= 4096;
    String name = formatMethod(jsFunction, options, SHOW_TYPE, clazzOverrride);

    if (showAsHTML) {
      // Emphasis wraps the whole formatted text, including any class prefix.
      name = CommonRefactoringUtil.htmlEmphasize(name);
    }
    if (isMethod) {
      // Getters and setters are described as properties, constructors as constructors, and every
      // other member function as a method.
      if (jsFunction.getKind() == JSFunction.FunctionKind.GETTER || jsFunction.getKind() == JSFunction.FunctionKind.SETTER) {
        return JSBundle.message("property.description", name);
      }
      else if (jsFunction.getKind() == JSFunction.FunctionKind.CONSTRUCTOR) {
        return JSBundle.message("constructor.description", name);
      }
      else {
        return JSBundle.message("method.description", name);
      }
    }
    else {
      if (showClassIfNotMemeber) {
        // For a function outside a class, the class comes from the override or from the function's
        // context; if one is found, the class-aware message is used with the plain class name.
        final JSClass clazz = clazzOverrride != null ? clazzOverrride : JSResolveUtil.getClassOfContext(jsFunction);

        if (clazz != null) {
          String className = formatClass(clazz, SHOW_NAME);
          if (showAsHTML) {
            className = CommonRefactoringUtil.htmlEmphasize(className);
          }
          return JSBundle.message("function.in.class.description", name, className);
        }
      }
      // File-local functions get the inner-function message; the rest get the general function
      // message.
      if (JSResolveUtil.isFileLocalSymbol(jsFunction)) {
        return JSBundle.message("inner.function.description", name);
      }
      return JSBundle.message("function.description", name);
    }
  }

  public static String getVariableLongDescription(final JSVariable jsVariable, boolean showClassIfNotMemeber, boolean showAsHTML, @Nullable final JSClass clazzOverrride) {
    // Only the name is shown, so no type appears in variable descriptions.
    int options = SHOW_NAME;
    // Here isMethod means the variable is a class member.
    final boolean isMethod = JSUtils.getMemberContainingClass(jsVariable) != null;
    if (showClassIfNotMemeber && isMethod) options |= 4096;
    String name = formatField(jsVariable, options, clazzOverrride);

    if (showAsHTML) {
      name = CommonRefactoringUtil.htmlEmphasize(name);
    }
    if (isMethod) {
      // Member variables are described as constants or fields depending on isConst().
      return JSBundle.message(
          jsVariable.isConst() ?
            "constant.description" :
            "field.description",
        name
      );
    }
    else {
      if (showClassIfNotMemeber) {
        final JSClass clazz = clazzOverrride != null ? clazzOverrride : JSResolveUtil.getClassOfContext(jsVariable);

        if (clazz != null) {
          String className = formatClass(clazz, SHOW_NAME);
          if (showAsHTML) {
            className = CommonRefactoringUtil.htmlEmphasize(className);
          }
          return JSBundle.message(
              jsVariable.isConst() ?
                "constant.in.class.description" :
                "variable.in.class.description",
            name,
            className
          );
        }
      }
      final String key;
      // Parameters are tested first, so a parameter always gets the parameter key even if it is
      // also file-local.
      if (jsVariable instanceof JSParameter) {
        key = "parameter.description";
      }
      else if (JSResolveUtil.isFileLocalSymbol(jsVariable)) {
        // File-local variables get the inner constant or inner variable key depending on
        // isConst().
        key = jsVariable.isConst() ? "inner.constant.description" : "inner.variable.description";
      }
      else {
        key = jsVariable.isConst() ? "constant.description" : "variable.description";
      }
      return JSBundle.message(key, name);
    }
  }

  public static String formatPackage(final String packageQualifier) {
    // An empty qualifier means the top-level package; a null qualifier fails on length().
    return packageQualifier.length() > 0 ?
           JSBundle.message("package.description",packageQualifier) :
           JSBundle.message("top.level.package");
  }
}
