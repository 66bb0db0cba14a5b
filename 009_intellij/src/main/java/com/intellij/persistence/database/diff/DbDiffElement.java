/*
 * Base for diff nodes that wrap a database element and present it to the directory diff as a text
 * file of generated DDL. Each node reads its ignore-order and ignore-case flags from the
 * DirDiffSettings given to setSettings, so the settings must be assigned before getName, getPath
 * or getContent run. getContent renders the element with DdlBuilder. createDiffContent and
 * createViewComponentEditor wrap that text in a read-only in-memory SQL file highlighted for the
 * element's dialect. Subclasses supply children for containers and migration statements for
 * leaves.
 */
package com.intellij.persistence.database.diff;

import com.intellij.icons.AllIcons;
import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.lang.Language;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diff.DiffContent;
import com.intellij.openapi.diff.SimpleContent;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.util.LexerEditorHighlighter;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.fileTypes.ex.FileTypeManagerEx;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbForeignKey;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.psi.DbTableKey;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.testFramework.LightVirtualFile;

import java.io.IOException;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DbDiffElement<T extends DbElement> extends DiffElement<T> {
  /**
   * Keys into DirDiffSettings.customSettings; each must map to a Boolean, because isIgnoreOrder
   * and isIgnoreCase unbox it.
   */
  public static final String IGNORE_ORDER = "IGNORE_ORDER";
  public static final String IGNORE_CASE = "IGNORE_CASE";

  private final T myElement;
  private DirDiffSettings mySettings;

  public DbDiffElement(T element) {
    myElement = element;
  }

  @Override
  public String getPresentablePath() {
    return myElement.getDataSource().getName() + ":/" + getPath();
  }

  public String getPath() {
    return getPath(getValue());
  }

  /**
   * Builds the path by recursing through getDbParent until it reaches null. An element with an
   * empty name adds nothing. A table appends its name to its parent's path, and a column adds a
   * separator and then its name. Any other named element returns only its name plus a separator,
   * so names above it are dropped. For column "id" in table "users" in schema "public" the result
   * is "public", separator, "users", separator, "id", lower-cased when ignoring case.
   */
  private String getPath(DbElement value) {
    if (value == null) return "";
    final String name = getIdentifierMode().apply(value.getName());
    DbElement parent = value.getDbParent();
    if (value instanceof DbColumnElement) 
      return getPath(parent) + getSeparator() + name;
    if (value instanceof DbTableElement) 
      return getPath(parent) + name;
    return name.isEmpty() ? getPath(parent) : name + getSeparator();
  }

  @NotNull
  public String getName() {
    return ApplicationManager.getApplication().runReadAction(new Computable<String>() {
      @Override
      public String compute() {
        String elementName = myElement.getName();
        if (StringUtil.isEmpty(elementName)) {
          if (myElement instanceof DbForeignKey) {
            elementName = "foreign key";
          } else if (myElement instanceof DbTableKey) {
            if (((DbTableKey)myElement).getTable().getPrimaryKey() == myElement) {
              elementName = "primary key";
            } else if (((DbTableKey)myElement).isUnique()) {
              elementName = "unique key";
            } else {
              elementName = "index";
            }
          }
        }
        return getIdentifierMode().apply(elementName);
      }
    });
  }

  public long getSize() {
    // -1 stands for no value; CompareDbElementsAction hides both the size and the date columns.
    return -1;
  }

  public long getTimeStamp() {
    return -1;
  }

  public FileType getFileType() {
    return FileTypeManagerEx.getInstanceEx().getFileTypeByExtension("sql");
  }

  protected Editor createViewComponentEditor(Project project, @Nullable final byte[] content, @Nullable FileType fileType) {
    final EditorFactory editorFactory = EditorFactory.getInstance();
    // Returns null when no EditorFactory exists. Otherwise it opens a viewer on the generated file
    // and sets a lexer highlighter for the element's SQL dialect.
    if (editorFactory == null) return null;
    Pair<Document,PsiFile> pair = createDocumentAndFile(content);
    final EditorEx editor = (EditorEx)editorFactory.createViewer(pair.first, project);
    Language language = DbImplUtil.getSqlDialect(myElement);
    SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(language, project, pair.second.getViewProvider().getVirtualFile());
    editor.setHighlighter(new LexerEditorHighlighter(highlighter, editor.getColorsScheme()));
    return editor;
  }

  public boolean isContainer() {
    return true;
  }

  public DiffElement[] getChildren() {
    return EMPTY_ARRAY;
  }

  public byte[] getContent() throws IOException {
    return ApplicationManager.getApplication().runReadAction(new Computable<byte[]>() {
      @Override
      public byte[] compute() {
        // Normalisation happens here. Ignoring order sorts the output, and ignoring case writes
        // keywords in upper case and identifiers in lower case. Two sides that differ only in
        // these ways therefore produce equal text.
        String text = new DdlBuilder().sort(isIgnoreOrder()).keywordMode(getKeywordMode()).identifierMode(getIdentifierMode())
          .applyCodeStyle(myElement.getProject())
          .element(myElement)
          .generate();
        return text.getBytes(getCharset());
      }
    });
  }

  private Pair<Document, PsiFile> createDocumentAndFile(byte[] content) {
    final Project project = myElement.getProject();
    Language language = DbImplUtil.getSqlDialect(myElement);
    // The in-memory file is named "a." plus the SQL file type's default extension and uses the
    // element's dialect, with line separators normalised. The light virtual file is made read-only
    // before its document is fetched.
    PsiFile psiFile = PsiFileFactory.getInstance(project).createFileFromText(
      "a." + getFileType().getDefaultExtension(), language,
      StringUtil.convertLineSeparators(new String(content)), false, true);
    final VirtualFile virtualFile = psiFile.getViewProvider().getVirtualFile();
    if (virtualFile instanceof LightVirtualFile) ((LightVirtualFile)virtualFile).setWritable(false);
    Document document = FileDocumentManager.getInstance().getDocument(virtualFile);
    return Pair.create(document, psiFile);
  }

  protected DiffContent createDiffContent() throws IOException {
    final Pair<Document, PsiFile> pair = createDocumentAndFile(getContent());
    // The displayed string is regenerated from getContent, while the document and virtual file
    // come from the file built from the same text, so the diff shows a highlighted SQL file.
    return new SimpleContent(new String(getContent(), getCharset()), getFileType()) {
      @Override
      public Document getDocument() {
        return pair.first;
      }

      @Override
      public VirtualFile getFile() {
        return pair.second.getViewProvider().getVirtualFile();
      }
    };
  }

  @NotNull
  private DdlBuilder.CaseMode getIdentifierMode() {
    DdlBuilder.CaseMode value = isIgnoreCase() ? DdlBuilder.CaseMode.LOWER : DdlBuilder.CaseMode.AS_IS;
    if (value == null) throw new IllegalStateException("@NotNull method com/intellij/persistence/database/diff/DbDiffElement.getIdentifierMode must not return null");
    return value;
  }

  @NotNull
  private DdlBuilder.CaseMode getKeywordMode() {
    DdlBuilder.CaseMode value = isIgnoreCase() ? DdlBuilder.CaseMode.UPPER : DdlBuilder.CaseMode.AS_IS;
    if (value == null) throw new IllegalStateException("@NotNull method com/intellij/persistence/database/diff/DbDiffElement.getKeywordMode must not return null");
    return value;
  }

  private boolean isIgnoreOrder() {
    return (Boolean)getSettings().customSettings.get(IGNORE_ORDER);
  }

  private boolean isIgnoreCase() {
    return (Boolean)getSettings().customSettings.get(IGNORE_CASE);
  }


  @Override
  public T getValue() {
    return myElement;
  }

  public Icon getIcon() {
    // Uses the element's own icon when it has one and otherwise falls back by kind; any other kind
    // without its own icon, such as a column or key, yields null.
    T value = getValue();
    Icon baseIcon = value.getIcon();
    if (baseIcon != null) {
      return baseIcon;
    }

    if (value instanceof DbTableElement) {
      return AllIcons.Nodes.DataTables;
    }

    if (value instanceof DbSchemaElement) {
      return AllIcons.Nodes.DataSchema;
    }

    if (value instanceof DbCatalogElement) {
      return AllIcons.Nodes.DataView;
    }

    if (value instanceof DbDataSourceElement) {
      return AllIcons.Nodes.DataSource;
    }
    return null;
  }

  public DirDiffSettings getSettings() {
    return mySettings;
  }

  public void setSettings(DirDiffSettings settings) {
    mySettings = settings;
  }

  /**
   * Empty by default; leaf subclasses override it. A null targetDialect asks for removal
   * statements in the element's own dialect, and a non-null one asks for creation statements in
   * the target dialect.
   */
  public void generateMigrationStatements(final DdlBuilder builder, final DdlBuilder addKeyBuilder,
                                          final DdlBuilder dropKeyBuilder, final DatabaseDialect targetDialect) {

  }
}
