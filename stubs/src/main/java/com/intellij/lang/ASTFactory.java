// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

/** Stand-in for com.intellij.lang.ASTFactory: only what this project calls, see stubs/README.md. */
public class ASTFactory {
  public static final Object DefaultFactoryHolder = null;
  public CompositeElement createComposite(IElementType p0) { return null; }
  public LazyParseableElement createLazy(ILazyParseableElementType p0, CharSequence p1) { return null; }
  public LeafElement createLeaf(IElementType p0, CharSequence p1) { return null; }
  public static class CssFileElement {
  }
  public static class CssStylesheetImpl {
  }
  public static class CssBlockImpl {
  }
  public static class CssNamespaceImpl {
  }
  public static class CssRulesetImpl {
  }
  public static class CssSelectorImpl {
  }
  public static class CssKeyframesSelectorImpl {
  }
  public static class CssSelectorListImpl {
  }
  public static class CssSimpleSelectorImpl {
  }
  public static class CssDeclarationImpl {
  }
  public static class CssTermListImpl {
  }
  public static class CssTermImpl {
  }
  public static class CssClassImpl {
  }
  public static class CssSelectorSuffixListImpl {
  }
  public static class CssIdSelectorImpl {
  }
  public static class CssAttributeImpl {
  }
  public static class CssExpressionImpl {
  }
  public static class CssPseudoClassImpl {
  }
  public static class CssRulesetListImpl {
  }
  public static class CssImportListImpl {
  }
  public static class CssImportImpl {
  }
  public static class CssStringImpl {
  }
  public static class CssMediumListImpl {
  }
  public static class CssMediaImpl {
  }
  public static class CssMediaQueryImpl {
  }
  public static class CssAttributeRSideImpl {
  }
  public static class CssPseudoElementImpl {
  }
  public static class CssFunctionImpl {
  }
  public static class CssCharsetImpl {
  }
  public static class CssKeyframesRuleImpl {
  }
  public static class CssAtRuleImpl {
  }
  public static class CssElementImpl {
  }
}
