package com.intellij.lang;

import com.intellij.lang.html.HTMLLanguage;
import com.intellij.lang.html.HTMLParserDefinition;

/**
 * Stand-in for com.intellij.lang.LanguageParserDefinitions: the parser definitions registered per language. The
 * host's own HTML, Java and plain text support is no plug-in here: HTML, Java and plain text get their built-in definitions when none is registered.
 */
public class LanguageParserDefinitions extends LanguageExtension<ParserDefinition> {
  public static final LanguageParserDefinitions INSTANCE = new LanguageParserDefinitions();

  private static final ParserDefinition HTML_DEFINITION = new HTMLParserDefinition();
  private static final ParserDefinition JAVA_DEFINITION = new com.intellij.lang.java.JavaParserDefinition();
  /** The YAML plug-in's (an outside plug-in, whose stand-in registers itself here). */
  private static final ParserDefinition YAML_DEFINITION = new org.jetbrains.yaml.parser.YAMLParserDefinition();
  /** The host's plain text support. */
  private static final ParserDefinition PLAIN_TEXT_DEFINITION = new com.intellij.openapi.fileTypes.PlainTextParserDefinition();

  private LanguageParserDefinitions() {
    super("com.intellij.lang.parserDefinition");
  }

  @Override
  public ParserDefinition forLanguage(Language language) {
    final ParserDefinition definition = super.forLanguage(language);
    // In the host, each of these languages registers its own definition; here YAML, Java, plain
    // text and HTML fall back to fixed instances that every call shares.
    if (definition == null && language == org.jetbrains.yaml.YAMLLanguage.INSTANCE) return YAML_DEFINITION;
    if (definition == null && language == com.intellij.lang.java.JavaLanguage.INSTANCE) return JAVA_DEFINITION;
    if (definition == null && language == StdLanguages.TEXT) return PLAIN_TEXT_DEFINITION;
    return definition == null && language == HTMLLanguage.INSTANCE ? HTML_DEFINITION : definition;
  }
}
