/*
 * Registers the providers that create references in markup and CSS. registerReferenceProviders
 * calls the XML half first and then the CSS half. Each half is a protected method that a subclass
 * can override independently. Every registration pairs a provider with a pattern, and that
 * pattern's filter decides which elements get references.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTreeElementFactory;
import com.intellij.psi.css.impl.util.CssInHtmlClassOrIdReferenceProvider;
import com.intellij.psi.css.impl.util.CssInHtmlLinkReferenceProvider;
import com.intellij.psi.css.impl.util.CssReferenceProvider;
import com.intellij.psi.filters.position.FilterPattern;
import com.intellij.psi.tree.TokenSet;
import com.intellij.xml.util.XmlUtil;

import static com.intellij.patterns.PlatformPatterns.psiElement;

/**
 * Registers the CSS reference providers: the CSS provider on the elements its filter accepts, then whatever
 * XML-side providers a subclass adds. Subclasses replace either half.
 */
public class CssReferenceContributor extends PsiReferenceContributor {
  /** The tokens that take references (as CssTokenImpl asks the providers for): names, ids, functions, urls. */
  private static final TokenSet REFERENCE_TOKENS = TokenSet.create(CssElementTypes.CSS_IDENT, CssElementTypes.CSS_HASH,
    CssElementTypes.CSS_FUNCTION_TOKEN, CssElementTypes.CSS_STRING_TOKEN, CssElementTypes.CSS_URL);

  @Override
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    // The two calls register on separate patterns, so their order does not change which elements
    // receive the providers.
    registerXmlReferenceProviders(registrar);
    registerCssReferenceProviders(registrar);
  }

  /**
   * In markup files that support CSS resolve: class and id attribute values name CSS classes and ids, and the href of
   * a style sheet link names its CSS file.
   */
  protected void registerXmlReferenceProviders(PsiReferenceRegistrar registrar) {
    final CssInHtmlClassOrIdReferenceProvider classOrIdProvider = new CssInHtmlClassOrIdReferenceProvider();
    // Only class and id attribute values that the provider's own filter accepts get references.
    // The false argument is passed through to XmlUtil unchanged.
    XmlUtil.registerXmlAttributeValueReferenceProvider(registrar, new String[]{"class", "id"}, classOrIdProvider.getFilter(), false,
                                                       classOrIdProvider);
    final CssInHtmlLinkReferenceProvider linkProvider = new CssInHtmlLinkReferenceProvider();
    // Only href values accepted by the link provider's filter get references, through the same
    // XmlUtil call.
    XmlUtil.registerXmlAttributeValueReferenceProvider(registrar, new String[]{"href"}, linkProvider.getFilter(), false, linkProvider);
  }

  /**
   * The CSS provider on the elements its CssReferenceFilter accepts: tokens (names of classes, ids, tags, pseudo
   * classes, properties, values), strings and functions.
   */
  protected void registerCssReferenceProviders(PsiReferenceRegistrar registrar) {
    final CssReferenceProvider.CssReferenceFilter filter = new CssReferenceProvider.CssReferenceFilter();
    final CssReferenceProvider provider = new CssReferenceProvider();
    // One filter and one provider are shared by all three registrations. Tokens need both the
    // right element type from REFERENCE_TOKENS and the filter's approval.
    registrar.registerReferenceProvider(psiElement(CssTreeElementFactory.CssTokenImpl.class).withElementType(REFERENCE_TOKENS)
                                          .and(new FilterPattern(filter)), provider);
    // Strings are matched by PSI class rather than by token type, then passed through the same
    // filter.
    registrar.registerReferenceProvider(psiElement(CssString.class).and(new FilterPattern(filter)), provider);
    // Function elements are registered separately from the CSS_FUNCTION_TOKEN token above, so both
    // the whole call and its name token can carry references.
    registrar.registerReferenceProvider(psiElement(CssFunction.class).and(new FilterPattern(filter)), provider);
  }
}
