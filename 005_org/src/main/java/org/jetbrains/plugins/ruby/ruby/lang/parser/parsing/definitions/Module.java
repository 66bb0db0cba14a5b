/*
 * Parses a module definition. It consumes kMODULE and opens a scope bounded by the template end
 * tokens. It wraps whatever CPATH reads in a NAME node, then lets BODYSTMT read the body up to
 * kEND. The scope is closed and the whole range is marked as MODULE.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.BODYSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;
import org.jetbrains.plugins.ruby.templates.TemplateIntegrationUtils;

public class Module implements RubyTokenTypes {
    @NotNull
    public static IElementType parse(RBuilder builder) {
        RMarker moduleMarker = builder.mark();
        builder.match(kMODULE);

        builder.startScope(TemplateIntegrationUtils.getEndTokens());
        RMarker nameMarker = builder.mark();
        // A missing name is reported but does not stop parsing. The NAME node is still closed,
        // possibly empty, so the module keeps the same child layout.
        if (CPATH.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
            builder.error(ErrorMsg.expected(RBundle.message("parsing.module.name")));
        }
        nameMarker.done(RubyElementTypes.NAME);

        BODYSTMT.parse(builder);
        // matchIgnoreEOL lets kEND stand after any number of line breaks.
        builder.matchIgnoreEOL(kEND);
        // The scope is closed only after kEND has been matched, so it stays paired with the
        // startScope call above.
        builder.finishScope();
        moduleMarker.done(RubyElementTypes.MODULE);
        return RubyElementTypes.MODULE;
    }
}
