/*
 * Composite node types produced by the Slim parser, plus the file root type. The two XML-named
 * types at the end are the zero-length nodes the parser adds when a tag block closes.
 */
package org.jetbrains.plugins.slim.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

import org.jetbrains.plugins.slim.SlimLanguage;

public interface SlimElementTypes {

  IFileElementType SLIM_FILE = new IFileElementType(SlimLanguage.INSTANCE);

  IElementType SLIM_TAG = new SlimElementType("Slim Tag");
  IElementType SLIM_DOCUMENT = new SlimElementType("Slim Document");
  IElementType SLIM_DOCTYPE = new SlimElementType("Slim Doctype");
  IElementType SLIM_CLASS_OR_ID = new SlimElementType("Slim Doctype");
  IElementType SLIM_ARGUMENT = new SlimElementType("Slim Argument");
  IElementType SLIM_ARGUMENT_VALUE = new SlimElementType("Slim Argument value");
  IElementType SLIM_ATTR_NAME = new SlimElementType("Slim attribute name");

  /**
   * Despite the XML names, these are Slim element types and not the platform's XML token types.
   */
  IElementType XML_END_TAG_START = new SlimElementType("XML_END_TAG_START");
  IElementType XML_TAG_END = new SlimElementType("XML_TAG_END");
}
