package com.intellij.lang;

/** Stand-in for com.intellij.lang.LanguageParserDefinitions: the parser definitions registered per language. */
public class LanguageParserDefinitions extends LanguageExtension<ParserDefinition> {
  public static final LanguageParserDefinitions INSTANCE = new LanguageParserDefinitions();

  private LanguageParserDefinitions() {
    super("com.intellij.lang.parserDefinition");
  }
}
