/*
 * Builds the completion items that param defs offer, shaping their text to fit the value element
 * being completed. Both builders add quotes or a colon prefix unless the value is already a string
 * literal or symbol. They then render the text bold with a default Ruby icon and wrap it in a
 * completion grouping.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionGrouping;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyLookupElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;

public class ParamDefImplUtil {

    private ParamDefImplUtil() {
    }

    /**
     * Delegates with no tail text.
     */
    public static LookupElement createSimpleLookupItem(final String text, final LookupItemType lookupItemType,
                                                       final RPsiElement literalExpr, final Icon icon) {
        return createSimpleLookupItem(text, null, lookupItemType, literalExpr, icon);
    }

    public static LookupElement createSimpleLookupItem(final String text, final String tailText,
                                                       final LookupItemType lookupItemType,
                                                       final RPsiElement literalExpr,
                                                       final Icon icon) {
        String lookupText = text;
        // If the value element is already a string literal or symbol, the text is used as is.
        // Otherwise, for text index, a String item becomes 'index' and a Symbol item becomes
        // :index, while any other LookupItemType leaves the text unchanged. These are the quotes
        // that ParamDef.unquote strips when filtering variants.
        if (!(literalExpr instanceof RStringLiteral || literalExpr instanceof RSymbol)) {
            if (lookupItemType == LookupItemType.String) {
                lookupText = "'" + text + "'";
            } else if (lookupItemType == LookupItemType.Symbol) {
                lookupText = ":" + text;
            }
        }
        // Built without an insert handler and always placed in the PARAMDEF_VALUE group.
        return PrioritizedLookupElement.withGrouping(
            new RubyLookupElement(
                    lookupText, null
                    , tailText
                    , true // setBold
                    , icon == null ? RubyIcons.Ruby.Ruby : icon // icon
                    , null  // insert handler
            ), RubyCompletionGrouping.PARAMDEF_VALUE.getValue());
    }

    /**
     * Uses the same text shaping as createSimpleLookupItem but builds the item with
     * LookupElementBuilder, so callers can pass an insert handler and a grouping. A null grouping
     * falls back to PARAMDEF_VALUE, and no tail text is set.
     */
    public static LookupElement createLookupElement(final String text,
                                                    final LookupItemType lookupItemType,
                                                    final RPsiElement literalExpr, final Icon icon,
                                                    final InsertHandler<LookupElement> insertHandler,
                                                    final RubyCompletionGrouping grouping) {
        String lookupText = text;
        if (!(literalExpr instanceof RStringLiteral
                || literalExpr instanceof RSymbol)) {
            if (lookupItemType == LookupItemType.String) {
                lookupText = "'" + lookupText + "'";
            } else if (lookupItemType == LookupItemType.Symbol) {
                lookupText = ":" + lookupText;
            }
        }
        return PrioritizedLookupElement.withGrouping(
            LookupElementBuilder.create(lookupText)
                    .bold()
                    .withIcon(icon == null ? RubyIcons.Ruby.Ruby : icon)
                    .withInsertHandler(insertHandler)
                ,  (grouping != null ? grouping : RubyCompletionGrouping.PARAMDEF_VALUE).getValue()
        );
    }

}
