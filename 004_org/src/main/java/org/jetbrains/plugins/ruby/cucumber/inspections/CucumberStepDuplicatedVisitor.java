/*
 * Flags each Cucumber step definition, written as a do-block over a plain call, whose
 * CucumberUtil.getSameStepDefinitionList result holds more than one definition.
 */
package org.jetbrains.plugins.ruby.cucumber.inspections;

import com.intellij.codeInspection.ProblemsHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.cucumber.steps.AbstractStepDefinition;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class CucumberStepDuplicatedVisitor extends RubyInspectionVisitor {

  public CucumberStepDuplicatedVisitor(@NotNull final ProblemsHolder holder) {
    super(holder);
  }

  @Override
  public void visitRDoBlockCall(@NotNull final RDoBlockCall rDoBlockCall) {
    if (CucumberUtil.isCucumberStepDefinition(rDoBlockCall) && (rDoBlockCall.getCall() instanceof RCall)) {
      final RCall call = (RCall) rDoBlockCall.getCall();
      List<AbstractStepDefinition> stepDefinitionList = CucumberUtil.getSameStepDefinitionList(rDoBlockCall);
      final boolean duplicated = stepDefinitionList.size() > 1;      
      if (duplicated) {
        // The error marks the call's argument list, where the pattern is written, rather than the
        // whole block; blocks whose call is not an RCall are never checked.
        registerProblem(call.getCallArguments(), RBundle.message("inspection.duplicate.step.definition.message"));
      }
    }
  }
}
