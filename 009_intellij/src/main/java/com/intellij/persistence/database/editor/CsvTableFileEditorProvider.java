/*
 * Offers an extra table-style editor, CsvTableFileEditor, for text and SQL files whose content
 * yields a DefaultValuesExtractor. accept filters cheaply by file class and file type before any
 * content is read. detectExtractor then loads the document and runs detection under a read action.
 * The editor tab is placed after the default editor, persists no state, and is released through
 * Disposer.
 */
package com.intellij.persistence.database.editor;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorPolicy;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.WeighedFileEditorProvider;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.testFramework.LightVirtualFile;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CsvTableFileEditorProvider extends WeighedFileEditorProvider implements DumbAware {
  public boolean accept(@NotNull final Project project, @NotNull final VirtualFile file) {
    // In-memory LightVirtualFile instances are rejected up front, before any document is loaded.
    if (file instanceof LightVirtualFile) return false;

    final FileType fileType = file.getFileType();
    // Only file types whose default extension is "txt" or "sql" go on. For example, a type whose
    // default extension is "csv" is rejected here even if its content would parse.
    if (!"txt".equals(fileType.getDefaultExtension()) && !"sql".equals(fileType.getDefaultExtension())) return false;
    return detectExtractor(file) != null;
  }

  @Nullable
  private static DefaultValuesExtractor detectExtractor(VirtualFile file) {
    // Empty files return at once, so no document is created just to find it has no lines.
    if (file.getLength() == 0) return null;

    final Document document = FileDocumentManager.getInstance().getDocument(file);
    if (document == null) return null;
    if (document.getLineCount() == 0) return null;

    // Detection reads document text, which the platform requires under read access. runReadAction
    // supplies that access and returns the extractor; a null result makes accept return false.
    return ApplicationManager.getApplication().runReadAction(new Computable<DefaultValuesExtractor>() {
      public DefaultValuesExtractor compute() {
        return CsvTableFileEditor.detectExtractor(document);
      }
    });
  }

  @NotNull
  public FileEditor createEditor(@NotNull final Project project, @NotNull final VirtualFile file) {
    return new CsvTableFileEditor(project, file);
  }

  public void disposeEditor(@NotNull final FileEditor editor) {
    // Disposer also releases any children the editor registered under itself.
    Disposer.dispose(editor);
  }

  @NotNull
  public FileEditorState readState(@NotNull final Element sourceElement, @NotNull final Project project, @NotNull final VirtualFile file) {
    // No state is persisted: reading always yields the shared INSTANCE, and writeState writes
    // nothing.
    return FileEditorState.INSTANCE;
  }

  public void writeState(@NotNull final FileEditorState state, @NotNull final Project project, @NotNull final Element targetElement) {
  }

  @NotNull
  public String getEditorTypeId() {
    // The type id is the provider's fully qualified class name.
    return getClass().getName();
  }

  @NotNull
  @Override
  public FileEditorPolicy getPolicy() {
    // The table view opens as an additional tab after the default text editor rather than
    // replacing it.
    return FileEditorPolicy.PLACE_AFTER_DEFAULT_EDITOR;
  }
}
