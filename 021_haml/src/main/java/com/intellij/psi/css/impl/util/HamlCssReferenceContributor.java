/*
 * Registers the HAML-only provider, with its own filter, for values of attributes named class and
 * id, so CSS class and id references come from HAML shortcuts.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.css.CssReferenceContributor;
import com.intellij.xml.util.XmlUtil;

public final class HamlCssReferenceContributor extends CssReferenceContributor {
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    final CssInHtmlClassOrIdReferenceProvider provider = new CssInHamlClassOrIdReferenceProvider();
    XmlUtil.registerXmlAttributeValueReferenceProvider(registrar, new String[]{"class", "id"}, provider.getFilter(), false, provider);
  }
}
