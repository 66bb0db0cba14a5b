package com.intellij.codeInsight.editorActions.enter;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Stand-in for com.intellij.codeInsight.editorActions.enter.BaseIndentEnterHandler: Enter in a language whose blocks
 * are made by indentation. The new line keeps the indent of the caret's line, or gets getNewIndent when the line holds
 * one of the indent tokens before the caret.
 */
public class BaseIndentEnterHandler extends EnterHandlerDelegateAdapter {
  private final Language myLanguage;
  private final TokenSet myIndentTokens;

  /**
   * lineCommentType, lineCommentPrefix and whitespaceTokens are ignored here; IntelliJ uses them,
   * for one to carry a line comment onto the new line.
   */
  public BaseIndentEnterHandler(Language language, TokenSet indentTokens, IElementType lineCommentType, String lineCommentPrefix,
                                TokenSet whitespaceTokens) {
    myLanguage = language;
    myIndentTokens = indentTokens;
  }

  protected String getNewIndent(PsiFile file, Document document, CharSequence oldIndent) {
    return oldIndent.toString();
  }

  @Override
  public Result preprocessEnter(PsiFile file, Editor editor, Ref<Integer> caretOffset, Ref<Integer> caretAdvance, DataContext dataContext,
                                EditorActionHandler originalHandler) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(myLanguage);
    if (file.getLanguage() != myLanguage || definition == null) return Result.Continue;
    Document document = editor.getDocument();
    int caret = caretOffset.get();
    int lineStart = document.getLineStartOffset(document.getLineNumber(caret));
    String text = document.getText();
    int indentEnd = lineStart;
    while (indentEnd < caret && (text.charAt(indentEnd) == ' ' || text.charAt(indentEnd) == '\t')) indentEnd++;
    String indent = text.substring(lineStart, indentEnd);
    Lexer lexer = definition.createLexer(file.getProject());
    for (lexer.start(text); lexer.getTokenType() != null && lexer.getTokenStart() < caret; lexer.advance()) {
      if (lexer.getTokenStart() >= lineStart && myIndentTokens.contains(lexer.getTokenType())) {
        indent = getNewIndent(file, document, indent);
        break;
      }
    }
    document.insertString(caret, "\n" + indent);
    editor.getCaretModel().moveToOffset(caret + 1 + indent.length());
    return Result.Stop;
  }
}
