/*
 * Shows a dialog with a caption line above an SQL preview of the given query, and hands back
 * whatever text the preview editor holds when asked for the statement. The dialog's size key comes
 * from the runtime class name and also prefixes the preview's stored expanded state.
 */
package com.intellij.persistence.database.view.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.database.dialects.DatabaseDialect;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabasePreviewDialog extends DialogWrapper {
  @Nullable private final Project myProject;
  private final DatabaseDialect myDialect;
  private final String myQuery;
  private SqlPreviewPanel myPreviewPanel;
  private String myLabelText;

  public DatabasePreviewDialog(@Nullable final Project project, @NotNull final String title, @NotNull String labelText,
                               @NotNull final DatabaseDialect dialect, @NotNull final String query) {
    super(project);
    myProject = project;
    myDialect = dialect;
    myQuery = query;
    myLabelText = labelText;
    setTitle(title);
    // init() builds the contents through createCenterPanel(), so every field that method reads
    // must be assigned above this call.
    init();
  }

  @NotNull
  protected String getDimensionServiceKey() {
    return getClass().getName();
  }

  @Nullable
  protected JComponent createCenterPanel() {
    final JPanel panel = new JPanel(new BorderLayout());
    myPreviewPanel = new SqlPreviewPanel(myProject, myDialect, myQuery, getDimensionServiceKey());
    panel.add(new JLabel(myLabelText), BorderLayout.NORTH);
    panel.add(myPreviewPanel, BorderLayout.CENTER);
    return panel;
  }

  /**
   * Returns the preview editor's current text, which differs from the query passed in if the user
   * edited it.
   */
  public String getStatement() {
    return myPreviewPanel.getQuery();
  }
}
