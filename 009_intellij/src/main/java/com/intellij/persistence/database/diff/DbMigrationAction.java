/*
 * Turns the differences in a database diff model into an SQL migration script and shows it in a
 * read-only, highlighted editor inside a dialog. The model comes in through setModel, which also
 * writes the action description. update enables the action only when the model has elements.
 * actionPerformed fills three DdlBuilders through createMigration, which walks the diff elements
 * and recurses into changed tables through a fresh diff model. It then joins the drop-key, main
 * and add-key output in that order. Direction picks which side is migrated: FORWARD brings the
 * source to the target's state, BACKWARD the reverse.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DiffType;
import com.intellij.ide.diff.DirDiffElement;
import com.intellij.ide.diff.DirDiffModel;
import com.intellij.ide.diff.DirDiffModelHolder;
import com.intellij.ide.diff.DirDiffOperation;
import com.intellij.lang.Language;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.diff.DirDiffManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.util.LexerEditorHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ui.configuration.actions.IconWithTextAction;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.Messages;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.DialectUtils;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.EmptyIcon;

import java.awt.Component;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbMigrationAction extends IconWithTextAction implements DirDiffModelHolder {
  /**
   * Fixed at construction; it decides which side's schema, dialect and SQL language the script is
   * written for.
   */
  private final Direction myDirection;
  /**
   * Set only by setModel; update and actionPerformed read it without a null check, so setModel
   * must run before either is called.
   */
  private DirDiffModel myModel;

  enum Direction {
    FORWARD,
    BACKWARD
  }

  public DbMigrationAction(Direction direction) {
    super(direction == Direction.FORWARD ? "Migrate &Left" : "Migrate &Right");
    // Empty icons for both the enabled and disabled states keep the action text-only in either
    // state.
    getTemplatePresentation().setDisabledIcon(EmptyIcon.ICON_0);
    getTemplatePresentation().setIcon(EmptyIcon.ICON_0);
    myDirection = direction;
  }

  @Override
  public void update(AnActionEvent e) {
    // Enabled for any non-empty element list, even when every element is EQUAL or NONE, in which
    // case the script comes out empty.
    e.getPresentation().setEnabled(!myModel.getElements().isEmpty());
    // When the action is shown through a custom component, its tooltip is copied from the
    // description that setModel built.
    JComponent component = (JComponent)e.getPresentation().getClientProperty("customComponent");
    if (component != null) {
      component.setToolTipText(e.getPresentation().getDescription());
    }
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final DirDiffModel m = myModel;
    final Project project = e.getProject();
    if (project == null) return;
    // Three builders keep foreign-key drops ahead of the table statements and key or index
    // creation after them; for example, a foreign key is dropped before the table it points to.
    DdlBuilder builder = createDdlBuilder(project, m);
    DdlBuilder dropKeyBuilder = createDdlBuilder(project, m);
    DdlBuilder addKeyBuilder = createDdlBuilder(project, m);
    try {
      // Arguments go in the order the signature expects: addKeyBuilder comes before
      // dropKeyBuilder.
      createMigration(project, m, builder, addKeyBuilder, dropKeyBuilder, myDirection);
    }
    catch (UnsupportedOperationException uoe) {
      Component source = e.getInputEvent().getComponent();
      Messages.showErrorDialog(source, uoe.getLocalizedMessage(), "Migration Not Available");
      return;
    }
    DiffElement forDialect = myDirection == Direction.FORWARD ? m.getSourceDir() : m.getTargetDir();
    // The script's SQL language comes from the side being migrated, the same side that
    // createMigration qualifies references against.
    Language language = DbImplUtil.getSqlDialect(((DbElement)forDialect.getValue()));
    String sqlFileContent = DialectUtils
      .sqlConcat(ContainerUtil.concat(dropKeyBuilder.getResults(), builder.getResults(), addKeyBuilder.getResults()));
    final EditorFactory instance = ObjectUtils.assertNotNull(EditorFactory.getInstance());
    // An in-memory PSI file gives the text a document that can be opened in an editor.
    PsiFile psiFile = PsiFileFactory.getInstance(project).createFileFromText("migration.sql", language, sqlFileContent);
    Document document = PsiDocumentManager.getInstance(project).getDocument(psiFile);
    // A viewer editor is read-only; the SQL is only displayed, not applied.
    final Editor editor = instance.createViewer(document);
    final SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(language, project, psiFile.getVirtualFile());
    ((EditorEx)editor).setHighlighter(new LexerEditorHighlighter(highlighter, editor.getColorsScheme()));
    DialogBuilder dialogBuilder = new DialogBuilder(project);
    dialogBuilder.setCenterPanel(editor.getComponent());
    dialogBuilder.addCloseButton();
    DiffElement source = myDirection == Direction.FORWARD ? m.getSourceDir() : m.getTargetDir();
    DiffElement target = myDirection == Direction.FORWARD ? m.getTargetDir() : m.getSourceDir();
    dialogBuilder.setTitle("'" + source.getPresentablePath() + "' to '" + target.getPresentablePath() + "' Migration");
    dialogBuilder.showModal(false);
    // The editor comes from EditorFactory and must be released when the dialog is disposed, or it
    // would stay registered.
    dialogBuilder.addDisposable(new Disposable() {
      @Override
      public void dispose() {
        instance.releaseEditor(editor);
      }
    });
  }

  /**
   * Every reference is qualified with the migrated side's schema and catalog, not the ones the
   * caller passed. A schema side gives its own name and its parent catalog's name, a catalog side
   * gives only the catalog name, and anything else gives null for both. Statements are split,
   * references qualified, identifiers left unquoted, and the project code style is applied.
   */
  private DdlBuilder createDdlBuilder(final Project project, final DirDiffModel m) {
    return new DdlBuilder() {
      @Override
      @NotNull
      public DdlBuilder qualifiedRef(@NotNull String name, @Nullable String schema, @Nullable String catalog, @Nullable String packageName,
                                     @NotNull DatabaseDialect dialect) {
        Object value = myDirection == Direction.FORWARD ? m.getSourceDir().getValue() : m.getTargetDir().getValue();
        DbSchemaElement schemaElement = value instanceof DbSchemaElement ? (DbSchemaElement)value : null;
        DbCatalogElement catalogElement =
          value instanceof DbSchemaElement ? ((DbSchemaElement)value).getDbParent() : value instanceof DbCatalogElement ? (DbCatalogElement)value : null;
        return super
          .qualifiedRef(name, schemaElement != null ? schemaElement.getName() : null, catalogElement != null ? catalogElement.getName() : null, packageName, dialect);
      }
    }.splitStatements(true).qualifyReferences(true).quoteIdentifiers(false).applyCodeStyle(project);
  }

  /**
   * Recursive walk that fills the three builders. Elements whose operation is null, EQUAL or NONE
   * are skipped. Changed element types other than tables and columns produce nothing.
   */
  private static void createMigration(Project project, DirDiffModel model, DdlBuilder builder, DdlBuilder addKeyBuilder,
                                      DdlBuilder dropKeyBuilder, final Direction direction) {
    List<? extends DirDiffElement> elements = model.getElements();
    DatabaseDialect sourceDialect = DbImplUtil.getDatabaseDialect(((DbDiffElement)model.getSourceDir()).getValue());
    DatabaseDialect targetDialect = DbImplUtil.getDatabaseDialect(((DbDiffElement)model.getTargetDir()).getValue());
    boolean isMigrateSource = direction == Direction.FORWARD;
    for (DirDiffElement dirDiffElement : elements) {
      DiffType type = dirDiffElement.getType();
      DirDiffOperation operation = dirDiffElement.getOperation();
      if (operation == null || operation == DirDiffOperation.EQUAL || operation == DirDiffOperation.NONE) continue;
      // True when a one-sided element lives on the side being migrated, so it has to be removed
      // there. A null dialect tells the element to drop itself; otherwise it is created in the
      // other side's dialect. Example: FORWARD with a source-only table gives null, so the table
      // is dropped.
      boolean forwardAccordingType = type == DiffType.SOURCE && isMigrateSource || type == DiffType.TARGET && !isMigrateSource;
      if (type == DiffType.SOURCE) {
        // When migrating backward, a source-only element marked DELETE is skipped rather than
        // created in the target.
        if (!isMigrateSource && operation == DirDiffOperation.DELETE) {
          continue;
        }
        DiffElement diffElement = dirDiffElement.getSource();
        ((DbDiffElement)diffElement).generateMigrationStatements(builder, addKeyBuilder, dropKeyBuilder, forwardAccordingType ? null : targetDialect);
      }
      else if (type == DiffType.TARGET) {
        // When migrating forward, a target-only element marked DELETE is skipped rather than
        // created in the source.
        if (isMigrateSource && operation == DirDiffOperation.DELETE) {
          continue;
        }
        DiffElement diffElement = dirDiffElement.getTarget();
        ((DbDiffElement)diffElement).generateMigrationStatements(builder, addKeyBuilder, dropKeyBuilder, forwardAccordingType ? null : sourceDialect);
      }
      else if (type == DiffType.CHANGED) {
        DiffElement source = dirDiffElement.getSource();
        DiffElement target = dirDiffElement.getTarget();
        // A change copied toward the side that is not being migrated is skipped: COPY_TO when
        // going FORWARD, COPY_FROM when going BACKWARD.
        if (isMigrateSource && operation == DirDiffOperation.COPY_TO || !isMigrateSource && operation == DirDiffOperation.COPY_FROM) continue;
        // Changed tables are wrapped again as containers so their columns and keys get diffed in a
        // nested model with the same settings. The recursion writes into the same builders.
        if (source instanceof DbTableDiffElement && target instanceof DbTableDiffElement) {
          DbTableDiffElement src = new DbTableDiffElement((DbTableElement)source.getValue(), true);
          DbTableDiffElement trg = new DbTableDiffElement((DbTableElement)target.getValue(), true);
          src.setSettings(model.getSettings());
          trg.setSettings(model.getSettings());
          DirDiffModel newModel = DirDiffManager.getInstance(project).createDiffModel(src, trg, model.getSettings());
          createMigration(project, newModel, builder, addKeyBuilder, dropKeyBuilder, direction);
        }
        // For a changed column, the migrated side's dialect writes the type change, getting the
        // migrated side's column first and the other side's second.
        if (source instanceof DbColumnDiffElement && target instanceof DbColumnDiffElement) {
          DbColumnElement src = (DbColumnElement)source.getValue();
          DbColumnElement trg = (DbColumnElement)target.getValue();
          DatabaseDialect dialect = isMigrateSource ? sourceDialect : targetDialect;
          dialect.sqlAlterColumnType(builder, isMigrateSource ? src : trg, isMigrateSource ? trg : src).newStatement();
        }
      }
    }
  }

  @Override
  public void setModel(DirDiffModel model) {
    // The description names the migrated side first, matching the title actionPerformed gives the
    // dialog.
    myModel = model;
    String source = myModel.getSourceDir().getPresentablePath();
    String target = myModel.getTargetDir().getPresentablePath();
    getTemplatePresentation().setDescription("Migrate '" + (myDirection == Direction.FORWARD ? source : target) + "' to '" + (myDirection == Direction.FORWARD ? target : source) + "' state");
  }
}
