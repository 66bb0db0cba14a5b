/*
 * Gives Ruby files typing help in the editor. It pairs quotes, brackets, block pipes and
 * percent-literal delimiters, and steps over a closer that is already there. It also turns a typed
 * '#' inside a string into an interpolation, wraps a selection in an interpolation, and keeps the
 * completion popup closed for a dot after an integer. Every decision reads lexer tokens through
 * the editor highlighter's HighlighterIterator together with a snapshot of the document text. The
 * only mutable state is mySuppressNextChar, which checkAutoPopup sets and beforeCharTyped consumes
 * for the same '#' keystroke. delimiterTokens is read-only and used only by handleOpenBrace.
 */
package org.jetbrains.plugins.ruby.ruby.actions.editor.handlers;

import com.intellij.codeInsight.CodeInsightSettings;
import com.intellij.codeInsight.editorActions.TypedHandlerDelegate;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.actions.RubyEditorWrapper;
import org.jetbrains.plugins.ruby.ruby.actions.editor.RubyEditorOptions;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.highlighter.RubyHighlightingLexer;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.baseString.RDStringLiteralImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.xString.RDXStringLiteralImpl;

/**
 * Implements RubyTokenTypes so that token constants such as tPIPE and tRBRACE can be used without
 * qualification.
 */
public class RubyTypedHandler extends TypedHandlerDelegate implements RubyTokenTypes {
    //
    // Fields
    //

    private static final TokenSet delimiterTokens = (TokenSet)TokenSet.orSet(new TokenSet[] { TokenBNF.tBINARY_OPS,
            TokenSet.create(new IElementType[] { RubyTypedHandler.tDOT, RubyTypedHandler.tDOT2,
                    RubyTypedHandler.tDOT3, RubyTypedHandler.tCOMMA, RubyTypedHandler.tCOLON,
                    RubyTypedHandler.tCOLON2, RubyTypedHandler.tCOLON3, RubyTypedHandler.tQUESTION,
                    RubyTypedHandler.tEXCLAMATION, RubyTypedHandler.tWHITE_SPACE, RubyTypedHandler.tEOL,
                    RubyTypedHandler.tRPAREN, RubyTypedHandler.tRBRACE, RubyTypedHandler.tRBRACK,
                    RubyTypedHandler.tSTRING_DEND }) });

    //
    // Public methods
    //

    @Override
    public Result beforeCharTyped(final char c, final Project project,
                                  final Editor editor,
                                  final PsiFile file,
                                  final FileType fileType) {
        // Returning CONTINUE lets the platform insert the character as usual. The language is
        // compared by identity with the Ruby file type's language.
        if (file.getLanguage() != RubyFileType.RUBY.getLanguage() || editor.isViewer() || !editor.getDocument().isWritable()) {
            return Result.CONTINUE;
        }
        // Column selection gets default handling because every branch below works on the single
        // caret offset.
        if (editor.getSelectionModel().hasBlockSelection()) {
            return Result.CONTINUE;
        }

        // Taken before the typed character is inserted, so fileText.charAt(caret) is the character
        // to the right of the caret.
        final String fileText = editor.getDocument().getText();

        CodeInsightSettings settings = CodeInsightSettings.getInstance();

        // This check comes after the guards above, so the flag stays set through keystrokes in
        // non-Ruby files, viewers or column selection. Clearing it here makes sure only one
        // character is swallowed.
        if (mySuppressNextChar) {
            mySuppressNextChar = false;
            return Result.STOP;
        }

        // Quote pairing also covers the backtick used for command strings. Quotes are tried first,
        // then opening brackets, then closing brackets.
        if (settings.AUTOINSERT_PAIR_QUOTE && (TextUtil.isQuote(c) || (c == '`'))) {
            return handleQuote(editor, c, fileText);
        }
        if (settings.AUTOINSERT_PAIR_BRACKET && TextUtil.isOpenBrace(c)) {
            return handleOpenBrace(editor, c, fileText);
        }
        // Stepping over a closing bracket is not gated by the bracket-pairing setting, so it works
        // even with pairing turned off.
        if (TextUtil.isCloseBrace(c)) {
            return handleCloseBrace(editor, c, fileText);
        }

        // Handle | (pipe symbol): auto-insert a pair after a block start or step over an existing pipe
        if (settings.AUTOINSERT_PAIR_BRACKET && (c == '|')) {
            // The caret offset is read before anything is inserted, so the token found at it lies
            // to the right of the caret.
            int offset = editor.getCaretModel().getOffset();

            // At offset 0 no block opener can come before the caret, so a single '|' is inserted.
            if (offset > 0) {
                // pipeBeforeCurrent is true when the token right of the caret is already a pipe.
                HighlighterIterator iterator = ((EditorEx)editor).getHighlighter().createIterator(editor.getCaretModel().getOffset());
                final IElementType anchorToken = iterator.getTokenType();
                boolean pipeBeforeCurrent = (anchorToken == tPIPE);

                IElementType token = anchorToken;

                // Walks left past '}', whitespace and comments, starting from the token at the
                // caret. Example: with the caret inside "{}", the token is '}', which is skipped,
                // and '{' is reached; typing '|' then gives "{||}" with the caret between the
                // pipes.
                while ((token != null)
                        && (iterator.getStart() > 0)
                        && ((token == tRBRACE)
                        || TokenBNF.tWHITESPACES_OR_COMMENTS.contains(token))) {
                    iterator.retreat();
                    token = iterator.getTokenType();
                }

                // A pair is inserted only when no pipe already follows the caret and the nearest
                // significant token is a block beginning.
                if (!pipeBeforeCurrent && TokenBNF.tCODE_BLOCK_BEG_TOKENS.contains(token)) {
                    EditorModificationUtil.insertStringAtCaret(editor, "||");
                    editor.getCaretModel().moveCaretRelatively(-1, 0, false, false, true);
                    return Result.STOP;
                } else if (pipeBeforeCurrent && !TokenBNF.tCODE_BLOCK_BEG_TOKENS.contains(token)) {
                    // Example: with the caret before the closing pipe of "{ |x|", the token is
                    // tPIPE. The loop does not move past it, so the caret steps over the pipe
                    // instead of inserting another.
                    editor.getCaretModel().moveCaretRelatively(1, 0, false, false, true);
                    return Result.STOP;
                }
            }

            // Any other pipe, such as a bitwise or, is inserted as a single character.
            return Result.CONTINUE;
        }

        return Result.CONTINUE;
    }

    @Override
    public Result charTyped(final char c, final Project project,
                            final Editor editor, @NotNull final PsiFile file) {
        // Called after the character is in the document, so offset - 1 below is the character just
        // typed.
        if (file.getLanguage() != RubyFileType.RUBY.getLanguage()) {
            return Result.CONTINUE;
        }

        // don't process block selection
        if (editor.getSelectionModel().hasBlockSelection()) return Result.CONTINUE;

        // Example: typing '#' in the string "ab#" gives "ab#{}", and the caret moves back one so
        // it ends up between the braces. This happens only when the token holding the '#' is
        // string-like content.
        if (RubyEditorOptions.getInstance().isStartInterpolationOnHash() && c == '#') {
            HighlighterIterator iterator = ((EditorEx)editor).getHighlighter()
                    .createIterator(editor.getCaretModel().getOffset() - 1);

            // The atEnd check avoids reading a token type past the end of the text.
            IElementType tokenType = iterator.atEnd() ? null : iterator.getTokenType();

            if (TokenBNF.tSTRING_LIKE_CONTENTS.contains(tokenType)) {
                EditorModificationUtil.insertStringAtCaret(editor, "{}");
                editor.getCaretModel().moveCaretRelatively(-1, 0, false, false, true);
                return Result.STOP;
            }
        }

        final CodeInsightSettings settings = CodeInsightSettings.getInstance();
        final String fileText = editor.getDocument().getText();
        final int offset = editor.getCaretModel().getOffset();

        // Auto-insert the closing delimiter of a percent literal right after its opening delimiter
        if (settings.AUTOINSERT_PAIR_BRACKET) {
            // The iterator lands on the token that holds the delimiter just typed.
            HighlighterIterator iterator = ((EditorEx)editor).getHighlighter()
                    .createIterator(offset - 1);

            IElementType tokenType = iterator.atEnd() ? null : iterator.getTokenType();

            if ((TokenBNF.tSTRINGS_BEGINNINGS.contains(tokenType)
                    || TokenBNF.tWORDS_BEGINNINGS.contains(tokenType))) {
                // Only beginnings exactly three characters long are handled, such as '%', one
                // letter and the delimiter. The delimiter must equal the typed character. Example:
                // "%w!" gets a closing '!', and '<' gets '>'.
                if (iterator.getEnd() == iterator.getStart() + 3) {
                    final char[] chars = fileText.toCharArray();
                    char expectedCloseDelimiter = chars[iterator.getEnd() - 1];
                    if (expectedCloseDelimiter == c) {
                        EditorModificationUtil.insertStringAtCaret(editor,
                                String.valueOf(new char[]{ c == '<' ? '>' : c }));
                        editor.getCaretModel().moveCaretRelatively(-1, 0, false, false, true);
                        return Result.STOP;
                    }
                }
                // Any other literal beginning is left as typed, and the platform continues with
                // its own handling.
                return Result.CONTINUE;
            }
        }

        return Result.CONTINUE;
    }

    //
    // Auxiliary methods
    //

    private static Result handleCloseBrace(final Editor editor,
                                           final char c,
                                           final String fileText) {
        // Determine number of open minus closed braces of the same type

        int offset = editor.getCaretModel().getOffset();
        // With the caret at the end of the text there is nothing to step over. This also keeps
        // fileText.charAt(offset) below in range.
        if (offset >= fileText.length())
            return Result.CONTINUE;

        // Several opening token kinds can share one closing token. Callers pass only characters
        // for which TextUtil.isCloseBrace holds, and the assert expects ')', '}' or ']'.
        TokenSet parentheses = null;
        IElementType closeToken = null;
        if (c == ')') {
            parentheses = TokenBNF.tLPARENS;
            closeToken = tRPAREN;
        }
        if (c == '}') {
            parentheses = TokenBNF.tLBRACES;
            closeToken = tRBRACE;
        }
        if (c == ']') {
            parentheses = TokenBNF.tLBRACKS;
            closeToken = tRBRACK;
        }

        assert parentheses != null;

        HighlighterIterator iterator = ((EditorEx)editor).getHighlighter().createIterator(offset);
        IElementType tokenType = iterator.getTokenType();

        // Literal and interpolation end tokens are left out so the caret can still step over them.
        // Example: typing '}' just before the '}' that closes "#{x}" moves past it.
        final boolean atLiteralEnd = tokenType == tSTRING_DEND ||
                tokenType == tSTRING_END ||
                tokenType == tREGEXP_END ||
                tokenType == tWORDS_END ||
                tokenType == Ruby19TokenTypes.tSYMBOLS_END;

        if (!atLiteralEnd &&
                (TokenBNF.tSTRING_TOKENS.contains(tokenType) ||
                TokenBNF.tREGEXP_TOKENS.contains(tokenType) ||
                TokenBNF.tWORDS_TOKENS.contains(tokenType) ||
                TokenBNF.tSYMBOLS_TOKENS.contains(tokenType)))  {
            // Little improvement: we will never perform the move if we're in string literal
            EditorModificationUtil.insertStringAtCaret(editor, String.valueOf(c));
            // STOP is needed because the character was already inserted by hand here. CONTINUE
            // would insert it a second time.
            return Result.STOP;
        }
        // Counts over the whole document. Example: in "foo()" with the caret before ')', the
        // balance is 0, so the caret steps over. In "foo(()" the balance is 1, so a new ')' is
        // inserted.
        final int balance = getBraceBalance(editor, parentheses, closeToken);
        if ((c == fileText.charAt(offset)) && (balance <= 0)) {
            // Move the caret and don't insert a close brace
            editor.getCaretModel().moveCaretRelatively(1, 0, false, false, true);
            return Result.STOP;
        }
        return Result.CONTINUE;
    }

    private static Result handleOpenBrace(final Editor editor,
                                          final char c,
                                          final String fileText) {
        // The matching closer is computed up front because the empty-document branch needs it at
        // once.
        final char expectedCloseDelimiter = TextUtil.getCloseDelim(c);

        // An empty document has no tokens to look at, so the pair is always inserted.
        if (fileText.length() == 0) {
            EditorModificationUtil.insertStringAtCaret(editor, String.valueOf(new char[]{c, expectedCloseDelimiter}));
            editor.getCaretModel().moveCaretRelatively(-1, 0, false, false, true);
            return Result.STOP;
        }

        // The opening character is inserted first so the highlighter has a token for it at caret -
        // 1 and for whatever follows it.
        EditorModificationUtil.insertStringAtCaret(editor, String.valueOf(new char[]{c}));

        // What to close? What is the most expected case?

        HighlighterIterator iterator = ((EditorEx)editor).getHighlighter()
            .createIterator(editor.getCaretModel().getOffset() - 1);

        IElementType tokenType = iterator.atEnd() ? null : iterator.getTokenType();

        // Moves to the token right of the caret, which decides whether a closer is added.
        iterator.advance();

        // After an integer or an interpolated-string token only the opener is kept. Otherwise, if
        // no literal beginning comes before it, the closer is skipped unless a delimiter, the end
        // of the text or a non-Ruby token follows. Example: typing '(' in "foobar" between "foo"
        // and "bar" gives "foo(bar" with no ')'.
        IElementType tokenTypeNext = iterator.atEnd() ? null : iterator.getTokenType();

        // Integer
        if ((tINTEGER == tokenType) ||
            (RubyHighlightingLexer.INTERPOLATED_STRING == tokenType)) {
            // Nothing to do
        } else if (
            (tSTRING_DBEG == tokenType)      ||
            (TokenBNF.tSTRINGS_BEGINNINGS.contains(tokenType))      ||
            (TokenBNF.tWORDS_BEGINNINGS.contains(tokenType))       ||
            (TokenBNF.tREGEXP_BEGINNINGS.contains(tokenType))      ||
            (TokenBNF.tSYMBOLS_BEGINNINGS.contains(tokenType))     ||
            (tokenTypeNext == null) ||
            (tokenTypeNext.getLanguage() != RubyLanguage.INSTANCE) ||
            delimiterTokens.contains(tokenTypeNext)) {
            // Close the brace after a literal beginning or before a delimiter, the end of the text or foreign code
            EditorModificationUtil.insertStringAtCaret(editor, String.valueOf(new char[]{expectedCloseDelimiter}));
            // Puts the caret between the two brackets just written.
            editor.getCaretModel().moveCaretRelatively(-1, 0, false, false, true);
        }
        // STOP is always returned because the opener was inserted above in every case.
        return Result.STOP;
    }


    /**
     * Returns the count of opening tokens in openBraceMarker minus the count of closeBraceMark
     * tokens, scanning the highlighter from offset 0 to the end on each call. The result is
     * negative when closers outnumber openers.
     */
    private static int getBraceBalance(@NotNull final Editor editor,
                                       final TokenSet openBraceMarker,
                                       final IElementType closeBraceMark) {
            int braceBalance = 0;
            HighlighterIterator iterator = ((EditorEx)editor).getHighlighter().createIterator(0);
            while (!iterator.atEnd()) {
                IElementType tokenType = iterator.getTokenType();

                if (openBraceMarker.contains(tokenType)) {
                    braceBalance++;
                }

                if (closeBraceMark == tokenType) {
                    braceBalance--;
                }

                iterator.advance();
            }

            return braceBalance;
    }

    /**
     * Counts the typed quote character on the caret's line. An odd count means there is an
     * unmatched quote, so a plain quote is typed. With an even count, the caret steps over a quote
     * at the caret, or a pair is inserted.
     */
    private static Result handleQuote(final Editor editor, final char c, final String fileText) {
        int numButWhitespaces = 0;
        boolean hasQuoteAtCaret = false;
        int caretLine = editor.getCaretModel().getLogicalPosition().line;
        Document document = editor.getDocument();
        int caretOffset = editor.getCaretModel().getOffset();
        // Keeps the line lookups inside the document. The scan stops at the line end offset, which
        // excludes the line separator.
        if (0 <= caretLine && caretLine < document.getLineCount()) {
            final int startOffset = document.getLineStartOffset(caretLine);
            final int endOffSet = document.getLineEndOffset(caretLine);
            for (int index = startOffset; index < endOffSet; index++) {
                if (c == fileText.charAt(index)) {
                    // A match at caretOffset means the same quote sits right of the caret.
                    // Example: in "abc" with the caret before the closing quote, the count is 2,
                    // so the caret steps over it.
                    if (index == caretOffset) {
                        hasQuoteAtCaret = true;
                    }
                    numButWhitespaces++;
                }
            }
        }

        // leave a quote on
        // odd quotes
        if (numButWhitespaces % 2 == 1) {
            return Result.CONTINUE;
        }
        // This is quote closing token
        if (hasQuoteAtCaret) {
            editor.getCaretModel().moveCaretRelatively(1, 0, false, false, true);
            return Result.STOP;
        }

        // Before a letter or digit only one quote is typed, since it most likely opens text around
        // existing code.
        if (caretOffset < document.getTextLength() &&
                Character.isLetterOrDigit(fileText.charAt(caretOffset))) {
            return Result.CONTINUE;
        }
        // This is environment variable ($")
        if (caretOffset > 0 && fileText.charAt(caretOffset - 1) == '$') {
            return Result.CONTINUE;
        }
        // This char is part of char literal (e.g. ?' or x?")
        if (c == '\'' && caretOffset > 0 && Character.isLetterOrDigit(fileText.charAt(caretOffset - 1))) {
            return Result.CONTINUE;
        }

        // Example: on an empty line the count is 0, so a pair is written and the caret goes
        // between the two quotes.
        EditorModificationUtil.insertStringAtCaret(editor, String.valueOf(new char[]{c, c}));
        editor.getCaretModel().moveCaretRelatively(-1, 0, false, false, true);
        return Result.STOP;
    }

    /**
     * Returns true after writing either "#{selection}" inside a string or "\"#{selection}\"" as a
     * new string. It returns false when the selection ends are in different situations or the
     * parent kind is not accepted.
     */
    private static boolean wrapSelectionInInterpolation(final RubyEditorWrapper editor,
                                                        final PsiFile file) {
        PsiElement startElement = file.findElementAt(editor.selectionStart());
        // Offset selectionEnd() - 1 finds the element holding the last selected character, not the
        // one after the selection.
        PsiElement endElement = file.findElementAt(editor.selectionEnd() - 1);

        if (startElement == null || endElement == null)
            return false;

        // Only the start element's parent is checked. It must be a double-quoted string, a command
        // string or an expression.
        PsiElement parentElement = startElement.getParent();
        if (parentElement instanceof RDStringLiteralImpl ||
            parentElement instanceof RDXStringLiteralImpl ||
            parentElement instanceof RExpression){
            // do nothing
        } else {
            return false;
        }

        boolean startInStringContent = isStringContent(startElement);
        // A selection ending at the closing quote is not inside the content: wrapping it would move
        // the quote into the interpolation.
        boolean endInStringContent = TokenBNF.tSTRING_LIKE_CONTENTS.contains(endElement.getNode().getElementType());

        // The shared parent keeps a selection from being wrapped when it spans two different
        // literals.
        if (startElement.getParent() == endElement.getParent() && startInStringContent && endInStringContent){
            editor.insertText("#{" + editor.getSelection() + "}");
            return true;
        }

        // A selection wholly outside any string becomes a new double-quoted string holding the
        // interpolation.
        if (! startInStringContent && ! endInStringContent){
            editor.insertText("\"#{" + editor.getSelection() + "}\"");
            return true;
        }

        return false;
    }

    /**
     * Used only for the selection start. The end uses the narrower content check in
     * wrapSelectionInInterpolation.
     */
    private static boolean isStringContent(PsiElement element) {
        IElementType elementType = element.getNode().getElementType();

        // End tokens count as content so a selection starting at the closing quote still counts as
        // inside the literal.
        return TokenBNF.tSTRING_LIKE_CONTENTS.contains(elementType) ||
                elementType == tSTRING_END ||
                elementType == tREGEXP_END ||
                elementType == tWORDS_END;
    }

    @Override
    public Result checkAutoPopup(char charTyped, Project project, Editor editor, PsiFile file){
        // The iterator at caretOffset - 1 holds the token just left of the caret. Example: with
        // "1" before it, the token is tINTEGER, and STOP keeps the popup closed.
        if (charTyped == '.') {
            // No completion popup after an integer: the dot likely starts a float literal

            int caretOffset = editor.getCaretModel().getOffset();

            // At offset 0 there is no previous token, so the default popup check runs.
            if (caretOffset > 0) {

                HighlighterIterator iterator = ((EditorEx)editor).getHighlighter().createIterator(caretOffset - 1);
                final IElementType prevToken = iterator.getTokenType();
                if (prevToken == tINTEGER) {
                    return Result.STOP;
                }

            }
        } else if (charTyped == '#'){
            // Without a selection, '#' takes the default popup path. Interpolation for a plain '#'
            // is handled in charTyped.
            if (editor.getSelectionModel().hasSelection()){
                RubyEditorWrapper myEditor = new RubyEditorWrapper(editor);

                if ( wrapSelectionInInterpolation(myEditor, file) ) {
                    // beforeCharTyped reads and clears this flag on the next Ruby keystroke and
                    // returns STOP, so the '#' is not also inserted after the wrapped text.
                    mySuppressNextChar = true;

                    return Result.STOP;
                } else {
                    return super.checkAutoPopup(charTyped, project, editor, file);
                }
            } else {
                return super.checkAutoPopup(charTyped, project, editor, file);
            }
        }

        // Characters other than '.' and '#', and a '.' not after an integer, use the platform's
        // default popup decision.
        return super.checkAutoPopup(charTyped, project, editor, file);
    }

    // Set when '#' has wrapped the selection, so the typed char itself is swallowed
    private boolean mySuppressNextChar = false;

}
