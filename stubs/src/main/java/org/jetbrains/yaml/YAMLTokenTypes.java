// Stand-in for the host's org.jetbrains.yaml.YAMLTokenTypes.
package org.jetbrains.yaml;

import com.intellij.psi.tree.IElementType;

/** Stand-in for org.jetbrains.yaml.YAMLTokenTypes: the tokens of YAML that this project looks at. */
public interface YAMLTokenTypes {
  IElementType SCALAR_TEXT = new IElementType("text", YAMLLanguage.INSTANCE);
  IElementType SCALAR_STRING = new IElementType("scalar string", YAMLLanguage.INSTANCE);
  IElementType SCALAR_DSTRING = new IElementType("scalar dstring", YAMLLanguage.INSTANCE);
  IElementType COMMENT = new IElementType("comment", YAMLLanguage.INSTANCE);
}
