/*
 * Builds the text of a CSS rule from a selector and a declaration block, and inserts it into the
 * page's tree just before the closing tag of the style tag that AbstractTagUtil.findStyleTag
 * returns. createRuleText only works on strings; createStyleDeclaration finds the insertion point
 * and changes the tree in place.
 */
package com.intellij.psi.css.actions.ruleset;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.AbstractTagUtil;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.psi.xml.XmlTokenType;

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
            // Trimming and dropping one trailing ";" normalizes each declaration, so exactly one
            // ";" is appended: "margin: 0 ;" becomes "margin: 0;".
            String declarationText = declaration.getText().trim();
            if (declarationText.endsWith(";")) {
                declarationText = declarationText.substring(0, declarationText.length() - 1).trim();
            }
            text.append("  ").append(declarationText).append(";\n");
        }
        return text.append("}").toString();
    }

    /**
     * Appends the rule at the end of the page's style tag, in the page's tree; the page must have one, with its end tag.
     */
    public void createStyleDeclaration(String selector, PsiFile file, CssBlock block) throws IOException {
        final XmlDocument xmlDocument = file instanceof XmlFile ? ((XmlFile) file).getDocument() : null;
        final XmlTag styleTag = xmlDocument == null ? null : AbstractTagUtil.findStyleTag(xmlDocument);
        // The "</" token marks where the tag's content ends; a style tag without it is refused
        // below.
        final ASTNode endTag = styleTag == null ? null : styleTag.getNode().findChildByType(XmlTokenType.XML_END_TAG_START);
        if (endTag == null) {
            throw new IOException("The page has no style tag to put the rule in");
        }
        // The rule goes after the style tag's content, on its own lines, before the closing tag.
        final String rule = "\n" + createRuleText(selector, block) + "\n";
        // The node just before "</" is the last piece of the tag's content, if there is any.
        ASTNode last = endTag.getTreePrev();
        // When content exists, its deepest last leaf gets the rule appended to its text, so the
        // rule joins the existing content instead of becoming a new sibling.
        if (last != null && last.getPsi() instanceof XmlTagChild) {
            while (last.getLastChildNode() != null) last = last.getLastChildNode();
            ((LeafElement) last).replaceWithText(last.getText() + rule);
        }
        else {
            // A style tag with no content gets a new data-characters leaf holding the rule, placed
            // before "</".
            styleTag.getNode().addChild(new LeafPsiElement(XmlTokenType.XML_DATA_CHARACTERS, rule), endTag);
        }
    }
}
