// Stand-in for the host's org.jetbrains.yaml.YAMLTokenTypes.
package org.jetbrains.yaml;

import com.intellij.psi.tree.IElementType;

/** Stand-in for org.jetbrains.yaml.YAMLTokenTypes: the tokens of YAML that this project looks at. */
public interface YAMLTokenTypes {
  IElementType SCALAR_TEXT = new IElementType("text", YAMLLanguage.INSTANCE);
  IElementType SCALAR_STRING = new IElementType("scalar string", YAMLLanguage.INSTANCE);
  IElementType SCALAR_DSTRING = new IElementType("scalar dstring", YAMLLanguage.INSTANCE);
  IElementType COMMENT = new IElementType("comment", YAMLLanguage.INSTANCE);
  IElementType SCALAR_KEY = new IElementType("scalar key", YAMLLanguage.INSTANCE);
  IElementType COLON = new IElementType(":", YAMLLanguage.INSTANCE);
  /** Any other text: indicators, anchors, tags. */
  IElementType TEXT = new IElementType("other", YAMLLanguage.INSTANCE);
  IElementType WHITESPACE = com.intellij.psi.TokenType.WHITE_SPACE;
  IElementType KEY_VALUE = new IElementType("key value", YAMLLanguage.INSTANCE);
  IElementType COMPOUND_VALUE = new IElementType("compound value", YAMLLanguage.INSTANCE);
  IElementType DOCUMENT = new IElementType("document", YAMLLanguage.INSTANCE);
  com.intellij.psi.tree.IFileElementType FILE = new com.intellij.psi.tree.IFileElementType("YAML file", YAMLLanguage.INSTANCE);
}
