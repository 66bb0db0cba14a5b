/*
 * For each method that RailsAction recognises as a controller action, walks the method's control
 * flow with DfsControlFlowProcessor. The walk counts calls on model receivers that are neither
 * finders nor the constructor. Each instruction scores 1 or 0, and scores are combined by adding
 * the largest child value to the accumulated one. When the total exceeds one, every qualifying
 * call collected during the walk is reported, including calls on branches other than the heaviest
 * one.
 */
package org.jetbrains.plugins.ruby.rails.inspections.rails3.checklist;

import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.inspections.rails3.checklist.controlflow.DfsControlFlowProcessor;
import org.jetbrains.plugins.ruby.rails.inspections.rails3.checklist.controlflow.InstructionProcessor;
import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;

public class RailsControllerActionCallsModelOnceVisitor extends RubyInspectionVisitor {
  public static final String SKIPPED_METHOD_PREFIX_FIND = "find";
  public static final String SKIPPED_METHOD_NAME_METHOD_MISSING = "method_missing";
  public static final String SKIPPED_METHOD_NAME_INIT = "initialize";

  public RailsControllerActionCallsModelOnceVisitor(@NotNull final ProblemsHolder holder) {
    super(holder);
  }

  @Override
  public void visitRMethod(@NotNull final RMethod rMethod) {
    final RailsAction rAction = RailsAction.fromMethod(rMethod);

    if (rAction != null) {
      // The anonymous processor fills this list during process(), and it is read only after the
      // walk ends.
      final List<PsiElement> elementsToWave = new ArrayList<PsiElement>();

      final InstructionProcessor<Integer> processor = new InstructionProcessor<Integer>() {
        @Override
        public Integer process(@NotNull final Instruction instruction) {
          final PsiElement element = instruction.getElement();
          // Instructions with no element add nothing.
          if (element == null) return 0;

          if (element instanceof RCall) {
            final PsiElement callCommand = ((RCall) element).getPossiblePsiCommand();

            if ((callCommand != null) && (callCommand instanceof RDotReference)) {
              final PsiReference reference = callCommand.getReference();

              if (reference != null) {
                final PsiElement referenced = reference.resolve();
                if ((referenced != null) && (referenced instanceof RMethod)) {
                  final RMethod rMethod = (RMethod) referenced;
                  // This name test applies to the resolved target, while the helper below tests
                  // the called name, so a call that resolves to method_missing or initialize is
                  // skipped here.
                  if (rMethod.getName().startsWith(SKIPPED_METHOD_PREFIX_FIND) ||
                      rMethod.getName().equals(SKIPPED_METHOD_NAME_METHOD_MISSING) ||
                      rMethod.getName().equals(SKIPPED_METHOD_NAME_INIT)) {
                    return 0;
                  }
                }
              }

              final boolean modelButNotFindOrConstructorCall = RailsChecklistHelper.isModelButNotFindOrConstructorMethod((RDotReference) callCommand);

              if (modelButNotFindOrConstructorCall) {
                elementsToWave.add(callCommand);
              }

              return modelButNotFindOrConstructorCall ? 1 : 0;
            } else return 0;

          } else if (element instanceof RDotReference) {
            final boolean workaround = RailsChecklistHelper.isModelButNotFindOrConstructorMethod((RDotReference) element);

            if (workaround) {
              elementsToWave.add(element);
            }

            return workaround ? 1 : 0;
          }

          return 0;
        }

        @Override
        public Integer aggregateChildren(@NotNull final Integer accumulatedValue, @NotNull final List<Integer> children) {
          // Taking the maximum means sibling values do not add up: accumulated 1 with children [1,
          // 0] gives 2, and with children [1, 1] it also gives 2, not 3.
          int maxChildValue = 0;
          for (Integer child : children) {
            maxChildValue = Math.max(maxChildValue, child);
          }

          return accumulatedValue + maxChildValue;
        }

        @Override
        public Integer getDefaultValue() {
          return 0;
        }
      };

      final DfsControlFlowProcessor<Integer> processor2 = new DfsControlFlowProcessor<Integer>(rMethod.getControlFlow().getInstructions(), processor);
      final Integer result = processor2.process();

      // A single qualifying call is allowed; for example, two calls in sequence score 2 and both
      // are reported.
      if (result > 1) {
        for (final PsiElement element : elementsToWave) {
          registerProblem(element, RBundle.message("inspection.rails.checklist.one.model.call.from.controller.message"));
        }
      }
    }
  }
}
