/*
 * Creates style references for each name in an HTML class or id attribute value. getClassNames
 * splits the value and feeds each name to an optional callback. doExtractReferences uses that
 * callback to find where each name sits in the text, then asks the element's descriptor provider
 * for a reference over that range. References honor the file type's case sensitivity.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.AbstractTagUtil;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.util.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssInHtmlClassOrIdReferenceProvider extends CssInHtmlReferenceProvider {

    @Override
    protected void doExtractReferences(final String text, final PsiElement element, final List<PsiReference> references, final int offset) {
        if (text.length() == 0) {
            return;
        }
        final boolean caseSensitive = AbstractTagUtil.isCaseSensitive(element.getContainingFile().getFileType());
        
        // A one-element array serves as a search cursor that the anonymous consumer can update
        // between tokens.
        final int[] ndx = new int[1];
        getClassNames(text, element, new Consumer<String>() {
            public void consume(final String token) {
                // The search starts past the previous name, so repeated names get separate ranges.
                // Example: in "a a", the first "a" is found at 0 and the cursor moves to 1, so the
                // second is found at 2.
                ndx[0] = text.indexOf(token, ndx[0]);
                // offset accounts for an opening quote in the element text, so the range points
                // into the quoted value.
                final int start = offset + ndx[0];
                final CssElementDescriptorProvider descriptorProvider = CssDescriptorsUtil.findDescriptorProvider(element);
                assert descriptorProvider != null;
                references.add(descriptorProvider.getStyleReference(element, start, start + token.length(), caseSensitive));
                ndx[0] += token.length();
            }
        });
    }

    public static @NotNull List<String> getClassNames(final String text, PsiElement element, @Nullable Consumer<String> fun) {
        String delim = " \t";

        if (element.getParent() instanceof XmlAttribute) {
            XmlAttribute attr = (XmlAttribute)element.getParent();
            // Commas act as separators only for attributes whose name ends in "Classes"; for class
            // and id, only spaces and tabs do.
            if (attr.getName().endsWith("Classes")) {
                delim = " \t,";
            }
        }
        final StringTokenizer st = new StringTokenizer(text, delim);
        List<String> names = new ArrayList<String>();

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // Every name is collected into the returned list whether or not a callback was given.
            names.add(token);
            if (fun != null) {
                fun.consume(token);
            }
        }

        return names;
    }

    @Override
    protected boolean isSuitableAttribute(String attrName, XmlAttribute xmlAttribute) {
        // Both names are compared case-insensitively, so CLASS and Id qualify too.
        return attrName.equalsIgnoreCase("class") || attrName.equalsIgnoreCase("id");
    }
}
