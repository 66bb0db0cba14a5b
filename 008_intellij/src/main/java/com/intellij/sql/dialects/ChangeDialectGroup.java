/*
 * Builds the context-menu group that switches a local, valid SQL file to another SQL dialect.
 * update shows and enables the group only for such files and puts the current dialect in its
 * title. getChildren then lists one ChangeTo action per other dialect already used in the
 * project's mappings, followed by a separator and a More action. ChangeTo writes the file's new
 * dialect into SqlDialectMappings, and More opens the dialects settings page through
 * openDialectsConfigurable with the file preselected.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.psi.PsiFile;
import com.intellij.sql.psi.SqlFile;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChangeDialectGroup extends ActionGroup implements DumbAware {
  @NotNull
  @Override
  public AnAction[] getChildren(@Nullable AnActionEvent e) {
    // Without an event there is no data context to read, so the group stays empty.
    if (e == null) return AnAction.EMPTY_ARRAY;
    DataContext dataContext = e.getDataContext();
    PsiFile psiFile = LangDataKeys.PSI_FILE.getData(dataContext);

    VirtualFile virtualFile = psiFile == null ? null : psiFile.getVirtualFile();
    // children is non-null only as the empty result for files that are not valid local SQL files,
    // which makes the next line return early; the test matches the one in update.
    List<AnAction> children = virtualFile == null || !virtualFile.isInLocalFileSystem() || !psiFile.isValid() ||
                              !(psiFile instanceof SqlFile) ? Collections.<AnAction>emptyList() :
                              null;
    if (children != null) return children.toArray(AnAction.EMPTY_ARRAY);

    Project project = PlatformDataKeys.PROJECT.getData(dataContext);
    // Only dialects already assigned somewhere in the project are offered, not every installed
    // dialect, and the set drops duplicates before sorting. Example: mappings MySQL, Oracle, MySQL
    // with current MySQL give Oracle, a separator and more....
    List<SqlLanguageDialect> dialects = new ArrayList<SqlLanguageDialect>(new THashSet<SqlLanguageDialect>(SqlDialectMappings.getInstance(project).getMappings().values()));
    Collections.sort(dialects, DbUIUtil.LANGUAGE_COMPARATOR);
    SqlLanguageDialect current = ((SqlFile)psiFile).getSqlLanguage();
    // The current dialect is removed so the menu offers only real changes.
    dialects.remove(current);
    children = new ArrayList<AnAction>(dialects.size());
    for (SqlLanguageDialect dialect : dialects) {
      ChangeTo action = new ChangeTo(project, virtualFile, dialect);
      children.add(action);
    }
    children.add(new Separator());
    children.add(new More(project, virtualFile));
    return children.toArray(new AnAction[children.size()]);
  }

  @Override
  public void update(AnActionEvent e) {
    DataContext dataContext = e.getDataContext();
    PsiFile psiFile = LangDataKeys.PSI_FILE.getData(dataContext);
    VirtualFile virtualFile = psiFile == null ? null : psiFile.getVirtualFile();
    boolean available = virtualFile != null && virtualFile.isInLocalFileSystem() && psiFile.isValid() && psiFile instanceof SqlFile;
    if (available) {
      SqlLanguageDialect current = ((SqlFile)psiFile).getSqlLanguage();
      e.getPresentation().setText("Change " + current.getDisplayName() + " SQL dialect to");
    }
    // Both flags follow the same test, so the group is hidden rather than greyed out for non-SQL
    // or non-local files.
    e.getPresentation().setEnabled(available);
    e.getPresentation().setVisible(available);
  }

  /**
   * Opens the SQL dialects settings for the project. The runnable given to editConfigurable
   * selects the file in the page, and a null file leaves the selection alone.
   */
  public static void openDialectsConfigurable(final Project project, final VirtualFile virtualFile) {
    final SqlDialectsConfigurable configurable = new SqlDialectsConfigurable(project);
    ShowSettingsUtil.getInstance().editConfigurable(project, configurable, new Runnable() {
      public void run() {
        if (virtualFile != null) configurable.selectFile(virtualFile);
      }
    });
  }

  /**
   * Last menu entry, placed after the separator, for picking a dialect outside the offered list.
   */
  private static class More extends AnAction implements DumbAware {
    private final Project myProject;
    private final VirtualFile myVirtualFile;

    private More(Project project, VirtualFile virtualFile) {
      myProject = project;
      myVirtualFile = virtualFile;
      getTemplatePresentation().setText("more...");
    }

    public void actionPerformed(AnActionEvent e) {
      openDialectsConfigurable(myProject, myVirtualFile);
    }
  }

  /**
   * One menu entry per dialect, with the dialect's display name as the entry's text.
   */
  private static class ChangeTo extends AnAction implements DumbAware {
    private final Project myProject;
    private final VirtualFile myFile;
    private final SqlLanguageDialect myDialect;

    ChangeTo(Project project, @Nullable VirtualFile file, @NotNull SqlLanguageDialect dialect) {
      super(dialect.getDisplayName());
      myProject = project;
      myFile = file;
      myDialect = dialect;
      String description = "Change default SQL dialect to '" + dialect.getDisplayName() + "'.";
      getTemplatePresentation().setDescription(description);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      // Maps only this file; getChildren passes a virtual file it has already checked to be
      // non-null.
      SqlDialectMappings.getInstance(myProject).setMapping(myFile, myDialect);
    }
  }
}
