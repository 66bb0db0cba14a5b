/*
 * Hands out CSS resolvers. getNewResolver returns a fresh CssResolverImpl on every call. resolve
 * builds a one-off resolver, gives it the default stylesheet when one is passed, and returns the
 * declarations that apply to the tag across the given XHTML files.
 */
package com.intellij.psi.css.resolve;

import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.resolve.impl.CssResolverImpl;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;

public final class CssResolveManagerImpl extends CssResolveManager {
  public CssResolveManagerImpl(UltimateVerifier verifier) {
    PluginVerifier.verifyUltimatePlugin(verifier);
  }

  @Override
  public CssResolver getNewResolver() {
    return new CssResolverImpl();
  }

  public CssDeclaration[] resolve(final XmlTag tag, final XmlFile[] xhtmlFiles, final CssStylesheet defaultStylesheet) {
    final CssResolverImpl resolver = new CssResolverImpl();
    // When defaultStylesheet is null, no setter is called and the resolver keeps its own starting
    // default.
    if (defaultStylesheet != null) {
      resolver.setDefaultStylesheet(defaultStylesheet);
    }
    return resolver.resolve(tag, xhtmlFiles);
  }
}
