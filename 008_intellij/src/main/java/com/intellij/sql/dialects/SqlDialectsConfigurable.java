/*
 * Provides the project settings page that assigns an SQL dialect to individual files and
 * directories, built on the generic per-file language configurable. The constructor passes in the
 * project's dialect mappings and the dialog texts, putting the running product name into the
 * caption. The overrides decide how a dialect is labelled and how a file with no explicit choice
 * is shown.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.SqlMessages;
import com.intellij.ui.ColoredTableCellRenderer;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ui.tree.LanguagePerFileConfigurable;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDialectsConfigurable extends LanguagePerFileConfigurable<SqlLanguageDialect> {

  public SqlDialectsConfigurable(@NotNull final Project project) {
    super(project, SqlLanguageDialect.class, SqlDialectMappings.getInstance(project),
        SqlMessages.message("dialog.sql.dialects.caption").replace("%PRODUCTNAME%", ApplicationNamesInfo.getInstance().getProductName()),
        SqlMessages.message("dialog.sql.dialects.value.title"),
        SqlMessages.message("dialog.sql.dialects.override.question"),
        SqlMessages.message("dialog.sql.dialects.override.title"));
  }

  @Nls
  public String getDisplayName() {
    return SqlMessages.message("sql.dialects.configurable");
  }

  @Nullable
  @NonNls
  public String getHelpTopic() {
    return "reference.settings.project.sql.dialects";
  }

  protected String visualize(@NotNull final SqlLanguageDialect value) {
    return value.getDisplayName();
  }

  /**
   * Draws the dialect a file would get from getNewMapping in grey italics, so it reads as an
   * inherited default rather than an explicit choice. Returns false when there is no such dialect,
   * which leaves the cell for the caller to render.
   */
  protected boolean handleDefaultValue(final VirtualFile file, final ColoredTableCellRenderer componentRenderer) {
    SqlLanguageDialect defaultValue = getNewMapping(file);
    if (defaultValue != null) {
      componentRenderer.append(visualize(defaultValue), SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
    }
    return defaultValue != null;
  }
}
