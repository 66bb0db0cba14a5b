/*
 * Asks the user to confirm deleting the selected database elements, with a fixed title and
 * question above an editable preview of the SQL.
 */
package com.intellij.persistence.database.view.ui;

import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.dialects.DatabaseDialect;

import org.jetbrains.annotations.Nullable;

public class DeleteDialog extends DatabasePreviewDialog {

  public DeleteDialog(@Nullable final Project project,
                      final DatabaseDialect dialect, final String query) {
    super(project, "Confirm Deletion", "Delete selected elements?", dialect, query);
  }
}
