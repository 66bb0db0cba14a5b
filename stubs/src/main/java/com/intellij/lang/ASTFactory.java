package com.intellij.lang;

import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.PsiCommentImpl;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

/**
 * Stand-in for com.intellij.lang.ASTFactory: makes the tree nodes of a language (registered per language in
 * {@link LanguageASTFactory}). A method returning null leaves the node to the default factory,
 * {@link DefaultFactoryHolder#DEFAULT}.
 */
public class ASTFactory {
  public CompositeElement createComposite(IElementType type) {
    return null;
  }

  public LazyParseableElement createLazy(ILazyParseableElementType type, CharSequence text) {
    return null;
  }

  public LeafElement createLeaf(IElementType type, CharSequence text) {
    return null;
  }

  /** The factory that always makes a node: plain composites, and leaves by the language's whitespace and comment tokens. */
  public static class DefaultFactoryHolder {
    public static final ASTFactory DEFAULT = new ASTFactory() {
      @Override
      public CompositeElement createComposite(IElementType type) {
        return new CompositeElement(type);
      }

      @Override
      public LazyParseableElement createLazy(ILazyParseableElementType type, CharSequence text) {
        return new LazyParseableElement(type, text);
      }

      @Override
      public LeafElement createLeaf(IElementType type, CharSequence text) {
        if (type == TokenType.WHITE_SPACE) return new PsiWhiteSpaceImpl(text);
        ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(type.getLanguage());
        if (definition != null) {
          if (definition.getWhitespaceTokens().contains(type)) return new PsiWhiteSpaceImpl(type, text);
          if (definition.getCommentTokens().contains(type)) return new PsiCommentImpl(type, text);
        }
        return new LeafPsiElement(type, text);
      }
    };
  }
}
