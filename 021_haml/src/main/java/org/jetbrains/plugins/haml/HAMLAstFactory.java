/*
 * Maps each HAML composite element type to the PSI class that implements it, and leaves every
 * other type to the platform's default factory.
 */
package org.jetbrains.plugins.haml;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.xml.XmlAttributeValueImpl;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.plugins.haml.psi.HAMLElementTypes;
import org.jetbrains.plugins.haml.psi.impl.HAMLClassOrIdImpl;
import org.jetbrains.plugins.haml.psi.impl.HAMLRubyInjectionImpl;
import org.jetbrains.plugins.haml.psi.impl.HAMLTagImpl;

/** Makes the HAML tree's nodes: tags, class and id attributes with their values, Ruby code. */
public class HAMLAstFactory extends ASTFactory implements HAMLElementTypes {
  public CompositeElement createComposite(IElementType type) {
    if (type == HAML_TAG) return new HAMLTagImpl();
    if (type == HAML_CLASS_OR_ID) return new HAMLClassOrIdImpl();
    // The value of a class or id shortcut gets the stock XML attribute value implementation, so
    // XML-based code such as the CSS reference provider can treat it as an ordinary attribute
    // value.
    if (type == HAML_CLASS_OR_ID_VALUE) return new XmlAttributeValueImpl();
    if (type == HAML_RUBY_CODE) return new HAMLRubyInjectionImpl();
    return super.createComposite(type);
  }
}
