package com.intellij.lang;

import com.intellij.lang.xml.XMLLanguage;
import com.intellij.psi.impl.source.html.HtmlAttributeValueImpl;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.xml.XmlAttributeImpl;
import com.intellij.psi.impl.source.xml.XmlDocumentImpl;
import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

/**
 * Stand-in for com.intellij.lang.LanguageASTFactory: the AST factories registered by language (lang.ast.factory).
 * The host's own XML support is no plug-in here: XML gets its built-in factory when none is registered.
 */
public class LanguageASTFactory extends LanguageExtension<ASTFactory> {
  public static final LanguageASTFactory INSTANCE = new LanguageASTFactory();

  private static final ASTFactory XML_FACTORY = new ASTFactory() {
    @Override
    public LeafElement createLeaf(IElementType type, CharSequence text) {
      // Every XML token, whitespace included, becomes a plain LeafPsiElement here, unlike DEFAULT,
      // which makes a PsiWhiteSpaceImpl for TokenType.WHITE_SPACE.
      return new LeafPsiElement(type, text);
    }

    /** The XML PSI over the markup trees the host's HTML parser builds. */
    @Override
    public CompositeElement createComposite(IElementType type) {
      if (type == XmlElementType.XML_TAG) return new XmlTagImpl();
      if (type == XmlElementType.XML_ATTRIBUTE) return new XmlAttributeImpl();
      if (type == XmlElementType.XML_ATTRIBUTE_VALUE) return new HtmlAttributeValueImpl();
      if (type == XmlElementType.XML_DOCUMENT) return new XmlDocumentImpl();
      if (type == XmlElementType.XML_TEXT) return new com.intellij.psi.impl.source.xml.XmlTextImpl();
      // Any other XML type gets null, so its node comes from DefaultFactoryHolder.DEFAULT.
      return null;
    }
  };

  private LanguageASTFactory() {
    super("com.intellij.lang.ast.factory");
  }

  @Override
  public ASTFactory forLanguage(Language language) {
    final ASTFactory factory = super.forLanguage(language);
    return factory == null && language == XMLLanguage.INSTANCE ? XML_FACTORY : factory;
  }
}
