/*
 * Ruby parser for Slim-embedded code that differs from RubyParser only by building with
 * SlimRubyBuilder, which applies Slim indentation to token lookups.
 */
package org.jetbrains.plugins.slim.ruby.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyParser;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilderImpl;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public final class SlimRubyParser extends RubyParser implements PsiParser {

  public SlimRubyParser(LanguageLevel languageLevel) {
    super(languageLevel);
  }

  @Override
  protected RBuilderImpl createBuilder(@NotNull PsiBuilder builder) {
    return new SlimRubyBuilder(builder, myLanguageLevel);
  }
}
