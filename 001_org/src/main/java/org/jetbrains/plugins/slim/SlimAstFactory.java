package org.jetbrains.plugins.slim;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.xml.XmlTokenType;

import org.jetbrains.plugins.slim.psi.SlimElementTypes;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;
import org.jetbrains.plugins.slim.psi.impl.SlimAttrNameImpl;
import org.jetbrains.plugins.slim.psi.impl.SlimAttributeImpl;
import org.jetbrains.plugins.slim.psi.impl.SlimAttributeValueImpl;
import org.jetbrains.plugins.slim.psi.impl.SlimClassOrIdImpl;
import org.jetbrains.plugins.slim.psi.impl.SlimDoctypeImpl;
import org.jetbrains.plugins.slim.psi.impl.SlimDocumentImpl;
import org.jetbrains.plugins.slim.psi.impl.SlimPseudoWhitespaceImpl;
import org.jetbrains.plugins.slim.psi.impl.SlimTagImpl;

/**
 * Builds Slim PSI nodes. Registered injected factories are asked first for every node kind, so an
 * extension can take over any type, Slim's own included.
 */
public final class SlimAstFactory extends ASTFactory implements SlimTokenTypes, SlimElementTypes {

  @Override
  public CompositeElement createComposite(final IElementType type) {
    // The first non-null result wins, in extension order; a factory returning null passes the type
    // on. With no extensions this loop does nothing.
    final SlimInjectedASTFactory[] injectedFactories = SlimInjectedASTFactory.getFactories();
    for (SlimInjectedASTFactory injectedFactory : injectedFactories) {
      final CompositeElement element = injectedFactory.createComposite(type);
      if (element != null) return element;
    }
    // These Slim composite types map one-to-one to their implementations.
    if (SLIM_TAG == type) return new SlimTagImpl();
    if (SLIM_DOCUMENT == type) return new SlimDocumentImpl();
    if (SLIM_DOCTYPE == type) return new SlimDoctypeImpl();
    if (type == SLIM_ARGUMENT) return new SlimAttributeImpl();
    if (type == SLIM_ATTR_NAME) return new SlimAttrNameImpl();
    if (type == SLIM_ARGUMENT_VALUE) return new SlimAttributeValueImpl();
    if (type == SLIM_CLASS_OR_ID) return new SlimClassOrIdImpl();
    // Qualified to compare against the SlimElementTypes constant; the node is pseudo-whitespace
    // wrapping the XML token type of the same name.
    if (type == SlimElementTypes.XML_END_TAG_START) return new SlimPseudoWhitespaceImpl(XmlTokenType.XML_END_TAG_START);
    if (type == SlimElementTypes.XML_TAG_END) return new SlimPseudoWhitespaceImpl(XmlTokenType.XML_TAG_END);
    // Any type not matched above gets the platform default composite.
    return super.createComposite(type);
  }

  @Override
  public LazyParseableElement createLazy(final ILazyParseableElementType type, final CharSequence text) {
    // Same priority rule as createComposite: injected factories before the default.
    final SlimInjectedASTFactory[] injectedFactories = SlimInjectedASTFactory.getFactories();
    for (SlimInjectedASTFactory injectedFactory : injectedFactories) {
      final LazyParseableElement element = injectedFactory.createLazy(type, text);
      if (element != null) return element;
    }
    return super.createLazy(type, text);
  }

  @Override
  public LeafElement createLeaf(final IElementType type, final CharSequence text) {
    // Same priority rule as createComposite: injected factories before the default.
    final SlimInjectedASTFactory[] injectedFactories = SlimInjectedASTFactory.getFactories();
    for (SlimInjectedASTFactory injectedFactory : injectedFactories) {
      final LeafElement element = injectedFactory.createLeaf(type, text);
      if (element != null) return element;
    }
    return super.createLeaf(type, text);
  }
}
