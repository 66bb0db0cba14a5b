package com.intellij.psi.css;

import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

/**
 * Registers the CSS reference providers: the CSS provider on the elements its filter accepts, then whatever
 * XML-side providers a subclass adds. Subclasses replace either half.
 */
public class CssReferenceContributor extends PsiReferenceContributor {
  @Override
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    registerXmlReferenceProviders(registrar);
    registerCssReferenceProviders(registrar);
  }

  protected void registerXmlReferenceProviders(PsiReferenceRegistrar registrar) {
  }

  /**
   * Where the CSS provider (CssReferenceProvider, on the elements its CssReferenceFilter accepts) is registered;
   * left to the CSS part while that provider does not compile yet.
   */
  protected void registerCssReferenceProviders(PsiReferenceRegistrar registrar) {
  }
}
