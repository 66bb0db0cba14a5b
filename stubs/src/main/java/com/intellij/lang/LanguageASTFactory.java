package com.intellij.lang;

import com.intellij.lang.xml.XMLLanguage;
import com.intellij.psi.impl.source.tree.LeafElement;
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
      return new LeafPsiElement(type, text);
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
