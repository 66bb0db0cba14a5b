/*
 * Adapts the CSS parser definition to LESS by supplying the LESS lexer, file node type, comment
 * token set and file PSI class, and by wrapping LESSParser in an anonymous PsiParser. When a tree
 * node becomes PSI, a node with a stub element type builds its own element through that type, and
 * every other node gets the platform's null PSI element. Spacing between any two tokens is
 * reported as optional.
 */
package org.jetbrains.plugins.less.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.css.CSSParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiUtilCore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.lexer.LESSLexer;
import org.jetbrains.plugins.less.psi.impl.LESSFileImpl;
import org.jetbrains.plugins.less.psi.stubs.types.LessStubElementType;

public class LESSParserDefinition extends CSSParserDefinition {

    @NotNull
    public Lexer createLexer(Project project) {
        return new LESSLexer();
    }

    public IFileElementType getFileNodeType() {
        return LESSElementTypes.LESS_FILE;
    }

    @NotNull
    public TokenSet getCommentTokens() {
        return LESSElementTypes.LESS_COMMENTS;
    }

    public PsiFile createFile(FileViewProvider viewProvider) {
        return new LESSFileImpl(viewProvider);
    }

    @NotNull
    public PsiElement createElement(ASTNode astNode) {
        final PsiElement element;
        IElementType type = astNode.getElementType();
        // Only nodes whose type is a LessStubElementType get a concrete element here; if that type
        // returns null, control falls through to the exception at the end.
        if (type instanceof LessStubElementType) {
            LessStubElementType stubElementType = (LessStubElementType) type;
            element = stubElementType.createElement(astNode);
            if (element != null) {
                return element;
            }
        } else {
            // Node types without a stub type map to the platform's shared null placeholder rather
            // than to a concrete PSI class.
            element = PsiUtilCore.NULL_PSI_ELEMENT;
            if (element != null) {
                return element;
            }
        }
        throw new IllegalStateException();
    }

    public ParserDefinition.SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode left, ASTNode right) {
        // MAY lets whitespace between any token pair be kept or dropped, so the answer never
        // depends on left or right.
        return SpaceRequirements.MAY;
    }

    @SuppressWarnings({"RefusedBequest"})
    @Override
    @NotNull
    public PsiParser createParser(Project project) {
        // Each parse call builds a fresh LESSParser around the given builder, so no parser state
        // is carried from one parse to the next.
        PsiParser parser = new PsiParser() {
            @NotNull
            public ASTNode parse(IElementType root, PsiBuilder psiBuilder) {
                return new LESSParser(psiBuilder).parse(root);
            }
        };
        return parser;
    }
}
