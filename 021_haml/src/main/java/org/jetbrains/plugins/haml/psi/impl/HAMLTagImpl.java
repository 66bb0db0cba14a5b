/*
 * Names a HAML tag from its TAG child so that it can stand as an XmlTagImpl; toString shows that
 * name in tree dumps.
 */
package org.jetbrains.plugins.haml.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.xml.XmlTagImpl;

import org.jetbrains.plugins.haml.psi.HAMLElementTypes;
import org.jetbrains.plugins.haml.psi.HAMLTokenTypes;

/** A HAML tag: '%name' gives its name, a tag of only class and id shortcuts is a div. */
public class HAMLTagImpl extends XmlTagImpl {
  public HAMLTagImpl() {
    super(HAMLElementTypes.HAML_TAG);
  }

  public String getName() {
    final ASTNode name = findChildByType(HAMLTokenTypes.TAG);
    // '%li' gives "li"; a tag with no TAG child, such as one written only as '.menu', gets "div".
    return name == null ? "div" : name.getText().substring(1);
  }

  public String toString() {
    return "HAMLTag:" + getName();
  }
}
