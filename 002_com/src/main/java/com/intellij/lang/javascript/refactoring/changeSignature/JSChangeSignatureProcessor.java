/*
 * Carries out a change-signature refactoring on a JavaScript or ActionScript function. It can
 * change the function's name, visibility, return type and parameters, and it can push new
 * parameters up into chosen callers. findUsages gathers two kinds of usages. Declarations are the
 * function itself, overriding or implementing methods, the holder of a function expression, the
 * opposite accessor, a backing field and the propagation targets. Other usages are references and
 * calls. preprocessUsages turns these into conflict messages. performRefactoring rewrites every
 * declaration first and then every other usage, so references are rebound to declarations that
 * already carry the new name. Afterwards it optimizes imports in the touched files and formats
 * them in one batch. The constructor arguments and the optional declarations filter are the state
 * that all three phases share.
 */
package com.intellij.lang.javascript.refactoring.changeSignature;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.flex.ECMAScriptImportOptimizer;
import com.intellij.lang.javascript.flex.ImportUtils;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSEmbeddedContent;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.e4x.JSE4XNamespaceReference;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList.AccessType;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSSuperExpression;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveResult;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.FormatFixer;
import com.intellij.lang.javascript.refactoring.JSVisibilityUtil;
import com.intellij.lang.javascript.refactoring.introduceParameter.JSIntroduceParameterHandler;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringConflictsUtil;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.lang.javascript.validation.ValidateTypesUtil;
import com.intellij.lang.javascript.validation.fixes.ImplementMethodsFix;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.ElementDescriptionUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.refactoring.BaseRefactoringProcessor;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.changeSignature.ParameterInfo;
import com.intellij.refactoring.util.RefactoringDescriptionLocation;
import com.intellij.refactoring.util.RefactoringUIUtil;
import com.intellij.usageView.UsageInfo;
import com.intellij.usageView.UsageViewDescriptor;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;
import com.intellij.util.containers.MultiMap;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the requested signature (visibility, name, return type and ordered parameter infos) plus
 * the set of functions whose callers should forward any added parameters by name.
 */
public class JSChangeSignatureProcessor extends BaseRefactoringProcessor {
  private static final Logger LOG = Logger.getInstance(JSChangeSignatureProcessor.class.getName());

  /**
   * The function being changed. Other declarations are compared against its kind and its original
   * arity.
   */
  protected final JSFunction myMethod;
  private final AccessType myVisibility;
  private final String myMethodName;
  private final String myReturnType;
  /**
   * New parameter list in its final order. An entry whose old index is -1 is a new parameter; any
   * other old index points into the original parameter list.
   */
  protected final JSParameterInfo[] myParameters;
  /**
   * Functions that receive the added parameters themselves, so calls made inside them pass the new
   * parameter by name instead of by its default value.
   */
  private final Set<JSFunction> myMethodsToPropagateParameters;
  /**
   * True only when the method has an attribute list and the requested visibility differs from its
   * current access type. It enables namespace removal at call sites and the hierarchy and
   * accessibility checks.
   */
  private final boolean myChangeVisibility;
  /**
   * Starts by accepting every function. Declarations it rejects are neither recorded nor
   * rewritten.
   */
  private Condition<JSFunction> myDeclarationsFilter = Conditions.alwaysTrue();
  /**
   * Arity captured before any edit. Later it tells same-arity overrides, which get rewritten,
   * apart from incompatible ones, which are reported as conflicts and skipped.
   */
  private final int myMethodParamsNumber;

  public JSChangeSignatureProcessor(JSFunction method,
                                    AccessType visibility,
                                    String methodName,
                                    String returnType,
                                    JSParameterInfo[] parameters,
                                    Set<JSFunction> methodsToPropagateParameters) {
    super(method.getProject());
    myMethod = method;
    // Must be read here, because performRefactoring later changes the parameter list of myMethod
    // itself.
    myMethodParamsNumber = getNumberOfParams(myMethod);
    myVisibility = visibility;
    myMethodName = methodName;
    myReturnType = returnType;
    myParameters = parameters;
    myMethodsToPropagateParameters = methodsToPropagateParameters;
    JSAttributeList attributeList = myMethod.getAttributeList();
    // A method without an attribute list is never treated as changing visibility, whatever
    // visibility was requested.
    myChangeVisibility = attributeList != null && myVisibility != attributeList.getAccessType();
  }

  /**
   * Needs to be set before findUsages runs, since both the main search and the propagation search
   * consult it.
   */
  public void setDeclarationsFilter(Condition<JSFunction> filter) {
    myDeclarationsFilter = filter;
  }

  @NotNull
  protected UsageViewDescriptor createUsageViewDescriptor(UsageInfo[] usages) {
    // The descriptor only presents the found usages in the usage view.
    return new ChangeSignatureUsageViewDescriptor(usages);
  }

  @NotNull
  protected UsageInfo[] findUsages() {
    // Synchronized wrappers guard adds coming from search callbacks. The hash sets collapse
    // entries that compare equal when the same usage is reached through several searches.
    final Collection<UsageInfo> declarations = Collections.synchronizedCollection(new HashSet<UsageInfo>());
    final Collection<OtherUsageInfo> usages = Collections.synchronizedCollection(new HashSet<OtherUsageInfo>());
    // Min and max arity of the current parameters. refactorCall leaves alone any call whose
    // argument count falls outside this range.
    final Trinity<Integer, Integer, Boolean> minMaxParameters = ValidateTypesUtil.getMinMaxParameters(myMethod.getParameterList().getParameters());

    // Backing field of a getter or setter. It is renamed and retyped together with the accessors
    // and is filled only in the accessor branches below.
    JSVariable field = null;
    // Sorts each found reference into a declaration, an ignorable self reference, or an ordinary
    // usage. An ordinary usage is rebound to myRebindTo when performRefactoring runs.
    class MyProcessor implements Processor<PsiReference> {
      JSElement myRebindTo;
      MyProcessor(JSElement rebindTo) {
        myRebindTo = rebindTo;
      }
      @Override
      public boolean process(PsiReference psiReference) {
        final PsiElement element = psiReference.getElement();
        // Only reference expressions can be rebound or rewritten as calls; any other kind of
        // reference is dropped.
        if (!(element instanceof JSReferenceExpression)) return true;
        if (myMethod instanceof JSFunctionExpression) {
          // For a function expression, the variable that holds it, named by its own declaration,
          // counts as the declaration.
          if (element.getParent() instanceof JSVariable && JSResolveUtil.isSelfReference(element)) {
            declarations.add(new FunctionExpressionDeclarationUsageInfo(element.getParent(), null));
            return true;
          } else if (element.getParent() instanceof JSDefinitionExpression &&
                     element.getParent().getParent() instanceof JSAssignmentExpression) {
            JSExpression rOperand = ((JSAssignmentExpression)element.getParent().getParent()).getROperand();
            // The assignment that stores this very function expression is part of the declaration,
            // not a usage.
            if (rOperand == myMethod) {
              return true;
            }
          }
        }
        else {
          // The name of an overriding declaration reached through the search. It becomes a
          // declaration only if the filter accepts it.
          if (element.getParent() instanceof JSFunction && JSPsiImplUtils.isFunctionNameReference((JSFunction)element.getParent(), element)) {
            if (myDeclarationsFilter.value((JSFunction)element.getParent())) {
              declarations.add(new MethodDeclarationUsageInfo((JSFunction) element.getParent(), null));
            }
            return true;
          } else if (element.getParent() instanceof JSVariable && JSResolveUtil.isSelfReference(element)) {
            return true;
          }
        }

        // Arguments in a call found here are forwarded by name when the reference sits under a
        // super expression or inside a function listed for propagation.
        usages.add(new OtherUsageInfo(
          element,
          myRebindTo,
          myParameters,
          (element.getParent() instanceof JSSuperExpression) || (shouldPropagate(element)),
          minMaxParameters.first, minMaxParameters.second
        ));
        return true;
      }
    }

    // Named functions and methods. Function expressions are handled in the else branch through the
    // element that holds them.
    if (!(myMethod instanceof JSFunctionExpression)) {
      JSFunction complementary = null;

      // A getter drags along its matching setter and the field named after the property, so the
      // pair keeps one name and one type.
      if (myMethod.isGetProperty()) {
        final JSClass clazz = JSUtils.getMemberContainingClass(myMethod);
        complementary = clazz.findFunctionByNameAndKind(myMethod.getName(), JSFunction.FunctionKind.SETTER);

        field = clazz.findFieldByName(JSResolveUtil.transformAccessorNameToPropertyName(myMethod.getName(), myProject));
      } else if (myMethod.isSetProperty()) {
        final JSClass clazz = JSUtils.getMemberContainingClass(myMethod);
        complementary = clazz.findFunctionByNameAndKind(myMethod.getName(), JSFunction.FunctionKind.GETTER);

        field = clazz.findFieldByName(JSResolveUtil.transformAccessorNameToPropertyName(myMethod.getName(), myProject));
      } else if (myMethod.isConstructor()) {
        // super(...) calls in subclass constructors are added explicitly, each bound to the
        // constructor being changed.
        for (JSCallExpression c: JSInheritanceUtil.findSuperConstructorCalls(myMethod)) {
          usages.add(new OtherUsageInfo(
            c.getMethodExpression(),
            myMethod,
            myParameters,
            shouldPropagate(c),
            minMaxParameters.first,
            minMaxParameters.second
          ));
        }
      }

      // One or two functions: the method and, for accessors, its opposite accessor. Each goes
      // through the same inheritor search.
      final JSFunction couples[] = complementary != null ? new JSFunction[] { myMethod, complementary }: new JSFunction[] { myMethod } ;

      for (final JSFunction method: couples) {
        final Collection<JSFunction> inheritors = new THashSet<JSFunction>();

        // The callback is synchronized because inheritors is a plain THashSet shared by every
        // invocation.
        JSInheritanceUtil.iterateMethodsDown(method, new Processor<JSFunction>() {
          @Override
          public synchronized boolean process(JSFunction jsFunction) {
            if (myDeclarationsFilter.value(jsFunction)) {
              declarations.add(new MethodDeclarationUsageInfo(jsFunction, null));
              inheritors.add(jsFunction);
            }
            return true;
          }
        });

        for (JSFunction jsFunction : inheritors) {
          final JSFunction inheritor = jsFunction;
          // References to each overriding method are rebound to that overriding method, so they
          // keep pointing at their own implementation after the rename.
          ReferencesSearch.search(inheritor, inheritor.getUseScope()).forEach(new MyProcessor(inheritor));
        }

        ReferencesSearch.search(method, method.getUseScope()).forEach(new MyProcessor(method));
      }
    }
    else {
      //search for usages of the element of assignment of function expression
      final PsiElement parent = myMethod.getParent();
      if (parent instanceof JSVariable) {
        ReferencesSearch.search(parent, parent.getUseScope()).forEach(new MyProcessor((JSVariable)parent));
      } else if (parent instanceof JSAssignmentExpression) {
        final JSDefinitionExpression definitionExpression = (JSDefinitionExpression)((JSAssignmentExpression)parent).getLOperand();
        ReferencesSearch.search(definitionExpression, definitionExpression.getUseScope()).forEach(new MyProcessor(definitionExpression));
      } else if (parent instanceof JSProperty) {
        ReferencesSearch.search(parent, parent.getUseScope()).forEach(new MyProcessor((JSProperty)parent));
      }
    }

    // Even with no reference found, or with every candidate rejected by the filter, the changed
    // function itself must still be rewritten.
    if (declarations.size() == 0) {
      if (myMethod instanceof JSFunctionExpression) {
        final PsiElement parent = myMethod.getParent();
        if (parent instanceof JSVariable || parent instanceof JSAssignmentExpression || parent instanceof JSProperty) {
          declarations.add(new FunctionExpressionDeclarationUsageInfo(parent, null));
        } else {
          declarations.add(new MethodDeclarationUsageInfo(myMethod, null));
        }
      } else {
        declarations.add(new MethodDeclarationUsageInfo(myMethod, null));
      }
    }

    // Propagation runs after the fallback above, so its declarations never stand in for the
    // changed function.
    findPropagationUsages(declarations, usages);

    // The field is added only after the empty-check, so a field alone never suppresses the
    // fallback declaration of the method.
    if (field != null) {
      declarations.add(new FieldDeclarationUsageInfo(field));
      // References to the field are rebound to the field itself.
      ReferencesSearch.search(field, field.getUseScope()).forEach(new MyProcessor(field));
    }

    // Parameter references are collected now, before any edit, while they still resolve to the
    // original parameter nodes that rename() looks up.
    for (UsageInfo usageInfo: declarations) {
      if (usageInfo instanceof FunctionDeclarationUsageInfoBase) {
        ((FunctionDeclarationUsageInfoBase)usageInfo).searchForParametersUsages();
      }
    }

    // Declarations come first in the result, though performRefactoring also enforces that order
    // itself.
    Collection<UsageInfo> result = new ArrayList<UsageInfo>(declarations);
    result.addAll(usages);
    return result.toArray(new UsageInfo[result.size()]);
  }

  /**
   * For every function listed for propagation, records its matching declarations and its call
   * sites with an extended parameter list. The list is the function's current parameters with the
   * added parameters appended.
   */
  protected void findPropagationUsages(final Collection<UsageInfo> declarations, final Collection<OtherUsageInfo> usages) {
    if (!myMethodsToPropagateParameters.isEmpty()) {
      Collection<JSParameterInfo> addedParams = new ArrayList<JSParameterInfo>();
      for (JSParameterInfo parameter : myParameters) {
        // Only new parameters with a non-empty default value are forwarded. A new parameter
        // without a default is not propagated.
        if (parameter.getOldIndex() == -1 && StringUtil.isNotEmpty(parameter.getDefaultValue())) addedParams.add(parameter);
      }
      for (final JSFunction toPropagate: myMethodsToPropagateParameters) {
        // Existing parameters keep their order and the added ones go at the end. For example, a
        // propagation target f(a) with an added parameter x (default 0) becomes f(a, x).
        final List<JSParameterInfo> p = JSMethodDescriptor.getParameters(toPropagate);
        p.addAll(addedParams);
        final JSParameterInfo newDeclarationParams[] = p.toArray(new JSParameterInfo[p.size()]);
        // Arity range of the propagation target's current parameters, used later to filter its
        // calls in refactorCall.
        final Trinity<Integer, Integer, Boolean> propagateMinMaxParameters =
          ValidateTypesUtil.getMinMaxParameters(toPropagate.getParameterList().getParameters());

        final Processor<PsiReference> consumer = new Processor<PsiReference>() {
          @Override
          public boolean process(PsiReference psiReference) {
            final PsiElement element = psiReference.getElement();
            if (!(element instanceof JSReferenceExpression)) return true;
            if (element.getParent() instanceof JSFunction &&
                JSPsiImplUtils.isFunctionNameReference((JSFunction)element.getParent(), element)) {
              final JSFunction function = (JSFunction)element.getParent();
              // Only overriding declarations with the same arity as the propagation target, and
              // accepted by the filter, get the extended list.
              if (getNumberOfParams(function) == getNumberOfParams(toPropagate) && myDeclarationsFilter.value(function)) {
                declarations.add(new MethodDeclarationUsageInfo(function, newDeclarationParams));
              }
              return true;
            } else if (!(element.getParent() instanceof JSCallExpression))
              return true;

            // Rebind target is null because propagation targets are never renamed.
            usages.add(new OtherUsageInfo(
              element,
              null,
              newDeclarationParams,
              shouldPropagate(element),
              propagateMinMaxParameters.first,
              propagateMinMaxParameters.second
            ));
            return true;
          }
        };

        // A function expression is declared through its holder, which is also what the references
        // point to.
        if (toPropagate instanceof JSFunctionExpression) {
          declarations.add(new FunctionExpressionDeclarationUsageInfo(toPropagate.getParent(), newDeclarationParams));
          ReferencesSearch.search(toPropagate.getParent(), toPropagate.getParent().getUseScope()).forEach(consumer);
        } else {
          // Searching from the top-most super methods reaches calls made through base types.
          // Overriding declarations reached this way are caught by the name-reference branch of
          // the consumer.
          for (JSFunction top: JSInheritanceUtil.findTopMethods(toPropagate)) {
            ReferencesSearch.search(top, top.getUseScope()).forEach(consumer);
          }

          if (toPropagate.isConstructor()) {
            // super(...) calls that target the propagation constructor also need the extra
            // arguments.
            for (JSCallExpression c : JSInheritanceUtil.findSuperConstructorCalls(toPropagate)) {
              usages.add(new OtherUsageInfo(
                c.getMethodExpression(),
                null,
                newDeclarationParams,
                shouldPropagate(c),
                propagateMinMaxParameters.first,
                propagateMinMaxParameters.second
              ));
            }
          }
        }
      }
    }
  }

  /**
   * Renames a parameter and then updates the references that were collected before any edit.
   * Reference expressions are rebound to the parameter, while other references only get the new
   * name. Nothing happens when the name is unchanged.
   */
  private static void rename(JSParameter parameter, String newName, MultiMap<JSParameter, UsageInfo> paramsUsages) {
    if (newName.equals(parameter.getName())) return;
    parameter.setName(newName);
    for (UsageInfo parameterUsage : paramsUsages.get(parameter)) {
      if (parameterUsage.getElement() instanceof JSReferenceExpression) {
        ((JSReferenceExpression) parameterUsage.getElement()).bindToElement(parameter);
      } else if (parameterUsage.getReference() != null) {
        parameterUsage.getReference().handleElementRename(newName);
      }
    }
  }

  /**
   * Two passes. The first rewrites every declaration and field, and the second rewrites calls and
   * references, so bindToElement sees targets that already have their new names.
   */
  protected void performRefactoring(UsageInfo[] usageInfos) {
    Collection<PsiFile> filesToOptimizeImports = new HashSet<PsiFile>();
    Collection<UsageInfo> secondStepUsages = new ArrayList<UsageInfo>();
    for (UsageInfo usage: usageInfos) {
      if (usage instanceof FunctionDeclarationUsageInfoBase || usage instanceof FieldDeclarationUsageInfo) {
        refactorDeclarationOrUsage(usage, filesToOptimizeImports);
      } else {
        secondStepUsages.add(usage);
      }
    }
    for (UsageInfo usage : secondStepUsages) {
      refactorDeclarationOrUsage(usage, filesToOptimizeImports);
    }


    // Import optimization runs without formatting in each touched file. The returned fixers are
    // then applied in a single format step.
    List<FormatFixer> formatters = new ArrayList<FormatFixer>();
    for (PsiFile affectedFile : filesToOptimizeImports) {
      formatters.addAll(ECMAScriptImportOptimizer.executeNoFormat(affectedFile));
    }

    JSRefactoringUtil.format(formatters);
  }

  /**
   * Dispatches by usage kind. Declarations change their own signature, fields are renamed and
   * retyped, and every other usage is rebound and has its call arguments rewritten.
   */
  private void refactorDeclarationOrUsage(UsageInfo usage, Collection<PsiFile> filesToOptimizeImports) {
    if (usage instanceof FunctionDeclarationUsageInfoBase) {
      JSFunction function = ((FunctionDeclarationUsageInfoBase)usage).getFunction();
      final JSParameterInfo paramsOverride[] = ((FunctionDeclarationUsageInfoBase)usage).getParamsOverride();
      final MultiMap<JSParameter, UsageInfo> paramsUsages = ((FunctionDeclarationUsageInfoBase)usage).getParamsUsages();
      
      // A parameter override marks a propagation target. Only its parameters change, while its
      // name, visibility and return type stay as they are.
      if (paramsOverride != null) {
        setParameters(function, paramsUsages, filesToOptimizeImports, paramsOverride);
        filesToOptimizeImports.add(function.getContainingFile());
      } else if (function.getKind() != myMethod.getKind() || myMethodParamsNumber == getNumberOfParams(function)) {
        refactorMethodDeclaration(function, filesToOptimizeImports, paramsUsages);
      }

    } else if (usage instanceof FieldDeclarationUsageInfo) {
      refactorFieldDeclaration(((FieldDeclarationUsageInfo)usage).getElement(), filesToOptimizeImports);
    } else {
      OtherUsageInfo u = (OtherUsageInfo)usage;
      PsiElement refExpr = u.getElement();
      JSElement referencedElement = u.getRebindTo();
      if (referencedElement != null && refExpr instanceof JSReferenceExpression) {
        // bindToElement may return a different node, so the call parent is looked up on its
        // result.
        refExpr = ((JSReferenceExpression)refExpr).bindToElement(referencedElement);
      }
      if (refExpr.getParent() instanceof JSCallExpression) {
        final JSExpression methodExpression = ((JSCallExpression)refExpr.getParent()).getMethodExpression();
        // A call of the form super.m(...) forwards new parameters by name, just like a call inside
        // a propagated function.
        final boolean superCall = methodExpression instanceof JSReferenceExpression && ((JSReferenceExpression)methodExpression).getQualifier() instanceof JSSuperExpression;
        refactorCall(
          (JSCallExpression)refExpr.getParent(), u.getParameters(), u.isPropagate() || superCall,
          u.myMinParams, u.myMaxParams,
          filesToOptimizeImports
        );
        if (myChangeVisibility) {
          // When visibility changes, an explicit namespace qualifier on the callee is deleted.
          final JSE4XNamespaceReference namespaceRef = PsiTreeUtil.findChildOfType(
            ((JSCallExpression)refExpr.getParent()).getMethodExpression(), JSE4XNamespaceReference.class
          );
          if (namespaceRef != null) {
            namespaceRef.delete();
          }
        }
      }
    }
  }

  /**
   * Builds a new argument list from the parameter infos and swaps it in. For example, old
   * arguments (a, b) with infos [old 1, new with default 0, old 0] produce (b, 0, a).
   */
  private void refactorCall(final JSCallExpression callExpression, final JSParameterInfo[] parameters, final boolean propagate,
                            final int minParams, final int maxParams,
                            final Collection<PsiFile> filesToOptimizeImports) {
    JSExpression[] oldArguments = callExpression.getArgumentList().getArguments();

    // Calls outside the arity range measured at search time are left unchanged.
    if (!(oldArguments.length >= minParams && oldArguments.length <= maxParams)) return;

    // Parsing dummy() gives an empty argument list whose last child is the closing parenthesis.
    // Every argument is inserted before that child.
    JSArgumentList newArgList = (JSArgumentList) JSChangeUtil.createExpressionFromText(
      myProject, "dummy()", JavaScriptSupportLoader.ECMA_SCRIPT_L4
    ).findChildByType(JSElementTypes.ARGUMENT_LIST).getPsi();
    final Collection<String> importStatements = new HashSet<String>();

    for (int i = 0; i < parameters.length; i++) {
      JSParameterInfo p = parameters[i];
      if (p.getOldIndex() == -1) {
        // A new parameter without a default value ends the argument list. The assertion checks
        // that every parameter from here on has an initializer or is a rest parameter, and that
        // none has a default value.
        if (StringUtil.isEmpty(p.getDefaultValue())) {
          // no default value: the remaining parameters must have an initializer or be an ellipsis parameter
          for(int j = i; j < parameters.length; ++j) {
            final JSParameterInfo p2 = parameters[j];
            LOG.assertTrue(
              (StringUtil.isNotEmpty(p2.getInitializer()) || JSRefactoringUtil.isEllipsisType(p2.getTypeText())) &&
              StringUtil.isEmpty(p2.getDefaultValue())
            );
          }
          break;
        }

        String value;
        if (propagate) {
          // The enclosing function receives the same new parameter, so its name is passed through.
          value = p.getName();
        } else {
          String defaultValue = p.getDefaultValue();
          if (StringUtil.isEmpty(defaultValue)) {
            defaultValue = ImplementMethodsFix.defaultValueOfType(p.getTypeText());
          } else {
            // A default value may name classes or functions from other packages, and those need
            // imports in the calling file.
            computeRequiredImportStatements(defaultValue, callExpression, importStatements);
          }
          value = getEscaped(defaultValue, callExpression);
        }

        // The default value is parsed as the initializer of var v = ... to get an expression node
        // to insert.
        JSVarStatement varStatement = (JSVarStatement) JSChangeUtil.createJSTreeFromText(
          myProject, "var v = " + value, JavaScriptSupportLoader.ECMA_SCRIPT_L4
        ).getPsi();
        JSVariable var = varStatement.getVariables()[0];
        addCommaIfNeeded(newArgList);
        newArgList.addBefore(var.getInitializer(), newArgList.getLastChild());
      } else {
        // A rest parameter takes every old argument from its old index to the end, and nothing can
        // follow it.
        if (JSRefactoringUtil.isEllipsisType(p.getTypeText())) {
          // last ellipsis parameter
          for (int j = p.getOldIndex(); j < oldArguments.length; ++j) {
            addCommaIfNeeded(newArgList);
            newArgList.addBefore(oldArguments[j], newArgList.getLastChild());
          }
          break;
        }

        // If the call passed fewer arguments than this old index needs, that argument is skipped.
        if (oldArguments.length > p.getOldIndex()) {
          addCommaIfNeeded(newArgList);
          newArgList.addBefore(oldArguments[p.getOldIndex()], newArgList.getLastChild());
        }
      }
    }
    // replace returns the inserted copy, which is the node that gets reformatted.
    newArgList = (JSArgumentList) callExpression.getArgumentList().replace(newArgList);
    CodeStyleManager.getInstance(myProject).reformat(newArgList);

    // Imports are added only if the default values named something, and the file is then queued
    // for import optimization.
    if (!importStatements.isEmpty()) {
      final FormatFixer formatFixer = ImportUtils.insertImportStatements(callExpression, importStatements);
      if (formatFixer != null) {
        formatFixer.fixFormat();
      }
      filesToOptimizeImports.add(callExpression.getContainingFile());
    }
  }

  /**
   * Finds the qualified names that the given code text needs imported when it is placed at
   * context. The text is parsed on its own, and context is stored under JSResolveUtil.contextKey
   * on the parsed file so its references resolve as if written at context.
   */
  private static void computeRequiredImportStatements(String text, final PsiElement context, final Collection<String> result) {
    PsiElement element = JSChangeUtil.createJSTreeFromText(context.getProject(), text, JavaScriptSupportLoader.ECMA_SCRIPT_L4).getPsi();

    element.getContainingFile().putUserData(
      JSResolveUtil.contextKey, context
    );

    element.accept(new JSRecursiveElementVisitor() {
      @Override
      public void visitJSReferenceExpression(final JSReferenceExpression node) {
        final ResolveResult[] resolveResults = node.multiResolve(false);

        // Ambiguous, empty or non-JS resolve results are ignored.
        if (resolveResults.length != 1 || !(resolveResults[0] instanceof JSResolveResult)) {
          return;
        }

        final JSResolveResult resolveResult = (JSResolveResult)resolveResults[0];
        // Only clean results, or results whose single problem is that the qualified name is not
        // imported, yield a name to import.
        if (resolveResult.getElement() == null ||
            resolveResult.getResolveProblemKey() != null &&
            !("javascript.qualified.name.is.not.imported.message".equals(resolveResult.getResolveProblemKey())))
        {
          return;
        }
        PsiElement resolved = resolveResult.getElement();

        // A constructor reference stands for its class.
        if (resolved instanceof JSFunction && ((JSFunction)resolved).isConstructor()) {
          resolved = resolved.getParent();
        }
        // Only classes and package-level functions or variables have importable qualified names.
        if (resolved instanceof JSClass || (resolved instanceof JSFunction || resolved instanceof JSVariable) && resolved.getParent() instanceof JSPackageStatement) {
          final String qName = ((JSQualifiedNamedElement)resolved).getQualifiedName();
          // Names without a dot, and names from the context's own package, need no import.
          if (qName.contains(".") &&
              JSPsiImplUtils.differentPackageName(StringUtil.getPackageName(qName), JSResolveUtil.getPackageNameFromPlace(context))) {
            result.add(qName);
          }
        }
      }
    });
  }

  /**
   * Aligns the quote style of a default value with its target. For example, "a" becomes 'a' where
   * apostrophes are needed, and 'a' becomes "a" everywhere else. Every quote of that kind is
   * replaced, and a value holding both kinds is only checked for double quotes.
   */
  private static String getEscaped(String value, PsiElement context) {
    if (value.contains("\"")) {
      if (needsApos(context)) {
        return value.replace('"', '\'');
      }
    } else if (value.contains("'")) {
      if (!needsApos(context)) {
        return value.replace('\'', '"');
      }
    }
    return value;
  }

  private static boolean needsApos(PsiElement context) {
    // Script taken from an XML attribute value, or embedded script not placed directly under an
    // XML tag, calls for apostrophes.
    if (context.getContainingFile().getContext() instanceof XmlAttributeValue) {
      return true;
    } else {
      JSEmbeddedContent embeddedContent = PsiTreeUtil.getParentOfType(context, JSEmbeddedContent.class, true);
      if (embeddedContent != null && !(embeddedContent.getParent() instanceof XmlTag)) {
        return true;
      }
    }
    return false;
  }

  private static void addCommaIfNeeded(final JSArgumentList newArgList) {
    // A comma goes in only after an existing argument, so the first argument has none before it.
    if (newArgList.getArguments().length > 0) addComma(newArgList);
  }

  /**
   * Applies the new name, visibility, return type and parameters to one declaration. What it
   * changes depends on whether the declaration is the same kind of function as myMethod or the
   * opposite accessor.
   */
  private void refactorMethodDeclaration(JSFunction function,
                                         Collection<PsiFile> filesToOptimizeImports,
                                         MultiMap<JSParameter, UsageInfo> paramsUsages) {
    // A null or empty name keeps the current name.
    if (myMethodName != null && myMethodName.length() > 0) {
      if (function instanceof JSFunctionExpression) {
        final PsiElement parent = function.getParent();
        // For a form such as x = function() {...}, the variable that x resolves to is renamed as
        // well.
        if (parent instanceof JSAssignmentExpression) {
          final JSExpression lOperand = ((JSAssignmentExpression)parent).getLOperand();
          if (lOperand instanceof JSDefinitionExpression) {
            final JSExpression expression = ((JSDefinitionExpression)lOperand).getExpression();
            if (expression instanceof JSReferenceExpression) {
              final PsiElement element = ((JSReferenceExpression)expression).resolve();
              if (element instanceof JSVariable) {
                ((JSVariable)element).setName(myMethodName);
              }
            }
          }
        }
      }
      function.setName(myMethodName);
    }

    // A function expression stored in a variable takes its visibility from that variable's
    // attribute list.
    if (function instanceof JSFunctionExpression && function.getParent() instanceof JSVariable) {
      final JSAttributeList attributeList = ((JSVariable)function.getParent()).getAttributeList();
      if (attributeList != null && attributeList.getAccessType() != myVisibility) {
        JSVisibilityUtil.setVisibility((JSVariable)function.getParent(), myVisibility);
      }
    } else {
      JSClass clazz = JSUtils.getMemberContainingClass(function);
      JSAttributeList attributeList = function.getAttributeList();
      // Package-local constructors and interface members get no access modifier at all; an
      // existing one is removed.
      if (clazz != null && (myVisibility == AccessType.PACKAGE_LOCAL && function.isConstructor() || clazz.isInterface())) {
        JSVisibilityUtil.removeAccessModifier(function);
      } else if (attributeList != null && attributeList.getAccessType() != myVisibility) {
        JSVisibilityUtil.setVisibility(function, myVisibility);
      }
    }

    // Same kind: the return type and the full parameter list are replaced.
    if (myMethod.getKind() == function.getKind()) {
      JSRefactoringUtil.setType(function, myReturnType, false);
      setParameters(function, paramsUsages, filesToOptimizeImports, myParameters);
    } else if (myMethod.isGetProperty() && function.isSetProperty()) {
      JSParameter[] params = function.getParameterList().getParameters();
      final String name = params.length > 0 ? params[0].getName() : "value";
      setParameters(function, paramsUsages, filesToOptimizeImports, new JSParameterInfo(name, myReturnType, "", "", -1));
    } else if (myMethod.isSetProperty() && function.isGetProperty()) {
      // Setter changed, getter counterpart: the getter's return type becomes the type of the
      // setter's first new parameter, which means the list must not be empty.
      JSRefactoringUtil.setType(function, myParameters[0].getTypeText(), false);
    }

    filesToOptimizeImports.add(function.getContainingFile());
  }

  private void refactorFieldDeclaration(JSVariable field, Collection<PsiFile> filesToOptimizeImports) {
    // The field takes the property name derived from the new accessor name, and the type of the
    // getter's return or of the setter's first parameter.
    field.setName(JSResolveUtil.transformAccessorNameToPropertyName(myMethodName, myProject));
    JSRefactoringUtil.setType(field, myMethod.isGetProperty() ? myReturnType : myParameters[0].getTypeText(), false);
    filesToOptimizeImports.add(field.getContainingFile());
  }

  /**
   * Rewrites a parameter list to match the infos. It first renames retained parameters in place,
   * then replaces or appends parameters made from parsed text, then trims extra ones. After that
   * it fixes arrow-function parentheses, adds optional initializers and inserts imports.
   */
  private static void setParameters(JSFunction function,
                                    final MultiMap<JSParameter, UsageInfo> paramsUsages,
                                    final Collection<PsiFile> filesToOptimizeImports,
                                    final JSParameterInfo... parameters) {
    JSParameterList oldParamList = function.getParameterList();
    final String currentPackage = JSResolveUtil.getPackageNameFromPlace(function);
    final Collection<String> imports = new HashSet<String>();

    for (JSParameterInfo p : parameters) {
      // Renaming happens on the original nodes while paramsUsages is still keyed by them, and
      // before the replacements below discard those nodes.
      if (p.getOldIndex() != -1) {
        LOG.assertTrue(oldParamList.getParameters().length > p.getOldIndex());
        rename(oldParamList.getParameters()[p.getOldIndex()], p.getName(), paramsUsages);
      }
      final String type = p.getTypeText();
      if (type != null && !JSRefactoringUtil.isEllipsisType(type)) {
        // A qualified type from another package is imported, while rest parameters are skipped.
        if (type.contains(".") && JSPsiImplUtils.differentPackageName(StringUtil.getPackageName(type), currentPackage)) imports.add(type);
      }
      if (StringUtil.isNotEmpty(p.getInitializer())) {
        // Names used in a parameter initializer may also need imports.
        computeRequiredImportStatements(p.getInitializer(), function, imports);
      }
    }

    final boolean isArrowFunction = JSPsiImplUtils.isArrowFunction(function) != null;
    List<JSParameter> newParameters;

    // The new parameters come from parsing a dummy function declaration built from the infos, so
    // each carries its full type and initializer text.
    if (parameters.length > 0) {
      final StringBuilder b = new StringBuilder();
      b.append("function dummy");
      JSChangeSignatureDialog.buildParameterListText(Arrays.asList(parameters), b, !isArrowFunction);
      b.append(";");

      final JSFunction dummy = (JSFunction)JSChangeUtil.createJSTreeFromText(
        function.getProject(), b.toString(),
        JavaScriptSupportLoader.ECMA_SCRIPT_L4
      ).getPsi();
      newParameters = Arrays.asList(dummy.getParameterList().getParameters());
    } else {
      newParameters = Collections.emptyList();
    }

    for (int i = 0; i < newParameters.size(); ++i) {
      if (i < oldParamList.getParameters().length) {
        // Positions that already exist are replaced one for one. Positions past the old length are
        // appended before the closing parenthesis, each after a comma.
        oldParamList.getParameters()[i].replace(newParameters.get(i));
      } else {
        if (i > 0) {
          if (isArrowFunction) {
            // An arrow function with one bare parameter has no parentheses, so they are added
            // before a second parameter goes in.
            oldParamList = addParenthesisIfNeeded(oldParamList);
          }
          addComma(oldParamList);
        }
        oldParamList.addBefore(newParameters.get(i), oldParamList.getLastChild());
      }
    }

    // Trailing parameters are removed one at a time together with the comma before them. For (a,
    // b), deleting b walks back over the whitespace to the comma and leaves (a). For (a), deleting
    // a stops at the left parenthesis and leaves ().
    while (oldParamList.getParameters().length > newParameters.size()) {
      JSParameter parameter = oldParamList.getParameters()[newParameters.size()];
      PsiElement prev;
      PsiElement removeFrom = parameter;
      while (true) {
        final ASTNode node = removeFrom.getNode();
        if (node.getElementType() == JSTokenTypes.COMMA) break;
        prev = removeFrom.getPrevSibling();
        if (prev == null || prev.getNode().getElementType() == JSTokenTypes.LPAR) break;
        removeFrom = prev;
      }
      oldParamList.deleteChildRange(removeFrom, parameter);
    }

    // An arrow function with a single plain parameter loses its parentheses. With an initializer,
    // or with no parameters, it must keep them.
    if (isArrowFunction) {
      if (oldParamList.getParameters().length == 1) {
        if (oldParamList.getParameters()[0].getInitializer() == null) {
          oldParamList = removeParenthesis(oldParamList);
        } else {
          oldParamList = addParenthesisIfNeeded(oldParamList);
        }
      } else if (oldParamList.getParameters().length == 0) {
        oldParamList = addParenthesisIfNeeded(oldParamList);
      }
    }

    CodeStyleManager.getInstance(function.getProject()).reformat(oldParamList);

    // The language dialect is chosen from the file extension, for the optional initializers that
    // follow.
    JSLanguageDialect dialect = JavaScriptSupportLoader.getLanguageDialect(FileUtil.getExtension(function.getContainingFile().getName()));

    // Optional parameters receive their default value through the introduce-parameter helper,
    // walking from last to first and using the names of the new parameter nodes.
    for (int i = parameters.length - 1; i >= 0; --i) {
      if (parameters[i].isOptional()) {
        JSIntroduceParameterHandler.addOptionalParameterInitializer(
          function, dialect, newParameters.get(i).getName(), parameters[i].getDefaultValue()
        );
      }
    }

    // Needed imports are inserted and the file is queued for import optimization.
    if (!imports.isEmpty()) {
      final FormatFixer formatFixer = ImportUtils.insertImportStatements(function, imports);
      if (formatFixer != null) {
        formatFixer.fixFormat();
      }
      filesToOptimizeImports.add(function.getContainingFile());
    }
  }

  /**
   * Returns the list unchanged if it already ends with a closing parenthesis. Otherwise it
   * re-parses the list inside function dummy(...) and swaps in that parenthesized copy.
   */
  private static JSParameterList addParenthesisIfNeeded(final JSParameterList paramList) {
    final PsiElement lastChild = paramList.getLastChild();
    if (lastChild != null && lastChild.getNode().getElementType() == JSTokenTypes.RPAR) {
      return paramList;
    }
    String text = "function dummy(" + paramList.getText()+"){}";
    PsiElement root = JSChangeUtil.createJSTreeFromText(paramList.getProject(), text).getPsi();
    return (JSParameterList) paramList.replace(((JSFunction)root).getParameterList());
  }

  /**
   * Strips the outer parentheses and re-parses the text as an ES6 arrow, let dummy = a => x, to
   * get a bare parameter list node.
   */
  private static JSParameterList removeParenthesis(final JSParameterList paramList) {
    String text = paramList.getText();
    text = StringUtil.trimStart(text, "(");
    text = StringUtil.trimEnd(text, ")");
    text = "let dummy = " + text + " => x";
    PsiElement root = JSChangeUtil.createJSTreeFromText(paramList.getProject(), text, JavaScriptSupportLoader.ECMA_SCRIPT_6).getPsi();
    final JSExpression initializer = ((JSVarStatement)root).getVariables()[0].getInitializer();
    return (JSParameterList) paramList.replace(((JSFunction)initializer).getParameterList());
  }

  private static void addComma(final PsiElement element) {
    // The comma token is taken from parsed dummy,dummy and inserted before the element's last
    // child, the closing parenthesis or bracket.
    PsiElement comma = JSChangeUtil.createJSTreeFromText(element.getProject(), "dummy,dummy").getFirstChildNode().findChildByType(
      JSTokenTypes.COMMA).getPsi();
    element.addBefore(comma, element.getLastChild());
  }

  protected String getCommandName() {
    return RefactoringBundle.message(
      "changing.signature.of.0", JSFormatUtil.formatMethod(myMethod, 4353, 0, 0, null)
    );
  }

  /**
   * A function without a parameter list counts as having zero parameters.
   */
  private static int getNumberOfParams(JSFunction function) {
    final JSParameterList parameterList = function.getParameterList();
    return parameterList != null ? parameterList.getParameters().length : 0;
  }

  /**
   * Gathers conflicts before anything is changed: incompatible overrides, parameter names clashing
   * with locals, name clashes with existing members, and visibility that breaks the hierarchy or
   * access. It returns whatever showConflicts decides.
   */
  protected boolean preprocessUsages(final Ref<UsageInfo[]> refUsages) {
    MultiMap<PsiElement, String> conflicts = new MultiMap<PsiElement, String>();
    for (UsageInfo usageInfo: refUsages.get()) {
      if (usageInfo instanceof FunctionDeclarationUsageInfoBase) {
        JSFunction method = ((FunctionDeclarationUsageInfoBase)usageInfo).getFunction();

        boolean ignored = false;

        final JSParameterInfo[] paramsOverride = ((FunctionDeclarationUsageInfoBase)usageInfo).getParamsOverride();
        // Different kind means the opposite accessor. Only a setter counterpart gets a parameter,
        // so only that case is checked.
        if (paramsOverride == null && myMethod.getKind() != method.getKind()) {
          if (myMethod.isGetProperty() && method.isSetProperty()) {
            JSParameter[] params = method.getParameterList().getParameters();
            final String name = params.length > 0 ? params[0].getName() : "value";
            checkLocalCollisions(method, new JSParameterInfo[] { new JSParameterInfo(name, myReturnType, "", "", -1) }, conflicts);
          }
        } else if (paramsOverride == null && myMethodParamsNumber != getNumberOfParams(method)) {
          final String methodDescription = RefactoringUIUtil.getDescription(method, true);

          final String message = JSBundle.message(
            ((JSClass)myMethod.getParent()).isInterface() ? "change.signature.conflict.incompatible.implementation" : "change.signature.conflict.incompatible.override",
            methodDescription, RefactoringUIUtil.getDescription(myMethod, true), StringUtil.capitalize(methodDescription)
          );
          conflicts.putValue(method, message);
          ignored = true;
        }
        else {
          final JSParameterInfo newParameters[] = paramsOverride != null ? paramsOverride: myParameters;
          checkLocalCollisions(method, newParameters, conflicts);
        }

        // When the name changes, a dummy class holding a function with the new name serves as the
        // pattern for checking whether the declaring class already has such a member.
        if (!ignored && paramsOverride == null && !Comparing.equal(myMethodName, method.getName())) {
          JSClass clazz = JSUtils.getMemberContainingClass(method);

          if (clazz != null) {
            JSClass impl = (JSClass)JSChangeUtil.createStatementFromText(
              myProject, "class Dummy{function " + myMethodName + "(){}}",
              JavaScriptSupportLoader.ECMA_SCRIPT_L4
            ).getPsi();
            final JSFunction pattern = impl.findFunctionByName(myMethodName);
            JSRefactoringConflictsUtil.checkMemberExist(pattern, clazz, conflicts);
          }
        }
      } else if (usageInfo instanceof FieldDeclarationUsageInfo) {
        // The renamed backing field is checked the same way, with a pattern built under its new
        // property name.
        final JSVariable field = ((FieldDeclarationUsageInfo)usageInfo).getElement();
        JSClass clazz = JSUtils.getMemberContainingClass(field);
        final String fieldName = JSResolveUtil.transformAccessorNameToPropertyName(myMethodName, myProject);

        JSClass impl = (JSClass)JSChangeUtil.createStatementFromText(
          myProject, "class Dummy{var " + fieldName + "(){}}",
          JavaScriptSupportLoader.ECMA_SCRIPT_L4
        ).getPsi();

        final JSVariable pattern = impl.findFieldByName(fieldName);
        JSRefactoringConflictsUtil.checkMemberExist(pattern, clazz, conflicts);
      }
    }

    if (myChangeVisibility) {
      final String topClassQName = JSUtils.getMemberContainingClass(myMethod).getQualifiedName();
      final Ref<Boolean> hasSubMethods = new Ref<Boolean>(false);
      // iterateMethodsDown returns false as soon as the callback hits an override in another
      // package, so differentPackages is true exactly in that case. hasSubMethods records that at
      // least one override exists.
      final boolean differentPackages = !JSInheritanceUtil.iterateMethodsDown(myMethod, new Processor<JSFunction>() {
        @Override
        public boolean process(JSFunction jsFunction) {
          hasSubMethods.set(true);
          final String qName = JSUtils.getMemberContainingClass(jsFunction).getQualifiedName();
          return !JSPsiImplUtils.differentPackageName(topClassQName, qName);
        }
      });

      // A private method with overrides, or a package-local one with an override in another
      // package, would break the hierarchy.
      if (hasSubMethods.get().booleanValue() &&
          (myVisibility == AccessType.PRIVATE || differentPackages && myVisibility == AccessType.PACKAGE_LOCAL))
      {
        final String message = JSBundle.message(
          "{0}.visibility.will.break.methods.hierarchy",
          ElementDescriptionUtil.getElementDescription(myMethod, RefactoringDescriptionLocation.WITH_PARENT),
          JSFormatUtil.formatVisibility(myVisibility)
        );
        conflicts.putValue(myMethod, StringUtil.capitalize(message));
      }

      // Each usage that is rebound to an element with an attribute list must still be able to
      // access it under the new visibility.
      for (UsageInfo usageInfo : refUsages.get()) {
        if (usageInfo instanceof OtherUsageInfo) {
          final JSElement rebindTo = ((OtherUsageInfo)usageInfo).getRebindTo();
          if (rebindTo instanceof JSAttributeListOwner) {
            JSRefactoringConflictsUtil.checkAccessibility((JSAttributeListOwner)rebindTo, null, myVisibility.name(),
                                                          usageInfo.getElement(), conflicts, true, JSVisibilityUtil.DEFAULT_OPTIONS);
          }
        }
      }
    }

    return showConflicts(conflicts, refUsages.get());
  }

  /**
   * Reports new or renamed parameter names that clash with names already visible in the function.
   * For example, with old (a, b) and new [a renamed to c, new x], both a and b stay in the
   * excluded set, so only other elements named c or x count as clashes.
   */
  private static void checkLocalCollisions(final JSFunction function,
                                    final JSParameterInfo[] newParameters,
                                    final MultiMap<PsiElement, String> conflicts) {
    final Set<JSParameter> deletedOrRenamedParameters = new HashSet<JSParameter>();
    JSParameter[] oldParameters = function.getParameterList().getParameters();
    // Every old parameter starts as deleted or renamed, and only those kept under their own name
    // are taken back out.
    ContainerUtil.addAll(deletedOrRenamedParameters, oldParameters);
    for (ParameterInfo parameterInfo : newParameters) {
      if (parameterInfo.getOldIndex() != -1) {
        JSParameter oldParameter = oldParameters[parameterInfo.getOldIndex()];
        if (parameterInfo.getName().equals(oldParameter.getName())) {
          deletedOrRenamedParameters.remove(oldParameter);
        }
      }
    }

    // In a method that overrides another, no parameter counts as a collision at all, only other
    // variables.
    final boolean isDeclaringMethod = !JSInheritanceUtil.hasSuperMethods(function);
    final Condition<PsiElement> filter = new Condition<PsiElement>() {
      public boolean value(PsiElement psiElement) {
        return (isDeclaringMethod || !(psiElement instanceof JSParameter)) &&
               !deletedOrRenamedParameters
                 .contains(psiElement);
      }
    };

    for (final JSParameterInfo parameterInfo : newParameters) {
      int oldParameterIndex = parameterInfo.getOldIndex();
      if (oldParameterIndex != -1) {
        JSParameter parameter = oldParameters[oldParameterIndex];
        if (!parameterInfo.getName().equals(parameter.getName())) {
          reportLocalCollisions(function, parameterInfo.getName(), false, conflicts, filter);
        }
      }
      else {
        reportLocalCollisions(function, parameterInfo.getName(), true, conflicts, filter);
      }
    }
  }

  @Nullable
  public static PsiElement getCollidingElement(final JSFunction function, final String name, final Condition<PsiElement> filter) {
    final Ref<PsiElement> result = new Ref<PsiElement>();
    function.processDeclarations(new ResolveProcessor(null) {
      public boolean execute(@NotNull PsiElement element, ResolveState state) {
        if (!(element instanceof JSVariable)) return true;
        if (!name.equals(((JSVariable)element).getName())) return true;
        if (!filter.value(element)) return true;

        result.set(element);
        return false;
      }
    }, ResolveState.initial(), function.getFirstChild(), function);
    return result.get();
  }

  private static void reportLocalCollisions(JSFunction function, String name, boolean newParameter, MultiMap<PsiElement, String> conflicts,
                                     Condition<PsiElement> filter) {
    // At most one collision is reported per name.
    PsiElement element = getCollidingElement(function, name, filter);
    if (element != null) {
      String message = RefactoringBundle.message(
        newParameter ? "there.is.already.a.0.in.1.it.will.conflict.with.the.new.parameter" : "there.is.already.a.0.in.the.1.it.will.conflict.with.the.renamed.parameter",
        RefactoringUIUtil.getDescription(element, false), RefactoringUIUtil.getDescription(function, true)
      );
      conflicts.putValue(function, StringUtil.capitalize(message));
    }
  }

  /**
   * True when the function directly enclosing the element is one of the propagation targets.
   */
  protected boolean shouldPropagate(PsiElement currentExec) {
    return myMethodsToPropagateParameters.contains(PsiTreeUtil.getParentOfType(currentExec, JSFunction.class));
  }

  /**
   * A declaration to rewrite. A null parameter override means the processor's own signature
   * applies, while a non-null one carries a propagation target's extended list. The parameter
   * usages are filled by searchForParametersUsages before any edit.
   */
  static abstract class FunctionDeclarationUsageInfoBase extends UsageInfo {
    private final JSParameterInfo[] myParamsOverride;
    private final MultiMap<JSParameter, UsageInfo> myParamsUsages = new MultiMap<JSParameter, UsageInfo>();

    protected FunctionDeclarationUsageInfoBase(PsiElement element, @Nullable final JSParameterInfo[] paramsOverride) {
      super(element);
      myParamsOverride = paramsOverride;
    }

    @Nullable
    protected abstract JSFunction getFunction();

    public JSParameterInfo[] getParamsOverride() {
      return myParamsOverride;
    }

    public MultiMap<JSParameter, UsageInfo> getParamsUsages() {
      return myParamsUsages;
    }

    /**
     * Collects every reference to each parameter, except the parameter's own declaration name, so
     * rename() can update them after the signature changes.
     */
    public void searchForParametersUsages() {
      final JSFunction function = getFunction();
      if (function == null) return;
      final JSParameterList parameterList = function.getParameterList();
      if (parameterList == null) return;
      for (JSParameter parameter : parameterList.getParameters()) {
        for (PsiReference reference : ReferencesSearch.search(parameter, parameter.getUseScope()).findAll()) {
          if (JSResolveUtil.isSelfReference(parameter, reference.getElement())) continue;
          myParamsUsages.putValue(parameter, new UsageInfo(reference));
        }
      }
    }
  }

  protected static class MethodDeclarationUsageInfo extends FunctionDeclarationUsageInfoBase {
    public MethodDeclarationUsageInfo(JSFunction function, @Nullable final JSParameterInfo[] paramsOverride) {
      super(function, paramsOverride);
    }

    public JSFunction getElement() {
      return (JSFunction)super.getElement();
    }

    @Nullable
    protected JSFunction getFunction() {
      return getElement();
    }
  }

  /**
   * The stored element is the variable, assignment or property holding the function expression,
   * and the function is found as its child. It yields null once the element is gone.
   */
  private static class FunctionExpressionDeclarationUsageInfo extends FunctionDeclarationUsageInfoBase {
    public FunctionExpressionDeclarationUsageInfo(PsiElement variableOrAssigment, @Nullable final JSParameterInfo[] paramsOverride) {
      super(variableOrAssigment, paramsOverride);
    }

    @Nullable
    protected JSFunction getFunction() {
      final PsiElement element = getElement();
      if (element == null) return null;
      return (JSFunction)PsiTreeUtil.getChildOfType(element, JSFunctionExpression.class);
    }
  }

  /**
   * The backing field of a renamed accessor pair.
   */
  private static class FieldDeclarationUsageInfo extends UsageInfo {
    public FieldDeclarationUsageInfo(JSVariable field) {
      super(field);
    }

    public JSVariable getElement() {
      return (JSVariable)super.getElement();
    }
  }

  /**
   * A reference or call site. It may be rebound to a renamed declaration and has its arguments
   * rebuilt from the stored parameter infos. The min and max arity limit which calls get
   * rewritten.
   */
  public static class OtherUsageInfo extends UsageInfo {
    /**
     * Null means the reference is kept as it is and is not rebound.
     */
    @Nullable private final JSElement myRebindTo;
    private final JSParameterInfo[] myParameters;
    /**
     * True when new parameters should be forwarded by name instead of by their default value.
     */
    private final boolean myPropagate;
    private final int myMinParams;
    private final int myMaxParams;

    public OtherUsageInfo(PsiElement element, @Nullable final JSElement rebindTo, JSParameterInfo[] parameters, final boolean propagate, int min, int max) {
      super(element);
      myRebindTo = rebindTo;
      myParameters = parameters;
      myPropagate = propagate;
      myMinParams = min;
      myMaxParams = max;
    }

    @Nullable
    public JSElement getRebindTo() {
      return myRebindTo;
    }

    public JSParameterInfo[] getParameters() {
      return myParameters;
    }

    public boolean isPropagate() {
      return myPropagate;
    }
  }
}
