/*
 * Builds the whole tree for one file. parse opens a single root marker, fills it, closes it with
 * the given root type and returns the finished tree. JSON input goes through the JSON expression
 * grammar. Other dialects store the dialect on the builder and parse statements until end of
 * input. When a force context is already set on the builder, parsing starts with a type (or a
 * leading spread token) before the statements.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.json.JSONLanguageDialect;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSParser implements PsiParser {
    private final JSLanguageDialect myDialect;

    public JSParser(@Nullable JSLanguageDialect dialect) {
        myDialect = dialect;
    }

  @Override
    @NotNull
    public ASTNode parse(IElementType root, PsiBuilder builder) {
        parseJS(root, builder, myDialect);
        return builder.getTreeBuilt();
    }

    public static void parseJS(IElementType root, PsiBuilder builder, JSLanguageDialect dialect) {
        PsiBuilder.Marker rootMarker = builder.mark();
        // JSON input never writes the dialect onto the builder.
        if (dialect == JSONLanguageDialect.JSON) {
            ExpressionParsing.parseJSON(builder);
        }
        else {
            // This is stored before any nested call, so the dialect checks in Parsing see it
            // throughout the parse.
            builder.putUserData(Parsing.JS_DIALECT_KEY, dialect);
            final Parsing.ForceContext forceContext = builder.getUserData(Parsing.FORCE_CONTEXT_KEY);
            if (forceContext != null) {
                // Only in a forced Parameter context is a leading ... consumed as a bare token;
                // every other case starts with a type.
                if (forceContext == Parsing.ForceContext.Parameter && builder.getTokenType() == JSTokenTypes.DOT_DOT_DOT) {
                    builder.advanceLexer();
                }
                else {
                    ExpressionParsing.parseType(builder);
                }
                while (!builder.eof()) {
                    StatementParsing.parseStatement(builder);
                }
            }
            else {
                while (!builder.eof()) {
                    StatementParsing.parseSourceElement(builder);
                }
            }
        }
        // This is closed only after the loops reach end of input, so the root spans every token.
        rootMarker.done(root);
    }
}
