/*
 * Parses a method name. If the next token is in BNF.tFNAME, it becomes a single FNAME node.
 * Otherwise nothing is consumed and EMPTY_INPUT is returned, so the caller can report the missing
 * name.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;

public class FNAME implements RubyTokenTypes {
    @NotNull
    public static IElementType parse(RBuilder builder) {
        if (!builder.compare(BNF.tFNAME)) {
            return RubyElementTypes.EMPTY_INPUT;
        }
        return builder.parseSingleToken(BNF.tFNAME, RubyElementTypes.FNAME);
    }
}
