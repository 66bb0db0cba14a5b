/*
 * Slim attribute value that reports its text without surrounding quotes. When an unquoted value is
 * replaced by a delimited XML attribute value, only the part after the opening delimiter is
 * spliced in, so the source stays unquoted.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.xml.XmlAttributeValueImpl;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTokenType;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public final class SlimAttributeValueImpl extends XmlAttributeValueImpl {
  public String getValue() {
    final String value = super.getValue();
    // This relies on the inherited getValue never being null. With assertions disabled, a null
    // would go on to unquoteString.
    assert value != null;
    return StringUtil.unquoteString(value);
  }
  
  private static boolean isQuoted(@NotNull final String value) {
    // The length check stops a single quote character from counting as both start and end. For
    // example, "'a'" is quoted, while "'" and "'a\"" are not.
    return (value.length() >= 2 &&
        ((value.startsWith("'") && value.endsWith("'")) || (value.startsWith("\"") && value.endsWith("\""))));
  }

  @Override
  public PsiElement replace(@NotNull final PsiElement newElement) throws IncorrectOperationException {
    if (newElement.getNode().getElementType() == XmlElementType.XML_ATTRIBUTE_VALUE &&
        !isQuoted(super.getValue())) {
      final PsiElement firstChild = newElement.getFirstChild();
      if (firstChild != null && firstChild.getNode().getElementType() == XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER) {
        // Takes the element right after the opening delimiter. If there is none, the whole new
        // element is used.
        final PsiElement sibling = firstChild.getNextSibling();
        if (sibling != null) {
          return super.replace(sibling);
        }
      }
    }
    return super.replace(newElement);
  }
}
