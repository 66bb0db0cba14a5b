/*
 * Base for providers that attach CSS references to attribute values in HTML and XML.
 * getReferencesByElement strips quotes from an attribute value and lets the subclass fill a list,
 * passing the offset of the unquoted text within the element so that reference ranges line up. The
 * nested filter decides which values reach the provider: the file must support CSS resolve, the
 * subclass's isSuitableAttribute must accept the attribute, and the tag must have no namespace
 * prefix.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ProcessingContext;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class CssInHtmlReferenceProvider extends PsiReferenceProvider {
    @NotNull
    public PsiReference[] getReferencesByElement(@NotNull final PsiElement element, @NotNull ProcessingContext context) {
	    if (element instanceof XmlAttributeValue) {
            List<PsiReference> references = new LinkedList<PsiReference>();
            String originalText = element.getText();
            String text = originalText;
            // Example: for the element text "\"a b\"", offset is 1 and the stripped text is "a b";
            // for an unquoted value, offset is 0.
            int offset = (text.length() > 0 && (text.charAt(0) == '\'' || text.charAt(0) == '"')) ? 1 : 0;

            text = StringUtil.stripQuotesAroundValue(originalText);
            doExtractReferences(text, element, references, offset);

            // The subclass appends to this list, and its order becomes the order of the returned
            // array.
            return references.toArray(new PsiReference[references.size()]);
        }

        // Elements that are not attribute values get no references.
        return PsiReference.EMPTY_ARRAY;
    }

    protected abstract void doExtractReferences(String text, PsiElement element, List<PsiReference> references, int offset);

    public ElementFilter getFilter() {
        // The filter is an inner class, so it calls this provider's own isSuitableAttribute.
        return new CssInHtmlElementFilter();
    }

    protected abstract boolean isSuitableAttribute(String attrName, XmlAttribute xmlAttribute);

    class CssInHtmlElementFilter implements ElementFilter {
        public boolean isAcceptable(Object element, PsiElement context) {
            PsiElement psiElement = (PsiElement) element;
            if (CssSupportLoader.isInFileThatSupportsCssResolve(psiElement)) {
                PsiElement parent = psiElement.getParent();

                if (parent instanceof XmlAttribute) {
                    XmlAttribute xmlAttribute = (XmlAttribute) parent;
                    String attrName = xmlAttribute.getName();
                    if (isSuitableAttribute(attrName, xmlAttribute)) {
                        // Attributes of a prefixed tag such as "ns:div" are rejected even when the
                        // attribute name is suitable.
                        return xmlAttribute.getParent().getNamespacePrefix().length() == 0;
                    }
                }
            }
            return false;
        }

        public boolean isClassAcceptable(Class hintClass) {
            // Any class is accepted here, so every decision is made in isAcceptable.
            return true;
        }
    }
}
