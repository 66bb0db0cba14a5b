/*
 * Changes a JavaScript function's signature so that it fits one of three inputs: the arguments of
 * a call, an expected parameter list, or a ready list of parameter descriptions. Each public
 * constructor supplies exactly one of these. invoke turns that input into JSParameterInfo entries,
 * through handleCall for arguments, handleDeclaration for an expected list, or directly for given
 * infos. It then either runs a JSChangeSignatureProcessor without UI or opens a
 * JSChangeSignatureDialog. The target is held twice: a lightweight view used for the fix text and
 * availability checks, and the real function that the refactoring edits. setFilter is applied on
 * both the silent and the dialog path.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.diagnostic.LogMessageEx;
import com.intellij.diagnostic.errordialog.Attachment;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.formatter.JSCodeStyleSettings;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElementFactory;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.changeSignature.JSChangeSignatureDialog;
import com.intellij.lang.javascript.refactoring.changeSignature.JSChangeSignatureProcessor;
import com.intellij.lang.javascript.refactoring.changeSignature.JSMethodDescriptor;
import com.intellij.lang.javascript.refactoring.changeSignature.JSParameterInfo;
import com.intellij.lang.javascript.refactoring.introduce.BasicIntroducedEntityInfoProvider;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.lang.javascript.validation.ValidateTypesUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.impl.DebugUtil;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves as both an editor intention (invoke with editor and file) and an inspection quick fix
 * (applyFix); both entry points end in invoke(PsiElement).
 */
public class ChangeSignatureFix implements IntentionAction, LocalQuickFix {
  private static final Logger LOG = Logger.getInstance(ChangeSignatureFix.class.getName());
  /**
   * Function used for the displayed text and availability checks; for an index proxy it is the
   * proxy's mirror element, otherwise the function passed in.
   */
  private final Computable<JSFunction> myLightweightFunction;
  /**
   * Function the refactoring operates on; for a proxy it is resolved from the proxy and may be
   * null, which isAvailable treats as unavailable.
   */
  protected final Computable<JSFunction> myRealFunction;
  /**
   * Ready parameter descriptions; when this is the only input, invoke uses it unchanged.
   */
  private final List<JSParameterInfo> myParamInfos;
  /**
   * Arguments of the call the signature should accept; when set, handleCall matches them against
   * the parameters.
   */
  @Nullable private final JSExpression[] myExpectedArguments;
  /**
   * Parameter list the signature should match; its parent function is also the one setFilter
   * excludes from the rewrite.
   */
  @Nullable private final Computable<JSParameterList> myExpectedParameterListComputable;
  /**
   * Changed only by the first constructor; needToShowDialog returns it when neither arguments nor
   * parameter infos were given.
   */
  private boolean myShowDialogOnIncompatibleOverride = true;

  public ChangeSignatureFix(final JSFunction function, final JSParameterList expectedParameterList, boolean showDialogOnIncompatibleOverride) {
    // The fixed list is wrapped in a computable so that the shared constructor handles it the same
    // way as the lazily computed variant.
    this(function, (Computable<JSParameterList>)new Computable.PredefinedValueComputable(expectedParameterList), null, null);

    myShowDialogOnIncompatibleOverride = showDialogOnIncompatibleOverride;
  }

  public ChangeSignatureFix(final JSFunction function, final Computable.NotNullCachedComputable<JSParameterList> expectedParameterListComputable) {
    this(function, expectedParameterListComputable, null, null);
  }

  public ChangeSignatureFix(final PsiElement function, final JSExpression[] expectedArguments) {
    this(function, null, expectedArguments, null);
  }

  public ChangeSignatureFix(final JSFunction function, final List<JSParameterInfo> parameterInfos) {
    this(function, null, null, parameterInfos);
  }

  /**
   * Shared by all public constructors; which of the three inputs is non-null decides the path
   * invoke takes, and the assertion requires at least one. A function that is not a
   * JSNamedElementProxy is cast directly, so it must be a JSFunction.
   */
  private ChangeSignatureFix(final PsiElement function,
                             @Nullable final Computable<JSParameterList> expectedParametersComputable,
                             @Nullable final JSExpression[] expectedArgumentList,
                             @Nullable final List<JSParameterInfo> paramInfos) {
    // For an index proxy the function is obtained through the proxy rather than cast: the
    // lightweight view from its mirror element, the real function from getElement().
    if (function instanceof JSNamedElementProxy) {
      myLightweightFunction = new Computable.NotNullCachedComputable<JSFunction>() {
        protected @NotNull JSFunction internalCompute() {
          return (JSFunction)((JSNamedElementProxy)function).getMirrorElement();
        }
      };
      myRealFunction = new Computable.NullableCachedComputable<JSFunction>() {
        @Nullable
        protected JSFunction internalCompute() {
          final PsiElement element = ((JSNamedElementProxy)function).getElement();
          // If the proxy still yields a proxy, no real function is available and null is returned.
          if (element instanceof JSNamedElementProxy) return null;
          if (element instanceof JSFunction) {
            return (JSFunction)element;
          }
          else if (element instanceof JSProperty) {
            final JSExpression value = ((JSProperty)element).getValue();
            return (JSFunctionExpression)value;
          }
          else if (element instanceof JSVariable) {
            final JSExpression initializer = ((JSVariable)element).getInitializer();
            if (initializer instanceof JSFunctionExpression) {
              return (JSFunctionExpression)initializer;
            }
          }
          // Any other element kind is logged as an error with its text attached, and no real
          // function is returned.
          final Attachment attachment = new Attachment("element.js", element.getText());
          LOG.error(LogMessageEx.createEvent("Unexpected element", DebugUtil.currentStackTrace(), attachment));
          return null;
        }
      };
    }
    else {
      // A plain function serves as both the display view and the refactoring target.
      myLightweightFunction = (Computable<JSFunction>)new Computable.PredefinedValueComputable((JSFunction)function);
      myRealFunction = (Computable<JSFunction>)new Computable.PredefinedValueComputable((JSFunction)function);
    }
    myExpectedParameterListComputable = expectedParametersComputable;
    myExpectedArguments = expectedArgumentList;
    myParamInfos = paramInfos;
    assert myExpectedArguments != null || myExpectedParameterListComputable != null || myParamInfos != null;
  }

  @NotNull
  public String getText() {
    // 4353: method format flags
    final String s = JSBundle.message("change.method.signature.fix.text",
                                     JSFormatUtil.formatMethod(myLightweightFunction.compute(), 4353, 0, 0, null));
    if (s == null) {
      throw new IllegalStateException("@NotNull method com/intellij/lang/javascript/validation/fixes/ChangeSignatureFix.getText must not return null");
    }
    return s;
  }

  @NotNull
  public String getFamilyName() {
    final String text = getText();
    if (text == null) {
      throw new IllegalStateException("@NotNull method com/intellij/lang/javascript/validation/fixes/ChangeSignatureFix.getFamilyName must not return null");
    }
    return text;
  }

  public boolean isAvailable(@NotNull final Project project, final Editor editor, final PsiFile file) {
    if (project == null) {
      throw new IllegalArgumentException(
        "Argument 0 for @NotNull parameter of com/intellij/lang/javascript/validation/fixes/ChangeSignatureFix.isAvailable must not be null");
    }
    // Not offered when the function is invalid or belongs to no module.
    if (!myLightweightFunction.compute().isValid() || ModuleUtil.findModuleForPsiElement(myLightweightFunction.compute()) == null) {
      return false;
    }

    // With an expected parameter list, only that list's validity matters.
    if (myExpectedParameterListComputable != null) {
      return myExpectedParameterListComputable.compute().isValid();
    }
    // With call arguments, every argument must be valid and a dry run of handleCall (dummy true,
    // which skips naming and default-value rewriting) must find a mapping. Parameter-info inputs
    // are otherwise always available.
    if (myExpectedArguments != null) {
      if (myExpectedArguments.length > 0) {
        for (JSExpression argument : myExpectedArguments) {
          if (!argument.isValid()) return false;
        }
      }
      final JSFunction function = myRealFunction.compute();
      return function != null && handleCall(function, myExpectedArguments, true) != null;
    }
    return true;
  }

  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file) throws IncorrectOperationException {
    if (project == null) {
      throw new IllegalArgumentException(
        "Argument 0 for @NotNull parameter of com/intellij/lang/javascript/validation/fixes/ChangeSignatureFix.invoke must not be null");
    }
    // The PSI element at the caret becomes the dialog context; without an editor the whole file is
    // used.
    final PsiElement context = editor != null ? file.findElementAt(editor.getCaretModel().getOffset()) : file;
    invoke(context);
  }

  /**
   * Builds parameter infos from whichever input was supplied, then chooses: unit test mode always
   * runs silently; otherwise it runs silently unless handleCall asked for a dialog or
   * needToShowDialog requires one. Only the call-argument path can itself force the dialog.
   */
  public void invoke(PsiElement context) throws IncorrectOperationException {
    final List<JSParameterInfo> paramInfos;
    final boolean mustShowDialog;
    if (myExpectedArguments != null) {
      final Pair<Boolean, List<JSParameterInfo>> result = handleCall(myRealFunction.compute(), myExpectedArguments, false);
      // Relies on the same argument matching that isAvailable checked with its dummy run; a null
      // result is logged through the assertion.
      LOG.assertTrue(result != null);
      mustShowDialog = result.first;
      paramInfos = result.second;
    } else if (myExpectedParameterListComputable != null) {
      paramInfos = handleDeclaration();
      mustShowDialog = false;
    } else {
      paramInfos = myParamInfos;
      mustShowDialog = false;
    }

    if (ApplicationManager.getApplication().isUnitTestMode()) {
      runSilently(paramInfos);
    } else if (!mustShowDialog && !needToShowDialog()) {
      runSilently(paramInfos);
    } else {
      createDialog(context, paramInfos).show();
    }
  }

  /**
   * The descriptor reports the computed parameter infos instead of the function's current ones. It
   * reports the subclass's return type when getOverriddenReturnType supplies one, and the existing
   * type otherwise.
   */
  protected JSChangeSignatureDialog createDialog(PsiElement context, final List<JSParameterInfo> paramInfos) {
    JSMethodDescriptor methodDescriptor = new JSMethodDescriptor(myRealFunction.compute(), false) {
        @Override
        public List<JSParameterInfo> getParameters() {
          return paramInfos;
        }

        @Override
        public String getReturnType() {
          String type = ChangeSignatureFix.this.getOverriddenReturnType();
          if (type == null) {
            type = super.getReturnType();
          }
          return type;
        }
      };

    // The dialog's processor gets the same declaration filter as the silent path. Focus starts in
    // the return type field when the dialog has one.
    return new JSChangeSignatureDialog(methodDescriptor, context) {
      protected JSChangeSignatureProcessor createRefactoringProcessor() {
        JSChangeSignatureProcessor p = super.createRefactoringProcessor();
        setFilter(p);
        return p;
      }

      @Override
      public JComponent getPreferredFocusedComponent() {
        if (myReturnTypeField != null) {
          return myReturnTypeField.getComponent();
        }
        return super.getPreferredFocusedComponent();
      }
    };
  }

  /**
   * For an expected-parameter-list input the answer is just the stored flag. Otherwise a dialog is
   * required when the function takes part in a class hierarchy, or when there are too many call
   * sites.
   */
  private boolean needToShowDialog() {
    if (myParamInfos == null && myExpectedArguments == null) {
      return myShowDialogOnIncompatibleOverride;
    } else {
      final JSFunction function = myRealFunction.compute();

      if (JSInheritanceUtil.participatesInHierarchy(function)) return true;
      PsiReference[] references = ReferencesSearch.search(function).toArray(PsiReference.EMPTY_ARRAY);

      // Counts call sites: for argument input the first call is tolerated and a second returns
      // true; for parameter infos usageFound starts true, so the first call already returns true.
      // Example: two calls f(1) and f(2) with argument input give false, then true.
      boolean usageFound = myParamInfos != null;
      for (PsiReference reference : references) {
        if (reference.getElement() instanceof JSReferenceExpression) {
          JSReferenceExpression refExpr = (JSReferenceExpression)reference.getElement();
          // Only references in callee position that are not the function's own name count; passing
          // f as a value, as in g(f), is not a call site here.
          if (!JSPsiImplUtils.isFunctionNameReference(function, refExpr) && refExpr.getParent() instanceof JSCallExpression) {
            if (usageFound) return true;
            usageFound = true;
          }
        }
      }
      return false;
    }
  }

  /**
   * Runs the refactoring without UI. Access level is taken from the variable's attribute list when
   * the function is a function expression stored in a variable, and from the function itself
   * otherwise.
   */
  protected void runSilently(List<JSParameterInfo> paramInfos) {
    final JSFunction function = myRealFunction.compute();
    final JSAttributeList attributeList;
    if (function instanceof JSFunctionExpression && function.getParent() instanceof JSVariable) {
      // function expression assigned to a variable
      attributeList = ((JSVariable) function.getParent()).getAttributeList();
    }
    else {
      attributeList = function.getAttributeList();
    }
    final JSChangeSignatureProcessor processor = createProcessor(paramInfos, attributeList);
    processor.run();
  }

  /**
   * Keeps the function's name and access level, using package-local when there is no attribute
   * list. The return type comes from getOverriddenReturnType, or else from the function's current
   * descriptor. The new parameters are passed in list order.
   */
  protected JSChangeSignatureProcessor createProcessor(final List<JSParameterInfo> paramInfos, final JSAttributeList attributeList) {
    String returnType = getOverriddenReturnType();
    final JSFunction function = myRealFunction.compute();
    if (returnType == null) {
      returnType = new JSMethodDescriptor(function, false).getReturnType();
    }
    JSChangeSignatureProcessor p = new JSChangeSignatureProcessor (function,
                                                     attributeList != null ? attributeList.getAccessType() : JSAttributeList.AccessType.PACKAGE_LOCAL,
                                                     function.getName(),
                                                     returnType,
                                                     paramInfos.toArray(new JSParameterInfo[paramInfos.size()]),
                                                     Collections.emptySet());

    setFilter(p);
    return p;
  }

  /**
   * Hook for subclasses; null means keep the function's current return type, on both the silent
   * and the dialog path.
   */
  @Nullable
  protected String getOverriddenReturnType() {
    return null;
  }

  /**
   * Only expected-parameter-list inputs filter: the function owning the expected list (its parent,
   * cast to JSFunction) is excluded from the declarations the processor rewrites.
   */
  private void setFilter(final JSChangeSignatureProcessor processor) {
    if (myExpectedParameterListComputable != null) {
      final JSFunction subjectFunction = (JSFunction)myExpectedParameterListComputable.compute().getParent();

      processor.setDeclarationsFilter(new Condition<JSFunction>() {
          public boolean value(final JSFunction jsFunction) {
            return subjectFunction != jsFunction;
          }
        });
    }
  }

  /**
   * Maps call arguments onto the parameters and returns whether a dialog is required together with
   * the new parameter list, or null when the arguments cannot be placed. The branch depends on how
   * the argument count compares with the minimum and maximum from ValidateTypesUtil: too few,
   * within range, or too many.
   */
  @Nullable
  protected Pair<Boolean, List<JSParameterInfo>> handleCall(final JSFunction function, JSExpression[] arguments, boolean dummy) {
    final JSParameter[] parameters = function.getParameterList().getParameters();
    final List<JSParameterInfo> result = new ArrayList<JSParameterInfo>(arguments.length);
    boolean showDialog = false;

    // Copy of the function with an empty parameter list and the same body, parsed in the
    // original's parent context. adjustParameterName checks candidate names against it for
    // collisions and asks it for suggestions. It is built only when compute() is called.
    final Computable<JSFunction> fakeFunction = new Computable.NotNullCachedComputable<JSFunction>() {
      @NotNull
      protected JSFunction internalCompute() {
        final StringBuilder functionText = new StringBuilder("function ");

        functionText.append(function.getName()).append("():").append(function.getReturnTypeString());
        for (JSSourceElement element : function.getBody()) {
          functionText.append(element.getText());
        }
        final JSFile file = JSElementFactory.createExpressionCodeFragment(function.getProject(), functionText, function.getParent(), true,
                                                                          JavaScriptSupportLoader.ECMA_SCRIPT_L4, null,
                                                                          JSElementFactory.TopLevelCompletion.NO, null);
        final JSFunction fragmentFunction = PsiTreeUtil.findChildOfType(file, JSFunction.class);
        if (fragmentFunction == null) {
          throw new IllegalStateException(
            "@NotNull method com/intellij/lang/javascript/validation/fixes/ChangeSignatureFix$6.internalCompute must not return null");
        }
        return fragmentFunction;
      }
    };

    // In the too-few and too-many branches, argument types are resolved only in ECMAScript L4
    // files; a null argument type counts as assignable to any parameter.
    final boolean ecma = function.getContainingFile().getLanguage().isKindOf(JavaScriptSupportLoader.ECMA_SCRIPT_L4);
    Trinity<Integer, Integer, Boolean> minMaxParameters = ValidateTypesUtil.getMinMaxParameters(parameters);
    // Too few arguments: required parameters are walked in order, and each takes the next argument
    // when its type fits; a parameter that does not fit is skipped and dropped. Example: with
    // (a:int, b:String, c:int = 0), and assuming a String is not assignable to int, f("x") skips
    // a, puts "x" into b, then keeps c.
    if (arguments.length < minMaxParameters.first) {
      //there are parameters at the declaration beyond arguments
      int ai = 0;
      int pi = 0;
      for (; pi < minMaxParameters.first && ai < arguments.length; pi++) {
        final JSExpression argument = arguments[ai];
        final JSParameter parameter = parameters[pi];
        String parameterType = parameter.getType().getResolvedTypeText();
        String argumentType = ecma ? JSResolveUtil.getQualifiedExpressionType(argument, argument.getContainingFile()):null;
        if (isAssignableType(parameterType, argumentType, argument)) {
          result.add(
            new JSParameterInfo(parameter.getName(), parameterType != null? parameterType:argumentType, parameter.getInitializerText(), "", pi));
          ai++;
        }
      }
      // Every argument must have found a parameter, otherwise no mapping exists.
      if (result.size() != arguments.length) return null;
      for (; pi < parameters.length; pi++) {
        // Optional parameters after the matched ones are kept, and keeping them forces the dialog;
        // non-optional ones left over are dropped.
        if (parameters[pi].isOptional()) {
          showDialog = true;
          result.add(new JSParameterInfo(parameters[pi].getName(), parameters[pi].getType().getResolvedTypeText(), parameters[pi].getInitializerText(), "", pi));
        }
      }
    } else if (arguments.length <= minMaxParameters.second) {
      // there are optional params at declaration
      int ai = 0;
      // Within range: parameters and arguments advance together. A fitting pair keeps the
      // parameter. A mismatch gives the parameter the argument's type and drops its initializer,
      // unless it is a rest parameter, where the list ends with a rest entry. Parameters beyond
      // the last argument are kept.
      for (int pi = 0; pi < parameters.length || ai < arguments.length; pi++, ai++) {
        if (pi < parameters.length && ai < arguments.length) {
          final JSParameter parameter = parameters[pi];
          final JSExpression argument = arguments[ai];
          final String parameterType = parameter.getType().getResolvedTypeText();
          final String argumentType = JSResolveUtil.getQualifiedExpressionType(argument, argument.getContainingFile());
          if (isAssignableType(parameterType, argumentType, argument)) {
            result.add(new JSParameterInfo(parameter.getName(), parameterType, parameter.getInitializerText(), "", pi));
          }
          else {
            if (parameter.isRest()) {
              // The type text "..." marks the entry as a rest parameter.
              result.add(new JSParameterInfo(parameter.getName(), "...", "", "", pi));
              return Pair.create(showDialog, result);
            }
            result.add(new JSParameterInfo(parameter.getName(), argumentType, "", "", pi));
          }
        }
        else if (pi >= parameters.length) {
          // Arguments can outnumber parameters here only when a rest parameter absorbs them, which
          // the assertion checks.
          LOG.assertTrue(minMaxParameters.third); // should take "rest" into account
          return Pair.create(showDialog, result);
        }
        else {
          LOG.assertTrue(ai >= arguments.length);
          final JSParameter parameter = parameters[pi];
          final String parameterType = parameter.isRest() ? "..." : parameter.getType().getResolvedTypeText();
          result.add(new JSParameterInfo(parameter.getName(), parameterType, parameter.getInitializerText(), "", pi));
        }
      }
    }
    else {
      //there are excessive arguments
      Collection<String> paramsNames = new ArrayList<String>();
      // Existing parameter names are collected so that inserted parameters don't clash with them;
      // adjustParameterName adds each name it chooses.
      for (JSParameter parameter : parameters) {
        paramsNames.add(parameter.getName());
      }

      // Position of the last inserted parameter; every entry before it has its initializer cleared
      // at the end. An initializer is thereby left only after the last inserted parameter.
      int lastRequiredParamIndex = -1;
      //pretty ugly moments there to match the parameter of proper type
      for (int ai = 0, pi = 0; ai < arguments.length; ) {
        // Greedy walk: an argument that fits the current parameter consumes both. Otherwise the
        // argument becomes a new parameter with old index -1, and the parameter pointer stays, so
        // a later argument may still match it. Example: with (a:int), f("s", 5) inserts a String
        // parameter for "s", then 5 matches a. Parameters never reached are dropped.
        final JSExpression argument = arguments[ai];
        final JSParameter parameter = pi < parameters.length ? parameters[pi] : null;
        final String parameterType = parameter == null ? null : parameter.getType().getResolvedTypeText();
        final String argumentType = ecma ? JSResolveUtil.getQualifiedExpressionType(argument, argument.getContainingFile()):null;

        boolean parameterAssignable = parameter != null && isAssignableType(parameterType, argumentType, argument);

        if (parameterAssignable) {
          result.add(new JSParameterInfo(parameter.getName(), parameterType, parameter.getInitializerText(), "", pi++));
          ai++;
        } else {
          String name = null;

          // Names come from a referenced name (field or property prefix trimmed) or a function
          // expression's name; adjustParameterName then replaces taken names and supplies one when
          // none was found.
          if (argument instanceof JSReferenceExpression) {
            name = ((JSReferenceExpression)argument).getReferencedName();
            if (!dummy) name = trimPrefix(argument, name);
          } else if (argument instanceof JSFunctionExpression) {
            name = argument.getName();
          }
          if (!dummy) name = adjustParameterName(argument, paramsNames, fakeFunction, name);

          String defaultValue = argument.getText();
          // The argument text is reparsed with the argument as resolve context.
          // fixOutgoingReferences then rewrites its references, and the rewritten text becomes the
          // inserted parameter's default value.
          if (!dummy && StringUtil.isNotEmpty(defaultValue)) {
            final PsiElement psiElement = JSChangeUtil
              .createJSTreeFromText(argument.getProject(), defaultValue, JavaScriptSupportLoader.ECMA_SCRIPT_L4)
              .getPsi();
            psiElement.getContainingFile().putUserData(JSResolveUtil.contextKey, argument); // to resolve
            final PsiElement fixed = JSRefactoringUtil.fixOutgoingReferences(psiElement, new ArrayList<String>(), new ArrayList<String>(),
                                                                             Collections.emptyList(), null, false, false);
            defaultValue = fixed.getText();
          }
          // The type is empty when the argument's type is unknown.
          result.add(new JSParameterInfo(name, argumentType != null? argumentType:"", "", defaultValue, -1));
          lastRequiredParamIndex = result.size() - 1;
          ai++;
        }
      }

      if (result.size() != arguments.length) return null;
      // Example: with results (a, new, b, new2), lastRequiredParamIndex is 3, so the initializers
      // of a, new and b are cleared.
      for(int i = 0; i < lastRequiredParamIndex; ++i) {
        result.get(i).setInitializer("");
      }
    }

    return Pair.create(showDialog, result);
  }

  /**
   * Strips the code-style field prefix from a class field's name, or the property prefix from a
   * getter or setter name. Example: with field prefix "_", a field _count yields count. Any other
   * name is returned unchanged.
   */
  private static String trimPrefix(JSExpression argument, String name) {
    final PsiElement resolved = ((JSReferenceExpression)argument).resolve();
    if (resolved instanceof JSVariable && JSUtils.getMemberContainingClass(resolved) != null) {
      final JSCodeStyleSettings jsCodeStyleSettings = CodeStyleSettingsManager.getSettings(argument.getProject()).getCustomSettings(JSCodeStyleSettings.class);
      return trim(name, jsCodeStyleSettings.FIELD_PREFIX);
    }  else if (resolved instanceof JSFunction) {
      final JSFunction.FunctionKind kind = ((JSFunction)resolved).getKind();
      if (kind == JSFunction.FunctionKind.GETTER || kind == JSFunction.FunctionKind.SETTER) {
        final JSCodeStyleSettings jsCodeStyleSettings = CodeStyleSettingsManager.getSettings(argument.getProject()).getCustomSettings(JSCodeStyleSettings.class);
        return trim(name, jsCodeStyleSettings.PROPERTY_PREFIX);
      }
    }
    return name;
  }

  /**
   * The prefix is removed only when it is non-empty, the name starts with it, and the name is not
   * the prefix itself; so with prefix "_" the name "_" stays "_".
   */
  private static String trim(String name, String prefix) {
    return (StringUtil.isNotEmpty(prefix) &&
            !name.equals(prefix) &&
            name.startsWith(prefix)) ?
           name.substring(prefix.length()) : name;
  }

  /**
   * An unknown argument type is always accepted. A Boolean parameter accepts only a Boolean
   * argument. Any other type must pass JSResolveUtil's assignability check and must not be a null
   * passed to a numeric parameter.
   */
  private static boolean isAssignableType(String parameterType, String argumentType, JSExpression argument) {
    if (argumentType == null) return true;

    if ("Boolean".equals(parameterType)) { // there is no suitable way to instantiate Boolean
      return "Boolean".equals(argumentType);
    }
    return JSResolveUtil.isAssignableType(parameterType, argumentType, argument) &&
           !ValidateTypesUtil.checkIfNullIsAssignedToNumeric(argument, parameterType, argumentType);
  }

  /**
   * Drops a name already used by a parameter or colliding with something in the fake function's
   * body, then asks BasicIntroducedEntityInfoProvider for candidates. With no candidates it falls
   * back to the first free name in p, p1, p2 and so on. The result is recorded in paramsNames.
   */
  private static String adjustParameterName(JSExpression argument,
                                            Collection<String> paramsNames,
                                            Computable<JSFunction> fakeFunction,
                                            String name) {
    if (paramsNames.contains(name) ||
        name != null && JSChangeSignatureProcessor
          .getCollidingElement(fakeFunction.compute(), name, Conditions.alwaysTrue()) != null) name = null;

    if (name == null) {
      final Set<String> names = BasicIntroducedEntityInfoProvider.getNameCandidates(
        argument, fakeFunction.compute(), paramsNames,
        EnumSet.of(BasicIntroducedEntityInfoProvider.NameSuggestOption.IgnoreParamName,
                   BasicIntroducedEntityInfoProvider.NameSuggestOption.TypeHasHigherPriorityThanName));


      if (names.isEmpty()) {
        name = "p";
        int postfix = 1;

        // Example: with p and p1 taken, the loop moves from p to p1 to p2 and returns p2.
        while (paramsNames.contains(name)) {
          name = "p" + (postfix++);
        }
      } else {
        // The first candidate in the set's iteration order is taken.
        name = names.iterator().next();
      }
    }
    paramsNames.add(name);
    return name;
  }

  /**
   * Builds the new list straight from the expected parameters. Where a name matches an existing
   * parameter, its old index is reused; any other name gets -1 and a default value from
   * ImplementMethodsFix.defaultValueOfType. Example: actual (a, b) and expected (b, c) give b with
   * old index 1 and c with -1.
   */
  private List<JSParameterInfo> handleDeclaration() {
    final JSParameter[] expectedParams = myExpectedParameterListComputable.compute().getParameters();
    final JSParameter[] actualParams = myRealFunction.compute().getParameterList().getParameters();
    final List<JSParameterInfo> result = new ArrayList<JSParameterInfo>(expectedParams.length);
    final Map<String, Integer> actualName2Index = new HashMap<String, Integer>(actualParams.length);

    for (int i = 0; i < actualParams.length; i++) {
      // If two actual parameters share a name, the later index wins.
      actualName2Index.put(actualParams[i].getName(), i);
    }
    for (JSParameter expectedParam : expectedParams) {
      final Integer prevIndex = actualName2Index.get(expectedParam.getName());
      final String typeText = expectedParam.getType().getResolvedTypeText();
      result.add(new JSParameterInfo(expectedParam.getName(),
                                     typeText,
                                     expectedParam.getInitializerText(),
                                     ImplementMethodsFix.defaultValueOfType(typeText),
                                     prevIndex != null ? prevIndex : -1));
    }
    return result;
  }

  /**
   * invoke is not started inside a write action; it may open a dialog instead of changing code.
   */
  public boolean startInWriteAction() {
    return false;
  }

  @NotNull
  public String getName() {
    final String text = getText();
    if (text == null) {
      throw new IllegalStateException("@NotNull method com/intellij/lang/javascript/validation/fixes/ChangeSignatureFix.getName must not return null");
    }
    return text;
  }

  /**
   * Inspection entry point: the problem's PSI element becomes the context for invoke and for any
   * dialog.
   */
  public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
    if (project == null) {
      throw new IllegalArgumentException(
        "Argument 0 for @NotNull parameter of com/intellij/lang/javascript/validation/fixes/ChangeSignatureFix.applyFix must not be null");
    }
    if (descriptor == null) {
      throw new IllegalArgumentException(
        "Argument 1 for @NotNull parameter of com/intellij/lang/javascript/validation/fixes/ChangeSignatureFix.applyFix must not be null");
    }
    invoke(descriptor.getPsiElement());
  }
}
