/*
 * Wraps a PSI element as a Cucumber step definition and, when the element is a Ruby block call,
 * reads the block's parameter names and the step pattern text from it. getElementText gives a
 * pattern only when the call's command is a step keyword known to the Cucumber keyword provider of
 * the element's project, and the call has exactly one argument. Any other element shape gives an
 * empty list or null.
 */
package org.jetbrains.plugins.ruby.cucumber.ruby.steps;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.psi.CucumberLanguageService;
import org.jetbrains.plugins.cucumber.steps.AbstractStepDefinition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RRegexpLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RubyStepDefinition extends AbstractStepDefinition {
  /**
   * Matches a literal backslash, then a dollar sign, then word characters, as in \$name.
   */
  private static final Pattern ourEscapePattern = Pattern.compile("\\\\\\$\\w+");

  public RubyStepDefinition(PsiElement element) {
    super(element);
  }

  @Override
  public List<String> getVariableNames() {
    final PsiElement definitionElement = getElement();
    if (definitionElement instanceof RBlockCall) {
      final RCodeBlock block = ((RBlockCall) definitionElement).getBlock();
      RBlockVariables blockVars = block.getBlockVariables();
      // A block without a parameter list falls through to the empty list; a block written as do
      // |a, b| gives ["a", "b"].
      if (blockVars != null) {
        List<String> result = new ArrayList<String>();
        for (RIdentifier identifier : blockVars.getVariables()) {
          // Names are taken as the identifier's source text, in declaration order.
          result.add(identifier.getText());
        }
        return result;
      }
    }

    return Collections.emptyList();
  }

  @Nullable
  public String getElementText() {
    final PsiElement element = getElement();
    if (element instanceof RBlockCall) {
      final RBlockCall blockCall = (RBlockCall) element;
      final String command = blockCall.getPossibleCommand();
      // getPossibleCommand can be null for calls with no plain command name; such calls, and
      // commands that are not step keywords, give null.
      if (command != null && CucumberLanguageService.getInstance(element.getProject()).getKeywordProvider().isStepKeyword(command)) {
        final RPossibleCall call = blockCall.getCall();
        if (call instanceof RCall) {
          final List<RPsiElement> args = ((RCall) call).getArguments();
          // Zero arguments or more than one give null, since the pattern cannot be picked out.
          if (args.size() == 1) {
            final RPsiElement arg = args.get(0);
            final String pattern;
            // Regexp and other literals contribute their content; any other expression, such as a
            // variable or a concatenation, falls back to its full source text.
            if (arg instanceof RRegexpLiteral) {
              pattern = ((RRegexpLiteral) arg).getContent();
            } else if (arg instanceof RLiteral){
              pattern = ((RLiteral) arg).getContent();
            } else {
              pattern = RubyPsiUtil.getElementText(arg);
            }

            return pattern;
          }
        }
      }
    }

    return null;
  }
}
