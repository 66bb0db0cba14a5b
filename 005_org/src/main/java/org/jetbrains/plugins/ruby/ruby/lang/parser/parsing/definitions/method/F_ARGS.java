/*
 * Parses comma-separated formal parameters with ListParsingUtil. An anonymous ParsingMethod is
 * called once per item and keeps flags across those calls. The flags enforce the order of
 * parameters: the block parameter comes last, only a block parameter may follow a double splat,
 * there is one single splat, and plain parameters may follow the splat only in Ruby 1.9 mode. Each
 * parse call creates a fresh anonymous instance, so the flags start cleared for every list. The
 * result is LIST_OF_EXPRESSIONS when at least one item was read, otherwise EMPTY_INPUT.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.ParsingMethod;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.arg.ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.basicTypes.VARIABLE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ListParsingUtil;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;

public class F_ARGS implements RubyTokenTypes {

    @NotNull
    public static IElementType parse(RBuilder builder) {
        int result = ListParsingUtil.parseCommaDelimitedExpressions(builder, new ParsingMethod() {

            // Set once a parameter with a default value is read. Outside Ruby 1.9 mode, a later
            // plain parameter then gets an error asking for '='.
            private boolean hasDefaultArg = false;
            // Once true, every further item returns EMPTY_INPUT.
            private boolean blockArgSeen = false;
            private boolean restArgSeen = false;
            private boolean hashArgSeen = false;

            @Override
            @NotNull
            public IElementType parse(RBuilder builder) {
                // The block check comes before the double-splat check, so "a, **opts, &blk" is
                // accepted. It reads ARGUMENT, then HASH_ARGUMENT, then BLOCK_ARGUMENT, and any
                // item after that returns EMPTY_INPUT.
                if (blockArgSeen) {
                    return RubyElementTypes.EMPTY_INPUT; // ***block is last item***
                } else if (builder.compare(tAMPER)) {
                    blockArgSeen = true;
                    return parseBlockArgument(builder);
                } else if (hashArgSeen) {
                    return RubyElementTypes.EMPTY_INPUT; // ***only a block argument may follow the double-splat argument***
                } else if (builder.compare(Ruby19TokenTypes.tDOUBLE_STAR)) {
                    hashArgSeen = true;
                    return parseRestNamedArg(builder);
                } else if (!restArgSeen && builder.compare(tSTAR)) {
                    restArgSeen = true;
                    return parseRestArg(builder);
                } else {
                    // In Ruby 1.9 mode a plain parameter may follow the splat, as in "*rest,
                    // last". Otherwise restArgSeen stops it here.
                    if (builder.compare(TokenBNF.tF_NORMARGS) && !blockArgSeen && (builder.isRuby19enabled() || !restArgSeen)) {
                        RMarker argumentMarker = builder.mark();

                        IElementType type;
                        if (builder.compare(TokenBNF.tF_NORMARGS)) {
                            VARIABLE.parse(builder);

                            // The "name:" form becomes a NAMED_ARGUMENT whose value is read by
                            // ARG. A missing value is reported, but the node is still built.
                            if (builder.compareAndEat(tCOLON)) {
                                type = ARG.parse(builder);
                                if (type == RubyElementTypes.EMPTY_INPUT) {
                                    builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
                                }
                                argumentMarker.done(RubyElementTypes.NAMED_ARGUMENT);

                                return RubyElementTypes.NAMED_ARGUMENT;
                            }
                        }

                        // The "name = value" form becomes a PREDEFINED_ARGUMENT and marks the list
                        // as having a default.
                        if (builder.compareAndEat(tASSGN)) {
                            type = ARG.parse(builder);
                            if (type == RubyElementTypes.EMPTY_INPUT) {
                                builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
                            }
                            hasDefaultArg = true;
                            argumentMarker.done(RubyElementTypes.PREDEFINED_ARGUMENT);
                            return RubyElementTypes.PREDEFINED_ARGUMENT;
                        }

                        // For "a = 1, b" outside Ruby 1.9 mode, b is flagged with an error
                        // expecting '=' but is still built as an ARGUMENT.
                        if (!builder.isRuby19enabled() && hasDefaultArg) {
                            builder.error(ErrorMsg.expected(tASSGN));
                        }
                        argumentMarker.done(RubyElementTypes.ARGUMENT);
                        return RubyElementTypes.ARGUMENT;
                    }
                }
                // A token that starts no parameter is left unconsumed.
                return RubyElementTypes.EMPTY_INPUT;
            }
        });
        return result > 0 ? RubyElementTypes.LIST_OF_EXPRESSIONS : RubyElementTypes.EMPTY_INPUT;
    }

    /**
     * A bare '&' with no name still yields a BLOCK_ARGUMENT node.
     */
    private static IElementType parseBlockArgument(RBuilder builder) {
        RMarker blockArgMarker = builder.mark();
        builder.match(tAMPER);
        if (builder.compare(TokenBNF.tF_NORMARGS)) {
            VARIABLE.parse(builder);
        }
        blockArgMarker.done(RubyElementTypes.BLOCK_ARGUMENT);
        return RubyElementTypes.BLOCK_ARGUMENT;
    }

    /**
     * A lone '*' is accepted, with the variable name optional.
     */
    public static IElementType parseRestArg(RBuilder builder) {
        RMarker restArgumentMatcher = builder.mark();
        builder.match(tSTAR);
        if (builder.compare(TokenBNF.tF_NORMARGS)) {
            VARIABLE.parse(builder);
        }
        restArgumentMatcher.done(RubyElementTypes.ARRAY_ARGUMENT);
        return RubyElementTypes.ARRAY_ARGUMENT;
    }

    /**
     * A lone '**' is accepted as a HASH_ARGUMENT, with the name optional.
     */
    public static IElementType parseRestNamedArg(@NotNull RBuilder builder) {
        RMarker hashArgumentMarker = builder.mark();
        builder.match(Ruby19TokenTypes.tDOUBLE_STAR);
        if (builder.compare(TokenBNF.tF_NORMARGS)) {
            VARIABLE.parse(builder);
        }
        hashArgumentMarker.done(RubyElementTypes.HASH_ARGUMENT);
        return RubyElementTypes.HASH_ARGUMENT;
    }
}
