/*
 * Warns when a Cucumber step definition's block takes a different number of parameters than its
 * regexp has capture groups. For each do-block that CucumberUtil accepts as a step definition, it
 * reads the first call argument and counts the groups in the regexp literal's source text. It then
 * compares that count with the block's variables.
 */
package org.jetbrains.plugins.ruby.cucumber.inspections;

import com.intellij.codeInspection.ProblemsHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RRegexpLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class CucumberStepDefinitionParameterVisitor extends RubyInspectionVisitor {

  public CucumberStepDefinitionParameterVisitor(@NotNull final ProblemsHolder holder) {
    super(holder);
  }

  @Override
  public void visitRDoBlockCall(final RDoBlockCall rDoBlockCall) {
    if (CucumberUtil.isCucumberStepDefinition(rDoBlockCall)) {
      RPossibleCall possibleCall = rDoBlockCall.getCall();
      if (possibleCall instanceof RCall) {
        RCall call = (RCall) possibleCall;

        List<RPsiElement> arguments = call.getArguments();
        if (arguments.size() > 0) {
          // Only a regexp literal as the first argument is checked; string patterns and calls
          // without arguments are skipped.
          final RPsiElement regexp = arguments.get(0);
          if (regexp != null && regexp instanceof RRegexpLiteral) {
            String regexpContent = regexp.getText();

            // count groups in the regexp, escaped parentheses are dropped first
            final Pattern pattern = Pattern.compile("\\([^?].*?\\)");
            regexpContent = regexpContent.replaceAll("\\\\\\(", "").replaceAll("\\\\\\)", "");
            final Matcher matcher = pattern.matcher(regexpContent);
            int paramCount = 0;
            while (matcher.find()) {
              paramCount++;
            }
            final RBlockVariables rBlockVariables = rDoBlockCall.getBlock().getBlockVariables();
            // A block without variables passes only when the regexp has no groups.
            if (rBlockVariables == null) {
              if (paramCount != 0) {
                registerProblem(regexp, RBundle.message("inspection.step.definition.parameter.count.message"));
              }
            } else if (paramCount != rBlockVariables.getVariables().size()) {
              // one extra block variable is tolerated
              if (paramCount + 1 != rBlockVariables.getVariables().size()) {
                // With 2 groups, a block taking two or three variables passes, while one or four
                // variables flags the regexp literal.
                registerProblem(regexp, RBundle.message("inspection.step.definition.parameter.count.message"));
              }
            }
          }
        }
      }
    }

  }
}
