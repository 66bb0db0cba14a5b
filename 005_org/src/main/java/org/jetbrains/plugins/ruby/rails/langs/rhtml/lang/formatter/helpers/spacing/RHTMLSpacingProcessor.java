/*
 * Decides the spacing between two adjacent child nodes during RHTML formatting, based only on the
 * element types of the parent and the two children. Inside an RHTML tag node, ERb start and end
 * separators and the omit-newline marker get either no space or exactly one space. Inside an XML
 * attribute, the name, the equals sign and the opening value delimiter are kept joined. Both
 * spacing helpers take the keep-line-breaks and keep-blank-lines values from the passed settings.
 */
package org.jetbrains.plugins.ruby.rails.langs.rhtml.lang.formatter.helpers.spacing;

import com.intellij.formatting.Block;
import com.intellij.formatting.Spacing;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTokenType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.erb.ERbElementTypes;
import org.jetbrains.plugins.ruby.erb.psi.ERbTokenTypes;

public class RHTMLSpacingProcessor {

    /**
     * Returns null when none of the cases below matches the given parent, left and right types.
     */
    @Nullable
    public static Spacing getSpacing(@NotNull Block block,
                                     @NotNull ASTNode parentNode,
                                     @NotNull ASTNode leftNode,
                                     @NotNull ASTNode rightNode,
                                     CodeStyleSettings settings) {
        final IElementType lt = leftNode.getElementType();
        final IElementType rt = rightNode.getElementType();
        final IElementType pt = parentNode.getElementType();

        if (pt == ERbElementTypes.RHTML_XML_TAG) {
            if (ERbTokenTypes.RHTML_SEPARATORS_STARTS.contains(lt)) {
                // A scriptlet start followed directly by the omit-newline marker gets no space
                // between them; every other start separator gets exactly one space after it.
                if (lt == ERbTokenTypes.ERB_SCRIPTLET_START && rt == ERbTokenTypes.OMIT_NEW_LINE) {
                    return createNoSpacing(settings);
                } else {
                    return createSingleSpacing(settings);
                }
            } else if (lt == ERbTokenTypes.OMIT_NEW_LINE) {
                // For an omit-newline marker followed by an end separator, the space depends on
                // what precedes the marker: a start separator gives start, marker, one space, end,
                // and anything else gives no space.
                if (ERbTokenTypes.RHTML_SEPARATORS_ENDS.contains(rt)) {
                    // one space in '"> <% '
                    final ASTNode prevRightNode = leftNode.getTreePrev();
                    // A marker with no previous sibling is handled like one not preceded by a
                    // start separator, so it gets no spacing.
                    if (prevRightNode == null ||
                            !ERbTokenTypes.RHTML_SEPARATORS_STARTS.contains(prevRightNode.getElementType())) {
                        return createNoSpacing(settings);
                    } else {
                        return createSingleSpacing(settings);
                    }
                }
                return createSingleSpacing(settings);
            } else if (rt == ERbTokenTypes.OMIT_NEW_LINE) {
                return createSingleSpacing(settings);
            } else if (ERbTokenTypes.RHTML_SEPARATORS_ENDS.contains(rt)) {
                return createSingleSpacing(settings);
            }
        }

        // tagBegin -> whitespace -> name -> equ -> value"(named)
        if (pt == XmlElementType.XML_ATTRIBUTE) {
            // Zero spaces after a name or equals sign and before an equals sign or an opening
            // quote keeps an attribute laid out as name="value".
            if (lt == XmlTokenType.XML_NAME
                    || lt == XmlTokenType.XML_EQ
                    || rt == XmlTokenType.XML_EQ
                    || rt == XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER) {
                return createNoSpacing(settings);
            }
            if (rt == XmlTokenType.XML_NAME) {
                if (lt == XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER) {
                    createNoSpacing(settings);
                }
                // When an ERb end separator precedes an attribute name, one space is returned only
                // if no whitespace node sits directly before the name.
                if (ERbTokenTypes.RHTML_SEPARATORS_ENDS.contains(lt)) {
                    final ASTNode treePrev = rightNode.getTreePrev();
                    if (treePrev == null || !(treePrev.getPsi() instanceof PsiWhiteSpace)) {
                        return createSingleSpacing(settings);
                    } else {
                        createNoSpacing(settings);
                    }
                }
            }
        }


        return null;
    }

    private static Spacing createNoSpacing(@NotNull CodeStyleSettings settings) {
        // Zero minimum and maximum spaces and no forced line feed; existing line breaks and blank
        // lines are governed by the settings.
        return Spacing.createSpacing(0, 0, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
    }

    private static Spacing createSingleSpacing(@NotNull CodeStyleSettings settings) {
        // Exactly one space (minimum and maximum both 1) with no forced line feed.
        return Spacing.createSpacing(1, 1, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
    }
}
