package org.jetbrains.plugins.haml.ruby.parser;

import com.intellij.lang.PsiParser;

import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyParser;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/** Parses the Ruby code of a HAML template with the Ruby parser of the given language level. */
public final class HAMLRubyParser extends RubyParser implements PsiParser {
  public HAMLRubyParser(LanguageLevel languageLevel) {
    super(languageLevel);
  }
}
