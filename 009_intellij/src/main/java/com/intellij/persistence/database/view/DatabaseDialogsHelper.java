/*
 * Helpers for database dialogs: SQL preview editors with syntax highlighting, joining generated
 * DDL statements into one script, a preconfigured DDL builder, and a listener base that turns
 * editor, Swing document and item events into one deferred callback. createPreviewEditorField
 * wraps the query in an SQL PSI file of the dialect's language and passes it to
 * createLanguageEditorField. concatQueries(DdlBuilder) forwards the builder's results to the list
 * overload.
 */
package com.intellij.persistence.database.view;

import com.intellij.lang.Language;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.event.DocumentAdapter;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.util.LexerEditorHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.ui.EditorTextField;
import com.intellij.util.Consumer;
import com.intellij.util.ObjectUtils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.event.DocumentListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseDialogsHelper {
  public static EditorTextField createPreviewEditorField(final Project project, final DatabaseDialect dialect, final String query) {
    // The file name only labels the in-memory PSI file; its language comes from the dialect, so
    // highlighting follows that SQL flavor.
    final PsiFile psiFile = PsiFileFactory.getInstance(project).createFileFromText("a.sql", DbImplUtil.getSqlDialect(dialect), query);
    return createLanguageEditorField(psiFile, null);
  }

  public static EditorTextField createLanguageEditorField(final PsiFile psiFile, @Nullable final Consumer<Editor> editorConsumer) {
    final Project project = psiFile.getProject();
    final Language dialect = psiFile.getLanguage();
    final Document document = PsiDocumentManager.getInstance(project).getDocument(psiFile);

    // The field edits the PSI file's own document, so text typed here changes that file's content.
    return new EditorTextField(document, project, psiFile.getFileType(), false, false) {
      protected EditorEx createEditor() {
        // One-line fields keep the default editor; otherwise a full editor is created for the same
        // document through EditorFactory.
        final Editor editor = isOneLineMode() ?
                              super.createEditor() :
                              ObjectUtils.assertNotNull(EditorFactory.getInstance()).createEditor(getDocument(), project);

        // Every created editor gets a lexer highlighter for the file's language and is marked as
        // embedded in a dialog before the optional consumer sees it.
        final SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(dialect, project, psiFile.getVirtualFile());
        ((EditorEx)editor).setHighlighter(new LexerEditorHighlighter(highlighter, editor.getColorsScheme()));
        ((EditorEx) editor).setEmbeddedIntoDialogWrapper(true);

        if (editorConsumer != null) {
          editorConsumer.consume(editor);
        }

        return (EditorEx)editor;
      }
    };
  }

  public static String concatQueries(final DdlBuilder builder) {
    return concatQueries(builder.getResults());
  }

  public static String concatQueries(final List<String> results) {
    // Empty input gives an empty string, not a lone ";".
    if (results.isEmpty()) return "";

    // Example: ["A", "B"] gives "A;\nB;", and ["A", "B;"] gives the same result, because the final
    // semicolon is added only when it is missing.
    final String join = StringUtil.join(results, ";\n");
    return StringUtil.endsWith(join, ";") ? join : (join + ";");
  }

  public static DdlBuilder createDdlBuilder(final Project project) {
    // The builder qualifies references, splits its output into separate statements and applies the
    // project's code style.
    return new DdlBuilder() {
      @NotNull
      public DdlBuilder type(@NotNull final DatabaseTypedElementInfo typedInfo, final DatabaseDialect dialect) {
        return type(typedInfo.getSqlType());
      }
    }.qualifyReferences(true).splitStatements(true).applyCodeStyle(project);
  }

  /**
   * Subclasses implement processChangeImpl; every edit of an editor or Swing document and every
   * item state change schedules one call of it.
   */
  public static abstract class DocAdapter extends DocumentAdapter implements DocumentListener, ItemListener {
    public abstract void processChangeImpl();

    private void processChange() {
      // invokeLater defers the callback until the current event has been handled, so it sees the
      // updated state; each event queues its own call, so rapid edits produce several calls.
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          processChangeImpl();
        }
      });
    }

    public void documentChanged(DocumentEvent e) {
      processChange();
    }

    public void insertUpdate(javax.swing.event.DocumentEvent e) {
      processChange();
    }

    public void removeUpdate(javax.swing.event.DocumentEvent e) {
      processChange();
    }

    public void changedUpdate(javax.swing.event.DocumentEvent e) {
      processChange();
    }

    public void itemStateChanged(ItemEvent e) {
      processChange();
    }
  }
}
