/*
 * Extract-method dialog for Ruby whose decorator renders the signature preview. The preview starts
 * with the kDEF token's text and the method name, then lists only the variables marked
 * passAsParameter, separated by commas. It ends with an empty body and end; for example, a, b and
 * c where only a and c are passed gives "<kDEF> m(a, c)\nend".
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.extractMethod;

import com.intellij.codeInsight.codeFragment.CodeFragment;
import com.intellij.openapi.project.Project;
import com.intellij.refactoring.extractMethod.AbstractExtractMethodDialog;
import com.intellij.refactoring.extractMethod.AbstractVariableData;
import com.intellij.refactoring.extractMethod.ExtractMethodDecorator;
import com.intellij.refactoring.extractMethod.ExtractMethodValidator;

import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;

public class RubyExtractMethodDialog extends AbstractExtractMethodDialog {

  public RubyExtractMethodDialog(Project project, String helpId, CodeFragment codeFragment, ExtractMethodValidator validator) {
    super(project, helpId, codeFragment, validator, new ExtractMethodDecorator() {
      @Override
      public String createMethodPreview(String transformedMethodName, AbstractVariableData[] variableData) {
        StringBuilder buf = new StringBuilder();
        buf.append(RubyTokenTypes.kDEF.toString()).append(' ').append(transformedMethodName);
        buf.append("(");
        // Tracks the first emitted parameter so the separator goes only between names; variables
        // not passed as parameters are skipped and add no separator.
        boolean isFirst = true;
        for (AbstractVariableData data : variableData) {
          if (data.passAsParameter) {
            if (isFirst) {
              isFirst = false;
            } else {
              buf.append(", ");
            }
            buf.append(data.name);
          }
        }
        // Empty parentheses still appear when no variable is passed, for example "m()".
        buf.append(")\nend");

        return buf.toString();
      }
    });
  }
}
