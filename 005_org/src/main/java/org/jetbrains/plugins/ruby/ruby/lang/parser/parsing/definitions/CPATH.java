/*
 * Reads a constant path as one primary expression. It accepts the path if it starts with tCOLON3,
 * or if PRIMARY reports a constant, identifier or colon reference. Otherwise it rewinds the
 * builder and reports EMPTY_INPUT.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary.PRIMARY;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;

public class CPATH implements RubyTokenTypes {
    @NotNull
    public static IElementType parse(RBuilder builder) {
        RMarker cpathMarker = builder.mark();
        // The leading-token check is taken before PRIMARY.parse moves the builder on. A path
        // starting with tCOLON3 is then accepted whatever non-empty type PRIMARY returns.
        boolean isStartsWithColon = builder.compare(tCOLON3);
        IElementType value = PRIMARY.parse(builder);
        if (value == RubyElementTypes.EMPTY_INPUT ||
                (!isStartsWithColon &&
                        value != RubyElementTypes.CONSTANT &&
                        value != RubyElementTypes.IDENTIFIER &&
                        value != RubyElementTypes.COLON_REFERENCE)) {
            // Rewinding hands the caller untouched input, so it can report the missing name at the
            // right place.
            cpathMarker.rollbackTo();
            return RubyElementTypes.EMPTY_INPUT;
        }
        // Dropping adds no node of its own, so the tree keeps only what PRIMARY built.
        cpathMarker.drop();
        return value;
    }
}
