/*
 * Wraps an SQL editor in a collapsible section titled SQL Preview and remembers whether it was
 * open. The state is kept in PropertiesComponent under the owning dialog's dimension key plus
 * ".previewExpanded", defaults to expanded, and is saved whenever the section is opened or closed.
 */
package com.intellij.persistence.database.view.ui;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.view.DatabaseDialogsHelper;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.HideableDecorator;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class SqlPreviewPanel extends JPanel {
  private EditorTextField myPreviewEditor;

  public SqlPreviewPanel(final Project project, final DatabaseDialect dialect, final String query, final String dimensionServiceKey) {
    super(new BorderLayout());
    myPreviewEditor = DatabaseDialogsHelper.createPreviewEditorField(project, dialect, query);
    final String expansionProperty = dimensionServiceKey + ".previewExpanded";
    final boolean isExpanded = PropertiesComponent.getInstance().getBoolean(expansionProperty, true);
    final HideableDecorator decorator = new HideableDecorator(this, "S&QL Preview", true) {
      protected void on() {
        super.on();
        storeState();
      }

      protected void off() {
        super.off();
        storeState();
      }

      // Stores "true" or "false", the form getBoolean reads back on the next construction.
      private void storeState() {
        PropertiesComponent.getInstance().setValue(expansionProperty, String.valueOf(isExpanded()));
      }
    };
    decorator.setContentComponent(myPreviewEditor);
    decorator.setOn(isExpanded);
  }

  /**
   * Replaces the text and returns the view and caret to the start, so a long new query shows from
   * its first line; if the editor does not exist yet, only the text is set.
   */
  public void updatePreview(final String query) {
    myPreviewEditor.setText(query);
    final Editor editor = myPreviewEditor.getEditor();
    if (editor != null) {
      editor.getScrollingModel().scrollVertically(0);
      editor.getCaretModel().moveToOffset(0);
    }
  }

  public String getQuery() {
    return myPreviewEditor.getText();
  }
}
