/*
 * Reports `Hash[...]` calls whose arguments are laid out wrongly, using the same
 * RubyHashUtil.checkSyntax classification as the duplicate-key inspection. Only two results are
 * reported, each on the whole call: a flat list of odd length, and a bad mix of argument forms.
 * Every other result passes silently.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.hash;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;

public class RubyHashKeysTypesInspection extends RubyInspection {

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.hash.keys.types");
  }

  @Override
  @NotNull
  public String getShortName() {
    return "RubyHashKeysTypesInspection";
  }

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new RubyHashKeysTypesVisitor(holder);
  }

  private static class RubyHashKeysTypesVisitor extends RubyInspectionVisitor {


    public RubyHashKeysTypesVisitor(final ProblemsHolder holder) {
      super(holder);
    }

    @Override
    public void visitRArrayIndexing(RArrayIndexing rArrayIndexing) {
      switch (RubyHashUtil.checkSyntax(rArrayIndexing)) {

        // For example, `Hash[:a, 1, :b]` has three flat arguments, which leaves the last key
        // without a value.
        case ODD_NUMBER_OF_PARAMETERS_TYPE:
          registerProblem(rArrayIndexing, RBundle.message("inspection.duplicated.keys.in.hash.msg1"));
          break;

        case BAD_SYNTAX_TYPE:
          registerProblem(rArrayIndexing, RBundle.message("inspection.hash.keys.types"));
      }
    }
  }

}
