package com.intellij.psi.css.actions.ruleset;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.AbstractTagUtil;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

import java.io.IOException;

/**
 * Writes an extracted rule, a selector with the declarations of an inline style, into the first
 * style tag of the page the style came from.
 */
public class StyleCreator {

    /**
     * The rule text, one declaration per line: for ".a" and "color: red; margin: 0" it is
     * ".a {\n  color: red;\n  margin: 0;\n}".
     */
    public static String createRuleText(String selector, CssBlock block) {
        final StringBuilder text = new StringBuilder(selector).append(" {\n");
        for (CssDeclaration declaration : block.getDeclarations()) {
            String declarationText = declaration.getText().trim();
            if (declarationText.endsWith(";")) {
                declarationText = declarationText.substring(0, declarationText.length() - 1).trim();
            }
            text.append("  ").append(declarationText).append(";\n");
        }
        return text.append("}").toString();
    }

    /**
     * Appends the rule at the end of the page's style tag; the page must have one, and an open
     * document.
     */
    public void createStyleDeclaration(String selector, PsiFile file, CssBlock block) throws IOException {
        final XmlDocument xmlDocument = file instanceof XmlFile ? ((XmlFile) file).getDocument() : null;
        final XmlTag styleTag = xmlDocument == null ? null : AbstractTagUtil.findStyleTag(xmlDocument);
        if (styleTag == null) {
            throw new IOException("The page has no style tag to put the rule in");
        }
        final PsiDocumentManager documentManager = PsiDocumentManager.getInstance(file.getProject());
        final Document document = documentManager == null ? null : documentManager.<Document>getDocument(file);
        if (document == null) {
            throw new IOException("The page " + file.getName() + " has no open document");
        }
        // The rule goes after the style tag's content, on its own lines, before the closing tag.
        final int offset = styleTag.getValue().getTextRange().getEndOffset();
        document.insertString(offset, "\n" + createRuleText(selector, block) + "\n");
        documentManager.commitDocument(document);
    }
}
