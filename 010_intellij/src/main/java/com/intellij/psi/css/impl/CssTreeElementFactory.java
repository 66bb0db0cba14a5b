/*
 * Builds the CSS syntax tree nodes: leaf tokens, composite nodes and lazily parsed nodes, each
 * chosen by comparing the element type against CssElementTypes constants. createLeaf sends comment
 * types to a comment leaf and everything else to a token leaf that asks the registered reference
 * providers for references on a chosen set of token kinds. createComposite gives lazy-parseable
 * types a bare CompositeElement and hands every other type to a chain of checks that throws on a
 * type it does not know. createLazy covers the file, stylesheet and declaration block and returns
 * null for any other lazy type.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.XmlElementVisitor;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.xml.XmlTokenImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

import org.jetbrains.annotations.NotNull;

public class CssTreeElementFactory extends ASTFactory {

  /**
   * Only CSS_COMMENT counts here; because this is protected and consulted only by createLeaf, an
   * override changes createLeaf but not the static createCssToken, which tests CSS_COMMENT
   * directly.
   */
  protected boolean isComment(IElementType type) {
    return type == CssElementTypes.CSS_COMMENT;
  }

  @NotNull
  public LeafElement createLeaf(IElementType type, CharSequence text) {
    // The comment leaf keeps the incoming type, so a type accepted by an overridden isComment
    // stays that type instead of becoming CSS_COMMENT.
    if (isComment(type)) {
      //noinspection ConstantConditions
      return new CssCommentImpl(text, type);
    }

    //noinspection ConstantConditions
    return (LeafElement)createCssToken(type, text);
  }

  /**
   * Static twin of createLeaf's split that needs no factory instance; a CSS_COMMENT yields a
   * comment leaf and any other type a plain CSS token.
   */
  public static LeafPsiElement createCssToken(IElementType type, CharSequence text) {
    if (type == CssElementTypes.CSS_COMMENT) {
      return new CssCommentImpl(text, CssElementTypes.CSS_COMMENT);
    }
    return new CssTokenImpl(type, text);
  }

  @NotNull
  public CompositeElement createComposite(IElementType type) {
     // the root of a lazy node's reparse only holds the parsed children
     if (type instanceof ILazyParseableElementType) return new CompositeElement(type);
     // Any type missing from createCssComposite makes it throw a RuntimeException.
     return createCssComposite(type);
  }

  public LazyParseableElement createLazy(ILazyParseableElementType type, CharSequence text) {
    if (type == CssElementTypes.CSS_FILE)
      return new CssFileElement(text);
    if (type == CssElementTypes.CSS_STYLESHEET)
      return new CssStylesheetImpl(text);
    if (type == CssElementTypes.CSS_DECLARATION_BLOCK)
      return new CssBlockImpl(text);
    return null;
  }

  /**
   * Leaf for CSS tokens; it inherits XML token behaviour and only changes where references come
   * from.
   */
  public static class CssTokenImpl extends XmlTokenImpl {
    public CssTokenImpl(IElementType tokenType, CharSequence buffer) {
      super(tokenType, buffer);
    }

    @NotNull
    public PsiReference[] getReferences() {
      IElementType elementType = getTokenType();
      // A string token takes part only when its parent is a CssUri, so quoted strings elsewhere
      // keep the inherited references; identifiers, hashes, function names, URLs and comments
      // always take part.
      if (elementType == CssElementTypes.CSS_IDENT || elementType == CssElementTypes.CSS_HASH ||
          elementType == CssElementTypes.CSS_FUNCTION_TOKEN ||
          (elementType == CssElementTypes.CSS_STRING_TOKEN && getParent() instanceof CssUri) || 
          elementType == CssElementTypes.CSS_URL ||
          elementType == CssElementTypes.CSS_COMMENT
      ) {
        // Providers are looked up under the CssTokenImpl class, so providers registered for it
        // also serve comment leaves.
        return ReferenceProvidersRegistry.getReferencesFromProviders(this, CssTokenImpl.class);
      }
      return super.getReferences();
    }
  }

  /**
   * Each named type maps to one implementation class; the tests run in order and the first match
   * wins.
   */
  private static CompositeElement createCssComposite(IElementType type){
    if (type == CssElementTypes.CSS_NAMESPACE){return new CssNamespaceImpl();}
    if (type == CssElementTypes.CSS_RULESET){return new CssRulesetImpl();}
    if (type == CssElementTypes.CSS_SELECTOR){return new CssSelectorImpl();}
    if (type == CssElementTypes.CSS_KEYFRAMES_SELECTOR){return new CssKeyframesSelectorImpl();}
    if (type == CssElementTypes.CSS_SELECTOR_LIST) {return new CssSelectorListImpl();}
    if (type == CssElementTypes.CSS_SIMPLE_SELECTOR){return new CssSimpleSelectorImpl();}
    if (type == CssElementTypes.CSS_DECLARATION){return new CssDeclarationImpl();}
    if (type == CssElementTypes.CSS_TERM_LIST){return new CssTermListImpl();}
    if (type == CssElementTypes.CSS_TERM){return new CssTermImpl();}
    if (type == CssElementTypes.CSS_CLASS){return new CssClassImpl();}
    if (type == CssElementTypes.CSS_SELECTOR_SUFFIX_LIST){return new CssSelectorSuffixListImpl();}
    if (type == CssElementTypes.CSS_ID_SELECTOR){return new CssIdSelectorImpl();}
    if (type == CssElementTypes.CSS_ATTRIBUTE){return new CssAttributeImpl();}
    if (type == CssElementTypes.CSS_EXPRESSION){return new CssExpressionImpl();}
    if (type == CssElementTypes.CSS_PSEUDO_CLASS){return new CssPseudoClassImpl();}
    if (type == CssElementTypes.CSS_RULESET_LIST){return new CssRulesetListImpl();}
    if (type == CssElementTypes.CSS_IMPORT_LIST){return new CssImportListImpl();}
    if (type == CssElementTypes.CSS_IMPORT){return new CssImportImpl();}
    if (type == CssElementTypes.CSS_URI){return new CssUriImpl();}
    if (type == CssElementTypes.CSS_STRING){return new CssStringImpl();}
    if (type == CssElementTypes.CSS_MEDIUM_LIST){return new CssMediumListImpl();}
    if (type == CssElementTypes.CSS_MEDIA){return new CssMediaImpl();}
    if (type == CssElementTypes.CSS_MEDIA_QUERY){return new CssMediaQueryImpl();}
    if (type == CssElementTypes.CSS_ATTRIBUTE_RSIDE) {return new CssAttributeRSideImpl();}
    if (type == CssElementTypes.CSS_PSEUDO_ELEMENT) {return new CssPseudoElementImpl();}
    if (type == CssElementTypes.CSS_FUNCTION) {return new CssFunctionImpl();}
    if (type == CssElementTypes.CSS_CHARSET) {return new CssCharsetImpl();}
    if (type == CssElementTypes.CSS_KEYFRAMES_RULE){return new CssKeyframesRuleImpl();}
    // These six types share one at-rule class that is told which type it holds.
    if (type == CssElementTypes.CSS_FONTFACE ||
        type == CssElementTypes.CSS_PAGE ||
        type == CssElementTypes.CSS_PSEUDO_PAGE ||
        type == CssElementTypes.CSS_MEDIA_EXPRESSION ||
        type == CssElementTypes.CSS_MEDIA_EXPRESSION_LIST ||
        type == CssElementTypes.CSS_NAMESPACE_LIST) {
      return new CssAtRuleImpl(type);
    }
    // Number terms, bad at-rules and generic blocks get the base element class, which is also told
    // its type.
    if (type == CssElementTypes.CSS_NUMBER_TERM ||
        type == CssElementTypes.CSS_BAD_AT_RULE ||
        type == CssElementTypes.CSS_BLOCK
       ) {
      return new CssElementImpl(type);
    }

    // Reached for any type not listed above, including a null type, whose name appears as "null"
    // in the message.
    throw new RuntimeException("Wrong type: " + type);

  }

  /**
   * A comment leaf that still carries the CSS token reference behaviour.
   */
  private static class CssCommentImpl extends CssTokenImpl implements PsiComment {

    public CssCommentImpl(final CharSequence buffer, IElementType type) {
      super(type, buffer);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
      // An XML visitor sees the comment as an ordinary XML token; every other visitor gets
      // visitComment.
      if (visitor instanceof XmlElementVisitor) {
        ((XmlElementVisitor)visitor).visitXmlToken(this);
      }
      else {
        visitor.visitComment(this);
      }
    }
  }
}
