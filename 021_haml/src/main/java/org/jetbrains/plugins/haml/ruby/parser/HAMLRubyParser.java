/*
 * Swaps the Ruby parser's builder for HAMLRubyBuilder; the parsing itself is the Ruby parser's, at
 * the language level given to the constructor.
 */
package org.jetbrains.plugins.haml.ruby.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;

import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyParser;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilderImpl;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/** Parses the Ruby code of a HAML template with the Ruby parser of the given language level. */
public final class HAMLRubyParser extends RubyParser implements PsiParser {
  public HAMLRubyParser(LanguageLevel languageLevel) {
    super(languageLevel);
  }

  /** HAML's builder: the HAML text is passed over and blocks end by HAML indentation. */
  @Override
  protected RBuilderImpl createBuilder(PsiBuilder builder) {
    // A new builder on every call, so no scope stack is carried over from another one.
    return new HAMLRubyBuilder(builder, myLanguageLevel);
  }
}
