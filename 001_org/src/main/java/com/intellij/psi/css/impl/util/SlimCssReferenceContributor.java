package com.intellij.psi.css.impl.util;

import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.css.CssReferenceContributor;
import com.intellij.xml.util.XmlUtil;

public final class SlimCssReferenceContributor extends CssReferenceContributor {
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    final CssInHtmlClassOrIdReferenceProvider htmlClassOrIdReferenceProvider = new CssInSlimClassOrIdReferenceProvider();
    // Registers the Slim provider on class and id attribute values; its filter limits matches to
    // Slim files.
    XmlUtil.registerXmlAttributeValueReferenceProvider(registrar, new String[]{"class", "id"}, htmlClassOrIdReferenceProvider.getFilter(), false, htmlClassOrIdReferenceProvider);
  }
}
