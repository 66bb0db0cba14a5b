/*
 * When Enter is pressed in a Gherkin file right after three double quotes that open a doc string
 * running unclosed to the end of the document, this handler inserts an indented blank line plus a
 * matching closing triple quote and leaves the caret on the blank line. It runs in the
 * pre-processing phase, so returning Stop suppresses the normal newline, while Continue leaves the
 * keystroke to the other handlers and the default action.
 */
package org.jetbrains.plugins.ruby.cucumber.actions;

import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegateAdapter;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.text.CharArrayUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.cucumber.psi.GherkinFile;
import org.jetbrains.plugins.cucumber.psi.GherkinTokenTypes;

public class CucumberEnterHandler extends EnterHandlerDelegateAdapter {
  @Override
  public Result preprocessEnter(@NotNull final PsiFile file, @NotNull final Editor editor, @NotNull final Ref<Integer> caretOffset,
                                @NotNull final Ref<Integer> caretAdvance, @NotNull final DataContext dataContext,
                                final EditorActionHandler originalHandler) {
    if (!(file instanceof GherkinFile)) return Result.Continue;

    final int offset = caretOffset.get().intValue();
    // Fewer than three characters before the caret cannot hold the triple quote, and this guard
    // also keeps the subSequence start from going negative.
    if (offset < 3) return Result.Continue;

    final Document document = editor.getDocument();
    final CharSequence charSequence = document.getCharsSequence();
    String substring = charSequence.subSequence(offset - 3, offset).toString();
    if (substring.equals("\"\"\"")) {
      // Walks the highlighter tokens from the document start, looking for a single PYSTRING token
      // that begins at the typed quotes and reaches the document end, which means the doc string
      // has no closing quotes yet.
      HighlighterIterator iterator = (((EditorEx)editor).getHighlighter()).createIterator(0);
      while(!iterator.atEnd()){
        IElementType tokenType = iterator.getTokenType();
        if(tokenType == GherkinTokenTypes.PYSTRING && iterator.getStart() == offset - 3 && iterator.getEnd() == charSequence.length()) {
          int lineNumber = document.getLineNumber(offset);
          int lineStartOffset = document.getLineStartOffset(lineNumber);
          // The leading spaces and tabs of the caret's line are reused as the indentation for both
          // inserted lines.
          int substringEnd = CharArrayUtil.shiftForward(charSequence, lineStartOffset, " \t");
          String indentString = charSequence.subSequence(lineStartOffset, substringEnd).toString();
          // For a line of two spaces followed by the quotes, this inserts newline, two spaces,
          // newline, two spaces and the closing quotes.
          EditorModificationUtil.insertStringAtCaret(editor, "\n" + indentString + "\n" + indentString + "\"\"\"");
          // After insertion the caret sits after the closing quotes, so moving three columns left
          // and one line up lands it at the end of the indented blank line.
          editor.getCaretModel().moveCaretRelatively(-3, -1, false, false, true);
          return Result.Stop;
        }
        iterator.advance();
      }
    }
    
    return Result.Continue;
  }
}
