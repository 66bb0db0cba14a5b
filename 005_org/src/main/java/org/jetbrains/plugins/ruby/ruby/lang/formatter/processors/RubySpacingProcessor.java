/*
 * Computes the spacing the IntelliJ formatter places between two adjacent sibling nodes of Ruby
 * code, as one ordered chain of checks on their element types where the first matching branch
 * wins. Most branches build a Spacing from the code style settings, while returning null leaves
 * the whitespace exactly as typed, which is used inside strings, heredocs, regexps, word lists,
 * symbols, interpolation and line continuations. Private helpers test token-type pairs, look ahead
 * past whitespace for an end-of-line token, and detect a bare visibility call before a method.
 */
package org.jetbrains.plugins.ruby.ruby.lang.formatter.processors;

import com.intellij.formatting.Spacing;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.TokenType;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.Ruby19ElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RubySpacingProcessor implements TokenBNF, RubyTokenTypes {
    /**
     * Tokens that must follow the previous token with zero spaces and no added blank lines.
     */
    public static final TokenSet NO_SPACING_BEFORE = TokenSet.create(tSEMICOLON, tCOMMA, tCOLON2, tDOT);

    /**
     * Matches text that is exactly a backslash, a newline and any run of spaces, so a node holding
     * only a line continuation keeps its manual layout.
     */
    private static final Pattern LINE_CONTINUATION_PATTERN = Pattern.compile("\\\\\\n[ ]*");

    private RubySpacingProcessor() {
    }

    /**
     * Branch order matters because earlier checks shadow later ones; a null result means the
     * existing spacing is kept unchanged.
     */
    @Nullable
    public static Spacing getSpacing(@NotNull final ASTNode child1, @NotNull final ASTNode child2, CommonCodeStyleSettings settings) {
        final IElementType ch1 = child1.getElementType();
        final IElementType ch2 = child2.getElementType();

        // Blank lines after a method are expressed as line feeds, so BLANK_LINES_AROUND_METHOD = 1
        // gives a minimum of 2 line feeds; a following token in kMOD_RESWORDS skips this branch
        // and reaches a later rule instead.
        if ((ch1 == RubyElementTypes.METHOD || ch1 == RubyElementTypes.SINGLETON_METHOD) &&
                !kMOD_RESWORDS.contains(child2.getElementType())) {
            return Spacing.createSpacing(0, 0, settings.BLANK_LINES_AROUND_METHOD + 1,
                    settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_DECLARATIONS);
        }
        // Same blank-line rule before a method, except after a comment or a bare visibility call
        // such as `private`, which then stay directly above the method.
        if ((ch2 == RubyElementTypes.METHOD || ch2 == RubyElementTypes.SINGLETON_METHOD) &&
                !(child1 instanceof PsiComment) && !isVisibilityCommand(child1)) {
            return Spacing.createSpacing(0, 0, settings.BLANK_LINES_AROUND_METHOD + 1,
                    settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_DECLARATIONS);
        } else if (ch1 == tCOMMA) {
            return Spacing.createSpacing(1, 1, 0,
                    settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if (NO_SPACING_BEFORE.contains(ch2)) {
            return Spacing.createSpacing(0, 0, 0,
                    settings.KEEP_LINE_BREAKS, 0);
        } else if (child2.getPsi() instanceof RCondition) {
            if (ch1 == TLINE_COMMENT) {
                return null;
            }
            return Spacing.createSpacing(1, 1000, 0,
                    false, 0);
        } else if (isStringLike(ch1, ch2)) { // In strings preserve manual spacings
            return null;
        } else if (isStringOrHeredocPair(ch1, ch2)) {
            return null;
        } else if (isRegexpPair(ch1, ch2)) {
            return null;
        } else if (isWordPair(ch1, ch2)) {
            return null;
        } else if (isSymbolPair(ch1, ch2)) {
            return null;
        } else if ((tEXPR_SUBT_TOKENS.contains(ch1) || ch1 == RubyElementTypes.EXPR_SUBTITUTION) ||
                (tEXPR_SUBT_TOKENS.contains(ch2) || ch2 == RubyElementTypes.EXPR_SUBTITUTION)) { // In #{} preserve manual spacings
            return null;
        } else if (ch2 == tCOLON && ch1 == RubyElementTypes.IDENTIFIER && child1.getTreeParent().getElementType() == RubyElementTypes.NAMED_ARGUMENT) {
            return null;
        } else if ((tLBRACES.contains(ch1) && (RubyElementTypes.COMPOUND_STATEMENT == ch2 || tPIPES.contains(ch2))) ||
                (tRBRACE == ch2 && RubyElementTypes.COMPOUND_STATEMENT == ch1)) {
            return Spacing.createSpacing(1, 1, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if ((tLBRACKS.contains(ch1) || tRBRACK == ch2) ||
                (tLPARENS.contains(ch1) || tRPAREN == ch2)) {
            return Spacing.createSpacing(0, 0, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if ((tLBRACES.contains(ch1) || tRBRACE == ch2)) {
            // With SPACE_WITHIN_BRACES on, `{` directly before `}` gets 0 spaces so `{}` stays
            // empty, while `{a}` gets 1 on each side; isEmptyBraces matches only the plain
            // tLBRACE, not the other tLBRACES members.
            final int spaceWithin = settings.SPACE_WITHIN_BRACES && !isEmptyBraces(ch1, ch2) ? 1 : 0;
            return Spacing.createSpacing(spaceWithin, spaceWithin, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if ((tPIPE == ch1 && RubyElementTypes.BLOCK_VARIABLES == ch2) ||
                (tPIPE == ch2 && RubyElementTypes.BLOCK_VARIABLES == ch1)) {
            return Spacing.createSpacing(0, 0, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if ((tLBRACES.contains(ch2) || tLBRACKS.contains(ch2) || tLPARENS.contains(ch2))) {
            return Spacing.createSpacing(0, 1, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if (ch1 == tCOLON3) {
            return null;
        } else if (tDOT_OR_COLON.contains(ch1)) {
            return Spacing.createSpacing(0, 0, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if (tBINARY_OPS.contains(ch1) || tBINARY_OPS.contains(ch2)) {
            return Spacing.createSpacing(0, 1, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if (ch1 == tASSOC || ch2 == tASSOC) {
            return Spacing.createSpacing(
                    settings.SPACE_AROUND_RELATIONAL_OPERATORS ? 1 : 0,
                    1,
                    0,
                    settings.KEEP_LINE_BREAKS,
                    settings.KEEP_BLANK_LINES_IN_CODE);
        } else if (tASSGNS.contains(ch1) || tASSGNS.contains(ch2) || tASSGN == ch1 || tASSGN == ch2 || tASSOC == ch1 || tASSOC == ch2) {
            return Spacing.createSpacing(0, 1, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if ((tUNARY_OPS.contains(ch1) && ch1 != kNOT)) {
            return Spacing.createSpacing(0, 0, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if (ch1 == tSYMBEG || ch1 == tSTAR || ch1 == tAMPER) {
            return null;
        } else if (ch1 == Ruby19ElementTypes.ASSOC_KEY && ch2 == tCOLON) {
            return null;
        } else if (LINE_CONTINUATION_PATTERN.matcher(child1.getText()).matches() ||
                LINE_CONTINUATION_PATTERN.matcher(child2.getText()).matches()) {
            return null;
        } else if (ch1 == tSEMICOLON) {
            return Spacing.createSpacing(1, 1, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if (isNextNonWhitespaceEol(child1)) {
            return Spacing.createSpacing(1, 1, 1, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        } else if (ch1 != TLINE_COMMENT && ch2 != tHEREDOC_END && ch2 != tHEREDOC_INDENTED_END) {
            // A body statement starts on its own line unless it comes directly after a closing
            // parenthesis.
            if (ch1 != RubyTokenTypes.tRPAREN && ch2 == RubyElementTypes.BODY_STATEMENT) {
                return Spacing.createSpacing(1, 1, 1, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
            }


            return Spacing.createSpacing(1, 1, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        }
        // Reached after a line comment or before a heredoc end: one space and at least one line
        // feed.
        return Spacing.createSpacing(1, 1, 1, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
    }

    /**
     * True when both sides are symbol tokens or an interpolation node, so spacing inside an
     * interpolated symbol is kept.
     */
    private static boolean isSymbolPair(IElementType ch1, IElementType ch2) {
        return (tSYMBOLS_TOKENS.contains(ch1) || ch1 == RubyElementTypes.EXPR_SUBTITUTION) &&
                (tSYMBOLS_TOKENS.contains(ch2) || ch2 == RubyElementTypes.EXPR_SUBTITUTION);
    }

    /**
     * Same pairing test as isSymbolPair, over tWORDS_TOKENS.
     */
    private static boolean isWordPair(IElementType ch1, IElementType ch2) {
        return (tWORDS_TOKENS.contains(ch1) || ch1 == RubyElementTypes.EXPR_SUBTITUTION) &&
                (tWORDS_TOKENS.contains(ch2) || ch2 == RubyElementTypes.EXPR_SUBTITUTION);
    }

    private static boolean isRegexpPair(IElementType ch1, IElementType ch2) {
        return (tREGEXP_TOKENS.contains(ch1) || ch1 == RubyElementTypes.EXPR_SUBTITUTION) &&
                (tREGEXP_TOKENS.contains(ch2) || ch2 == RubyElementTypes.EXPR_SUBTITUTION);
    }

    /**
     * Unlike isStringLike, heredoc content counts on either side but interpolation nodes do not.
     */
    private static boolean isStringOrHeredocPair(IElementType ch1, IElementType ch2) {
        return (tSTRING_TOKENS.contains(ch1) || ch1 == tHEREDOC_CONTENT) &&
                (tSTRING_TOKENS.contains(ch2) || ch2 == tHEREDOC_CONTENT);
    }

    private static boolean isStringLike(IElementType ch1, IElementType ch2) {
        return (tSTRING_TOKENS.contains(ch1) || ch1 == RubyElementTypes.EXPR_SUBTITUTION) &&
                (tSTRING_TOKENS.contains(ch2) || ch2 == RubyElementTypes.EXPR_SUBTITUTION);
    }

    private static boolean isEmptyBraces(@Nullable IElementType ch1, @Nullable IElementType ch2) {
        return ch1 == tLBRACE && ch2 == tRBRACE;
    }

    /**
     * Walks the right siblings of child1, skipping whitespace; true only if the first
     * non-whitespace sibling is tEOL, false if the siblings run out first.
     */
    private static boolean isNextNonWhitespaceEol(final ASTNode child1) {
        ASTNode current = child1;
        while (current != null) {
            current = current.getTreeNext();
            if (current == null) {
                return false;
            }

            final IElementType elementType = current.getElementType();
            if (elementType != TokenType.WHITE_SPACE) {
                return elementType == tEOL;
            }
        }

        return false;
    }

    /**
     * True for a call whose command is `private`, `protected` or `public` with no arguments;
     * `private :foo` has an argument and returns false, and an RPossibleCall that is not an RCall
     * counts as bare.
     */
    private static boolean isVisibilityCommand(ASTNode node) {
        final PsiElement psi = node.getPsi();
        if (!(psi instanceof RPossibleCall)) return false;

        final RPossibleCall call = (RPossibleCall) psi;
        if (!call.isCall()) return false;

        final String possibleCommand = call.getPossibleCommand();
        if (!("private".equals(possibleCommand) || "protected".equals(possibleCommand) || "public".equals(possibleCommand))) {
            return false;
        } else if (call instanceof RCall && ((RCall) call).getArguments().size() > 0) {
            return false;
        }
        return true;
    }
}
