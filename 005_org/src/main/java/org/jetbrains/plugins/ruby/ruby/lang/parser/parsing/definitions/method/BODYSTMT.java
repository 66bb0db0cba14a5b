/*
 * Parses the body of a definition. This is the statements before kEND, then any rescue clauses, an
 * optional else clause and an optional ensure clause, in that order. Everything lands in one
 * BODY_STATEMENT node. Module and Method call it between the name and the closing kEND.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.COMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.controlStructures.OPT_ELSE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.controlStructures.OPT_RESCUE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;

public class BODYSTMT implements RubyTokenTypes {
    @NotNull
    private static IElementType parseEnsureClause(RBuilder builder) {
        if (!builder.compare(kENSURE)) {
            return RubyElementTypes.EMPTY_INPUT;
        }
        RMarker mark = builder.mark();
        builder.match(kENSURE);
        COMPSTMT.parse(builder, kEND);
        mark.done(RubyElementTypes.ENSURE_BLOCK);
        return RubyElementTypes.ENSURE_BLOCK;
    }

    // opt_rescue
    // : keyword_rescue exc_list exc_var then compstmt opt_rescue
    // | none
    // ;

    public static void parse(RBuilder builder) {
        // Leading line breaks are skipped before marking, so they fall outside the BODY_STATEMENT
        // node.
        builder.passEOLs();
        RMarker mark = builder.mark();
        // The clause keywords are passed as stop tokens, so the statement list ends where a
        // rescue, else or ensure clause begins.
        COMPSTMT.parse(builder, kEND, kRESCUE, kELSE, kENSURE);
        // Each loop pass reads one rescue clause, so a body with two rescue clauses makes two
        // OPT_RESCUE calls. A rescue that comes after else is not looked for.
        while (builder.compareIgnoreEOL(kRESCUE)) {
            OPT_RESCUE.parse(builder);
        }
        if (builder.compareIgnoreEOL(kELSE)) {
            OPT_ELSE.parse(builder);
        }

        if (builder.compareIgnoreEOL(kENSURE)) {
            parseEnsureClause(builder);
        }
        mark.done(RubyElementTypes.BODY_STATEMENT);
    }

}
