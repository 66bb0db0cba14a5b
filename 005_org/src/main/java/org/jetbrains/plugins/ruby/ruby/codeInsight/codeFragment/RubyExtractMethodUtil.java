/*
 * Checks whether a selected range of Ruby code can be extracted into a method. It returns either a
 * localized error string or a CodeFragment holding the inputs, outputs and whether the range
 * contains a return. The checks run in order: nested class, module or method declarations; break,
 * next, redo or retry statements whose loop or context lies outside the range; and control flow
 * that leaves the range in too many places. Only a range that passes all three checks is visited
 * by RCodeFragmentBuilder to collect its variables.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.codeFragment;

import com.intellij.codeInsight.codeFragment.CodeFragment;
import com.intellij.codeInsight.codeFragment.CodeFragmentUtil;
import com.intellij.codeInsight.codeFragment.Position;
import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.codeInsight.controlflow.impl.ConditionalInstructionImpl;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.HashSet;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.BlockParameterAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.instructions.ReturnInstructionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions.ReadWriteInstruction;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RBreakStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RNextStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRedoStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRetryStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.REnsureBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RBinaryExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

public class RubyExtractMethodUtil {
    private RubyExtractMethodUtil() {
        super();
    }

    /**
     * The return type is Object because two kinds of result are possible. A String means the range
     * cannot be extracted, and a CodeFragment means it can.
     */
    public static Object createCodeFragment(@NotNull final ScopeHolder scopeHolder,
                                            @NotNull final PsiElement firstElement,
                                            @NotNull final PsiElement lastElement) {
        // The range runs from the first element's text offset to the end of the last element.
        final int start = firstElement.getTextOffset();
        final int end = lastElement.getTextOffset() + lastElement.getTextLength();

        final Ref<String> errorMessage = new Ref<String>();
        // Every matching declaration overwrites the message, so only the last one found is
        // reported. Scanning still finishes before the message is checked.
        scopeHolder.acceptChildren(new RubyRecursiveElementVisitor() {
            @Override
            public void visitRClass(RClass element) {
                if (CodeFragmentUtil.getPosition(element, start, end) == Position.INSIDE) {
                  errorMessage.set(RBundle.message("refactoring.extract.method.error.cannot.perform.refactoring.when.class.declaration.inside"));
                }
            }

            @Override
            public void visitRModule(RModule module) {
              if (CodeFragmentUtil.getPosition(module, start, end) == Position.INSIDE) {
                errorMessage.set(RBundle.message("refactoring.extract.method.error.cannot.perform.refactoring.when.module.declaration.inside"));
              }
            }

          @Override
            public void visitRMethod(RMethod method) {
              if (CodeFragmentUtil.getPosition(method, start, end) == Position.INSIDE) {
                errorMessage.set(RBundle
                  .message("refactoring.extract.method.error.cannot.perform.refactoring.when.method.declaration.inside"));
              }
            }
            public void visitRSingletonMethod(RSingletonMethod singletonMethod) {
              if (CodeFragmentUtil.getPosition(singletonMethod, start, end) == Position.INSIDE) {
                errorMessage.set(RBundle
                  .message("refactoring.extract.method.error.cannot.perform.refactoring.when.method.declaration.inside"));
              }
            }
        });
        if (errorMessage.get() != null) return errorMessage.get();

        final Set<Instruction> exitInstructions = new HashSet<Instruction>();
        boolean containsReturn = false;
        // Only instructions whose element lies inside the range are checked. Their successors
        // outside the range count as exits.
        for (Instruction instruction : scopeHolder.getControlFlow().getInstructions()) {
            RPsiElement psi = (RPsiElement)instruction.getElement();
            if (psi != null && CodeFragmentUtil.elementFit(psi, start, end)) {
                // A jump whose target loop is outside the range would no longer have that loop
                // after extraction, so the range is rejected.
                if (psi instanceof RBreakStatement &&
                        !CodeFragmentUtil.elementFit(((RBreakStatement)psi).getLoop(), start, end)) {

                    return RBundle.message("refactoring.extract.method.error.cannot.perform.refactoring.no.corresponding.loop.for.break");
                } else if (psi instanceof RNextStatement &&
                        !CodeFragmentUtil.elementFit(((RNextStatement)psi).getLoop(), start, end)) {

                    return RBundle.message("refactoring.extract.method.error.cannot.perform.refactoring.no.corresponding.loop.for.next");
                } else if (psi instanceof RRedoStatement &&
                        !CodeFragmentUtil.elementFit(((RRedoStatement)psi).getLoop(), start, end)) {

                    return RBundle.message("refactoring.extract.method.error.cannot.perform.refactoring.no.corresponding.loop.for.redo");
                } else if (psi instanceof RRetryStatement &&
                        !CodeFragmentUtil.elementFit(((RRetryStatement)psi).getRetryContext(), start, end)) {

                    return RBundle.message("refactoring.extract.method.error.cannot.perform.refactoring.no.corresponding.context.for.retry");
                }
                // Recorded so that the builder's result and the two-exit rule below can take
                // explicit returns into account.
                if (instruction instanceof ReturnInstructionImpl) containsReturn = true;
                Collection<Instruction> nexts = instruction.allSucc();
                for (Instruction next : nexts) {
                  // The following kinds of successor are not counted as exits: conditional
                  // branches, operands of a binary expression, rescue and ensure blocks, and the
                  // null-element successor of an instruction in a raise call.
                  if (next instanceof ConditionalInstructionImpl) continue;
                    RPsiElement element = (RPsiElement)next.getElement();
                    if ((element == null || RBinaryExpressionNavigator.getBinaryExpressionByOperand(element) == null) &&
                        !(element instanceof RRescueBlock) && !(element instanceof REnsureBlock) &&
                        !(element == null && psi != null && RubyPsiUtil.isInRaiseCall(psi)) &&
                        !CodeFragmentUtil.elementFit(element, start, end)) {
                      exitInstructions.add(next);
                    }
                }
            }
        }
        // Normal fall-through gives one exit. More than two exit points cannot be mapped to one
        // method call.
        if (exitInstructions.size() > 2) return RBundle.message("refactoring.extract.method.error.cannot.perform.refactoring.when.execution.flow.is.interrupted");
        else if (exitInstructions.size() == 2) {
            // With exactly two exits, the range is rejected unless one of them is a
            // block-parameter access or a code block and the range has no return. For example, a
            // range ending inside a block body may loop back to the block's parameter, and that is
            // still accepted.
            boolean contains = true;
            for (Instruction instruction : exitInstructions) {
              if (instruction instanceof ReadWriteInstruction && ((ReadWriteInstruction)instruction).getAccess() instanceof BlockParameterAccess ||
                  instruction.getElement() instanceof RCodeBlock) {
                if (!containsReturn) {
                  contains = false;
                  break;
                }
              }
            }
            if (contains) {
              return RBundle.message("refactoring.extract.method.error.cannot.perform.refactoring.when.execution.flow.is.interrupted");
            }
        }

        RCodeFragmentBuilder builder = new RCodeFragmentBuilder(start, end);
        // For a container only its children are visited, so the container's own node is not
        // included. Other scope holders are visited including themselves.
        if (scopeHolder instanceof RContainer) {
          scopeHolder.acceptChildren(builder);
        }
        else {
          scopeHolder.accept(builder);
        }
        return new CodeFragment(builder.getInElements(), builder.getOutElements(), containsReturn);
    }
}
