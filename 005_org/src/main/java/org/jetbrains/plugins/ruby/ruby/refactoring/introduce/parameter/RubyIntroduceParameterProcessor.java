/*
 * Applies introduce-parameter across a method and its related methods: the method enclosing the
 * selected element, plus the results of the super-method and overriding-method searches.
 * findUsages collects references to every one of these methods. performRefactoring first runs the
 * replacement callback, then adds the parameter to each method's signature, then builds the
 * declaration through the factory and passes its value as an argument at each usage. setName must
 * be called before performRefactoring, because parameterName is otherwise null. The static helpers
 * work from a method alone, without an instance.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce.parameter;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.EverythingGlobalScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.refactoring.BaseRefactoringProcessor;
import com.intellij.refactoring.ui.UsageViewDescriptorAdapter;
import com.intellij.usageView.UsageInfo;
import com.intellij.usageView.UsageViewDescriptor;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Processor;
import com.intellij.util.Query;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.search.overriden.RubySuperMethodsSearch;
import org.jetbrains.plugins.ruby.ruby.lang.search.overriding.RubyOverridingMethodsSearch;

public class RubyIntroduceParameterProcessor extends BaseRefactoringProcessor {

  private RMethod targetMethod;
  private final PsiElement element;
  private final Runnable replaceAction;
  private final Computable<PsiElement> declarationFactory;
  private String parameterName;

  public RubyIntroduceParameterProcessor(Project project, PsiElement element, Runnable replaceAction, Computable<PsiElement> declactionFactory) {
    super(project);
    this.element = element;
    this.replaceAction = replaceAction;
    this.declarationFactory = declactionFactory;
    // All signature changes and usage searches start from the nearest method enclosing the
    // element.
    targetMethod = PsiTreeUtil.getParentOfType(element, RMethod.class);
  }

  @NotNull
  @Override
  protected UsageViewDescriptor createUsageViewDescriptor(UsageInfo[] usages) {
    UsageViewDescriptorAdapter descriptor = new UsageViewDescriptorAdapter() {
      @NotNull
      @Override
      public PsiElement[] getElements() {
        // The usage view header lists the method signatures that will change, not the call sites.
        PsiElement[] elements = PsiUtilCore.toPsiElementArray(getMethodsToChange(targetMethod));
        return elements;
      }

      @Override
      public String getProcessedElementsHeader() {
        return RBundle.message("refactoring.introduce.parameter.elements.to.change");
      }
    };
    return descriptor;
  }

  @NotNull
  @Override
  public UsageInfo[] findUsages() {
    final UsageInfo[] usages = ArrayUtil.toObjectArray(findUsages(getMethodsToChange(targetMethod)), UsageInfo.class);
    return usages;
  }

  public void setName(String name) {
    // A list of expressions becomes a splat parameter; for example, name args gives *args.
    this.parameterName = element instanceof RListOfExpressions ? "*" + name : name;
  }

  @Override
  public void performRefactoring(UsageInfo[] usages) {
    // The caller's callback replaces the selected occurrences with the new name before any
    // signature changes.
    replaceAction.run();

    for (RMethod method : getMethodsToChange(targetMethod)) {
      RArgumentList list = method.getArgumentList();
      // An existing argument list gets the parameter appended; otherwise a list parsed from a
      // dummy def foo(name);end is inserted after the method name.
      if (list != null) {
        list.addParameter(parameterName);
      }
      else {
        RMethod methodParam = (RMethod)RubyElementFactory.createElementFromText(targetMethod, "def foo(" + parameterName + ");end");
        method.addAfter(methodParam.getArgumentList(), method.getMethodName());
      }
    }

    // The factory must return an assignment with a non-null value; the cast and the assert fail
    // otherwise. This value is what each usage will pass.
    final RAssignmentExpression declaration = (RAssignmentExpression)declarationFactory.compute();
    final RPsiElement value = declaration.getValue();
    assert value != null;

    for (UsageInfo usage : usages) {
      PsiReference ref = usage.getReference();
      if (ref == null) continue;
      PsiElement usageElement = ref.getElement();
      PsiElement parent = usageElement.getParent();
      // Inside a call, the value is added to the call's arguments; a list value is spread, so a
      // value of 1, 2 adds two separate arguments.
      if (parent instanceof RCall) {
        if (value instanceof RListOfExpressions) {
          for (final RPsiElement element : ((RListOfExpressions)value).getElements()) {
            ((RCall)parent).getCallArguments().add(element);
          }
        }
        else {
          ((RCall)parent).getCallArguments().add(value);
        }
      } else {
        // A reference without an enclosing call is rebuilt from text: reference foo with value 42
        // becomes foo(42).
        usageElement.replace(RubyElementFactory.createExpressionFromText(targetMethod, usageElement.getText() + "(" + value.getText() + ")"));
      }

    }

  }

  @Override
  protected String getCommandName() {
    return RBundle.message("refactoring.introduce.parameter.dialog.title");
  }

  public static List<RMethod> getMethodsToChange(final RMethod method) {
    final List<RMethod> methods2ChangeSignature = new ArrayList<RMethod>();

    // The method itself is always first, and super and overriding methods follow in search order.
    methods2ChangeSignature.add(method);


    RubySuperMethodsSearch.search(method).forEach(new Processor<PsiElement>() {
      @Override
      public boolean process(PsiElement psi) {
        // The cast assumes the search yields RMethod elements; null results are skipped.
        ContainerUtil.addIfNotNull(methods2ChangeSignature, (RMethod)psi);
        return true;
      }
    });

    RubyOverridingMethodsSearch.search(method).forEach(new Processor<PsiElement>() {
      @Override
      public boolean process(PsiElement psi) {
        ContainerUtil.addIfNotNull(methods2ChangeSignature, (RMethod)psi);
        return true;
      }
    });

    return methods2ChangeSignature;
  }

  public static Set<UsageInfo> findUsages(List<RMethod> methods2ChangeSignature) {
    // A set, so a reference reached through several methods is recorded once; it is synchronized
    // because the processor callbacks add to it during the search.
    final Set<UsageInfo> infos = Collections.synchronizedSet(new HashSet<UsageInfo>());

    for (final RMethod method : methods2ChangeSignature) {
      // In unit test mode the search covers the everything-global scope; otherwise it uses the
      // default scope for the method.
      final Query<PsiReference> search = ApplicationManager.getApplication().isUnitTestMode() ?
                                         ReferencesSearch.search(method, new EverythingGlobalScope(method.getProject())) :
                                         ReferencesSearch.search(method);

      search.forEach(
        new Processor<PsiReference>() {
          public boolean process(PsiReference ref) {
            // Each usage keeps the reference's range within its element, from start offset to end
            // offset.
            infos.add(new UsageInfo(ref.getElement(), ref.getRangeInElement().getStartOffset(), ref.getRangeInElement().getEndOffset()));
            return true;
          }

        }
      );
    }

    return infos;
  }
}
