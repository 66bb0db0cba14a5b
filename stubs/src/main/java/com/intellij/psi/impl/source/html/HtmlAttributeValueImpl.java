package com.intellij.psi.impl.source.html;

import com.intellij.psi.impl.source.xml.XmlAttributeValueImpl;

/** Host behaviour: the value of an attribute in the host's HTML tree; its value is the text between the quotes. */
public class HtmlAttributeValueImpl extends XmlAttributeValueImpl {
  @Override
  public String getValue() {
    return getValueTextRange().substring(getText());
  }
}
