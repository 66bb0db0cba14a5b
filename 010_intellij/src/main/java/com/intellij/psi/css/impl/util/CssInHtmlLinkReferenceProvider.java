/*
 * Resolves href values of link tags as references to CSS files, leaving the reference building to
 * CssReferenceProvider.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;

import java.util.List;

public class CssInHtmlLinkReferenceProvider extends CssInHtmlReferenceProvider {
    protected void doExtractReferences(final String text, final PsiElement element, final List<PsiReference> references, final int offset) {
        // text and offset are not used here; the whole element is handed over with the CSS file
        // type, and that call works out the ranges.
        CssReferenceProvider.genericAddUrlReferences(element, references, true, CssFileType.INSTANCE);
    }

    @Override
    protected boolean isSuitableAttribute(String attrName, XmlAttribute xmlAttribute) {
        // Only an href on a link tag is considered, and the tag must have no type attribute or
        // have type "text/css" in any case.
        if (attrName.equalsIgnoreCase("href") && xmlAttribute.getParent().getName().equalsIgnoreCase("link")) {
            XmlTag parent = xmlAttribute.getParent();
            String type = parent.getAttributeValue("type");
            // only refs to css
            if (type == null || "text/css".equalsIgnoreCase(type)) {
                String value = xmlAttribute.getValue();
                if (value != null) {
                    String s = value.toLowerCase();
                    // absolute refs is not for resolve
                    return !s.startsWith("http://") && !s.startsWith("https://");
                }

                // An href whose value cannot be read is still accepted.
                return true;
            }
        }
        return false;
    }

}
