/*
 * Parses a method definition. It consumes kDEF and opens a scope bounded by the template end
 * tokens. It reads the name, the parameter list through F_ARGLIST and the body through BODYSTMT,
 * then expects kEND. Reading the name also decides whether the node is closed as METHOD or
 * SINGLETON_METHOD.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.EXPR;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.basicTypes.VARIABLE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.templates.TemplateIntegrationUtils;

public class Method implements RubyTokenTypes {
    @NotNull
    public static IElementType parse(RBuilder builder) {
        RMarker methodMarker = builder.mark();
        builder.match(kDEF);
        builder.startScope(TemplateIntegrationUtils.getEndTokens());

        // The name is read first because its result picks the element type used when the outer
        // marker is closed below.
        final IElementType methodType = parseMethodName(builder);
        F_ARGLIST.parse(builder);
        BODYSTMT.parse(builder);
        builder.matchIgnoreEOL(kEND);

        builder.finishScope();
        methodMarker.done(methodType);
        return methodType;
    }

    /**
     * First tries to read a receiver. If a dot or colon follows, the receiver, separator and name
     * all go into one NAME node, as in "def self.bar". If not, as in "def bar", VARIABLE may
     * already have consumed bar. The input is then rewound, so FNAME reads bar as the name and the
     * method is not a singleton.
     */
    @NotNull
    private static IElementType parseMethodName(RBuilder builder) {
        boolean isSingleton = false;
        RMarker nameMarker = builder.mark();
        IElementType singleton = parseSingleton(builder);
        if (builder.compare(BNF.tDOT_OR_COLON)) {
            isSingleton = true;
            // For a name that starts directly with the separator, an error is reported, but the
            // method is still typed as a singleton.
            if (singleton == RubyElementTypes.EMPTY_INPUT) {
                builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
            }
            builder.match(BNF.tDOT_OR_COLON);
        } else {
            nameMarker.rollbackTo();
            // A fresh marker is taken at the rewound position, so the NAME node starts at the
            // method name itself.
            nameMarker = builder.mark();
        }

        if (FNAME.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
            builder.error(ErrorMsg.expected(RBundle.message("parsing.method.name")));
        }

        nameMarker.done(RubyElementTypes.NAME);
        final RubyStubElementType methodType = isSingleton ? RubyElementTypes.SINGLETON_METHOD : RubyElementTypes.METHOD;
        return methodType;
    }

    /**
     * Reads a receiver as either a parenthesised expression or a variable and wraps it in a
     * CLASS_OBJECT node. Otherwise it rewinds and returns EMPTY_INPUT.
     */
    @NotNull
    private static IElementType parseSingleton(RBuilder builder) {
        RMarker singletonMarker = builder.mark();
        if (builder.compareAndEat(BNF.tLPARENS)) {
            EXPR.parse(builder);
            // One line break is allowed between the expression and the closing parenthesis.
            builder.compareAndEat(tEOL);
            builder.match(tRPAREN);
            singletonMarker.done(RubyElementTypes.CLASS_OBJECT);
            return RubyElementTypes.CLASS_OBJECT;
        } else if (VARIABLE.parse(builder) != RubyElementTypes.EMPTY_INPUT) {
            singletonMarker.done(RubyElementTypes.CLASS_OBJECT);
            return RubyElementTypes.CLASS_OBJECT;
        } else {
            singletonMarker.rollbackTo();
            return RubyElementTypes.EMPTY_INPUT;
        }
    }
}
