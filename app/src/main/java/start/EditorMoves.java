package start;

import com.intellij.codeInsight.editorActions.moveUpDown.LineRange;
import com.intellij.codeInsight.editorActions.moveUpDown.StatementUpDownMover;
import com.intellij.codeInsight.unwrap.UnwrapDescriptor;
import com.intellij.codeInsight.unwrap.Unwrapper;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.List;

/**
 * The host's editor actions that move and unwrap code: MoveStatementUp/Down ask the registered statement movers which
 * lines move past which and swap them in the document; Unwrap takes the innermost construct the language's unwrap
 * descriptor offers at the caret and unwraps it.
 */
final class EditorMoves {
  private EditorMoves() {
  }

  static boolean move(Host host, PsiFile file, Editor editor, boolean down) {
    for (Object registered : Extensions.getExtensions("com.intellij.statementUpDownMover")) {
      if (!(registered instanceof StatementUpDownMover)) continue;
      StatementUpDownMover.MoveInfo info = new StatementUpDownMover.MoveInfo();
      if (!((StatementUpDownMover)registered).checkAvailable(editor, file, info, down) || info.toMove == null || info.toMove2 == null) continue;
      host.getOut().println("-- lines " + range(info.toMove) + " move past lines " + range(info.toMove2));
      Document document = editor.getDocument();
      LineRange first = down ? info.toMove : info.toMove2;
      LineRange second = down ? info.toMove2 : info.toMove;
      int start = lineStart(document, first.startLine);
      int middle = lineStart(document, second.startLine);
      int end = lineStart(document, second.endLine);
      String text = document.getText();
      document.replaceString(start, end, text.substring(middle, end) + text.substring(start, middle));
      return true;
    }
    host.getOut().println("no statement mover moves the code at the caret");
    return false;
  }

  private static String range(LineRange range) {
    return "[" + range.startLine + "-" + range.endLine + ")";
  }

  /** The offset where the line starts; the text's end for the line past the last one. */
  private static int lineStart(Document document, int line) {
    return line >= document.getLineCount() ? document.getTextLength() : document.getLineStartOffset(line);
  }

  static boolean unwrap(Host host, PsiFile file, Editor editor) {
    for (UnwrapDescriptor descriptor : new LanguageExtension<UnwrapDescriptor>("com.intellij.lang.unwrapDescriptor").allForLanguage(file.getLanguage())) {
      List<Pair<PsiElement, Unwrapper>> unwrappers = descriptor.collectUnwrappers(host.getProject(), editor, file);
      if (unwrappers == null || unwrappers.isEmpty()) continue;
      Pair<PsiElement, Unwrapper> innermost = unwrappers.get(0);
      host.getOut().println("-- " + innermost.second.getDescription(innermost.first));
      innermost.second.unwrap(editor, innermost.first);
      return true;
    }
    host.getOut().println("nothing to unwrap at the caret");
    return false;
  }
}
