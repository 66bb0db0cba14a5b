// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.xml;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.psi.xml.XmlTokenType: only what this project calls, see stubs/README.md. */
public class XmlTokenType {
  public static final IElementType XML_END_TAG_START = null;
  public static final IElementType XML_TAG_END = null;
  public static final IElementType XML_NAME = null;
  public static final IElementType XML_START_TAG_START = null;
  public static final Object XML_ATTRIBUTE_VALUE_START_DELIMITER = null;
}
