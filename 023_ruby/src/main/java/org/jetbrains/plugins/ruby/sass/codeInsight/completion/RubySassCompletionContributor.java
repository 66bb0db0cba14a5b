/*
 * Registers RubySassFunctionNamesProvider for basic completion at positions that match the
 * Sass/SCSS function-name pattern.
 */
package org.jetbrains.plugins.ruby.sass.codeInsight.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionType;

import org.jetbrains.plugins.sass.completion.SassScssCompletionContributor;

public class RubySassCompletionContributor extends CompletionContributor {
  public RubySassCompletionContributor() {
    extend(CompletionType.BASIC, SassScssCompletionContributor.functionName(), new RubySassFunctionNamesProvider());
  }
}
