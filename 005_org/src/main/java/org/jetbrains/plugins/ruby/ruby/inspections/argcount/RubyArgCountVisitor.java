/*
 * Compares the number of arguments at a resolved call site with the parameter range of the
 * callable it resolves to, and reports too few or too many. The first processCall turns the
 * argument elements into a count, dropping a trailing block argument. It then hands that count,
 * with the array-splat and hash positions, to the second processCall, which runs the range test
 * and builds the message.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.argcount;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.CallableSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.inspections.MethodCallInspectionVisitorBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RArgumentToBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RubyArgCountVisitor extends MethodCallInspectionVisitorBase {
  private static final Logger logger = Logger.getInstance("#org.jetbrains.plugins.ruby.ruby.inspections.argcount.RubyArgCountVisitor");

  public RubyArgCountVisitor(ProblemsHolder holder) {
    super(holder);
  }

  /**
   * Calls routed through this hook produce no report.
   */
  @Override
  protected void processNewCall(RPsiElement newCall, @NotNull List<RPsiElement> call_args) {
  }

  @Override
  protected void processCall(@NotNull PsiElement call, Symbol resolveTarget, RPsiElement reference, @NotNull List<RPsiElement> children) {

    final Module module = ModuleUtil.findModuleForPsiElement(reference);
    boolean hasRuby = RModuleUtil.hasRubySupport(module);
    // The to_s and DateTime.new exemptions apply only when the element's module has Ruby support;
    // otherwise every call falls through to the count.
    if (hasRuby) {
      if("to_s".equals(resolveTarget.getName())) {
        return;
      }

      if(reference instanceof RCall) {
        RCall rCall = (RCall)reference;
        if("DateTime.new".equals(rCall.getCommand())) {
          return;
        }
      }
    }

    int args_count = children.size();
    // A trailing block argument such as &blk is not a positional parameter, so foo(a, b, &blk)
    // counts as 2, not 3.
    if (!children.isEmpty()) {
      RPsiElement last_argument = children.get(args_count - 1);
      if (last_argument instanceof RArgumentToBlock) {
        args_count -= 1;
      }
    }

    processCall(call, resolveTarget, reference, args_count, findArrayToArgIndex(children), findHashIndex(children), false);
  }

  @Override
  protected void processCall(@NotNull PsiElement __, Symbol resolveTarget, RPsiElement reference, int amount_of_arguments, int array_index, int hash_index, boolean block_args) {
    // Only callable targets have a parameter range, so anything else is not checked.
    if (!(resolveTarget instanceof CallableSymbol)) {
      return;
    }
    CallableSymbol target = (CallableSymbol) resolveTarget;
    int min_args_count = target.getMinParameterCount(reference);
    int max_args_count = target.getMaxParameterCount(reference);

    // When block arguments are being counted and the target takes a code block, one argument goes
    // to that block rather than to the parameter list.
    if (block_args) {
      if (target.hasCodeBlockArgument()) {
        amount_of_arguments -= 1;
      }
    }

    // A maximum of -1 means no upper bound, which is also why the too-many branch below requires
    // max_args_count >= 0.
    logger.assertTrue(max_args_count == -1 || min_args_count <= max_args_count, "Wrong number of arguments found!");
    // An array expanded into the arguments (array_index other than -1) may supply any number of
    // values, so too few is only reported without one. Example: min 2, max 3 and one argument give
    // "missing 1" plus "at least 2".
    if (amount_of_arguments < min_args_count && array_index == -1) { // too few args
      int missing_args_count = min_args_count - amount_of_arguments;

      StringBuilder message = new StringBuilder();
      final String pretty_name = target.getArgsPresentation();
      message.append(RBundle.message("inspection.argcount.missing.arguments", missing_args_count));

      if (min_args_count != max_args_count) {
        message.append(". ").append(RBundle.message("inspection.argcount.required.at.least",  min_args_count));
      } else {
         message.append(". ").append(RBundle.message("inspection.argcount.required", max_args_count));
      }

      if (min_args_count > 0 && pretty_name != null) {
        message.append(": ").append(pretty_name);
      }

      registerProblem(reference, message.toString());
      return;
    }

    if (amount_of_arguments > max_args_count && max_args_count >= 0) { // too many args
      // An array splat placed right after the last fixed parameter can fill the rest, so there is
      // no report.
      if (array_index == max_args_count) {
        return;
      }
      if (hash_index != -1) {
        // A hash at hash_index makes hash_index + 1 the effective count, since its pairs form one
        // trailing argument. With min 1, max 2 and the hash at index 1, the count is 2, inside the
        // range, so nothing is reported.
        if (min_args_count <= hash_index + 1 && hash_index + 1 <= max_args_count) {
          return;
        }
      }
      int extra_args_count;
      if (hash_index != -1) {
        // With a hash, the surplus is measured up to the hash: max 1 and a hash at index 2 give 2
        // extra.
        extra_args_count = hash_index + 1 - max_args_count;
      } else {
        extra_args_count = amount_of_arguments - max_args_count;
      }
      StringBuilder message = new StringBuilder();
      final String pretty_name = target.getArgsPresentation();
      message.append(RBundle.message("inspection.argcount.extra.arguments", extra_args_count));

      if (min_args_count != max_args_count) {
         message.append(". ").append(RBundle.message("inspection.argcount.required.max", max_args_count));
      } else {
         message.append(". ").append(RBundle.message("inspection.argcount.required", max_args_count));
      }

      if (max_args_count > 0 && pretty_name != null) {
        message.append(": ").append(pretty_name);
      }

      registerProblem(reference, message.toString());
    }
  }
}
