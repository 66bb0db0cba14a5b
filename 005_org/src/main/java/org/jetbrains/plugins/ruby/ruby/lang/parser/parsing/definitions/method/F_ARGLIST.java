/*
 * Parses the parameter list of a def or lambda. A parenthesised list becomes a
 * FUNCTION_ARGUMENT_LIST and must be closed with tRPAREN. A bare list becomes a
 * COMMAND_ARGUMENT_LIST followed by a statement terminator, except for lambda parameters.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.TERM;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;

public class F_ARGLIST implements RubyTokenTypes {
    @NotNull
    public static IElementType parse(RBuilder builder) {
        return parseArgumentList(builder, false);
    }

    @NotNull
    public static IElementType parseLambdaArgs(RBuilder builder) {
        return parseArgumentList(builder, true);
    }

    private static IElementType parseArgumentList(RBuilder builder, boolean lambdaArgs) {
        // The opening parenthesis is consumed before the marker is placed, so it sits outside the
        // list node while the closing one follows it.
        if (builder.compareAndEat(TokenBNF.tLPARENS)) {
            RMarker fargsMarker = builder.mark();
            F_ARGS.parse(builder);
            fargsMarker.done(RubyElementTypes.FUNCTION_ARGUMENT_LIST);
            // Skipping line breaks lets the closing parenthesis sit on its own line after the last
            // parameter.
            builder.passEOLs();
            builder.match(tRPAREN);
            return RubyElementTypes.FUNCTION_ARGUMENT_LIST;
        } else {
            // F_ARGS may read nothing here, so a def without parameters still gets an empty
            // COMMAND_ARGUMENT_LIST.
            RMarker commaArgsMarker = builder.mark();
            F_ARGS.parse(builder);
            commaArgsMarker.done(RubyElementTypes.COMMAND_ARGUMENT_LIST);
            // lambda arguments are not followed by a statement terminator
            if (!lambdaArgs) TERM.parse(builder);
            return RubyElementTypes.COMMAND_ARGUMENT_LIST;
        }
    }
}
