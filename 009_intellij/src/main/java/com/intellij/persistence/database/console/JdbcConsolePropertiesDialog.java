/*
 * Shows a modal dialog with three tabs: general, export, and text mode settings. Each tab is a
 * separate component that callers reach through the getters, to fill it before showing and to read
 * it back afterwards. The text-mode component needs this dialog to reach the project, so it is
 * created in the constructor. init() runs last, after the tabs are added.
 */
package com.intellij.persistence.database.console;

import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.ui.components.JBTabbedPane;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class JdbcConsolePropertiesDialog extends DialogWrapper {
  private final Project myProject;

  private final JdbcConsoleGeneralPropertiesComponent myGeneral = new JdbcConsoleGeneralPropertiesComponent();
  private final DataExportPropertiesComponent myExport = new DataExportPropertiesComponent();
  private final JdbcConsoleTextModePropertiesComponent myTextMode;
  private final JTabbedPane myRootPane = new JBTabbedPane();

  public JdbcConsolePropertiesDialog(Project project) {
    super(project, false);
    myProject = project;
    // This call must follow the assignment of myProject, because the text-mode component calls
    // getProject while it builds its editor.
    myTextMode = new JdbcConsoleTextModePropertiesComponent(this);
    setTitle(DatabaseMessages.message("jdbc.console.properties.title"));
    myRootPane.addTab(DatabaseMessages.message("jdbc.console.props.general.tab"), myGeneral.getComponent());
    myRootPane.addTab(DatabaseMessages.message("jdbc.console.props.export.tab"), myExport.getComponent());
    myRootPane.addTab(DatabaseMessages.message("jdbc.console.props.textmode.tab"), myTextMode.getComponent());
    // init() is called only after the tabbed pane is filled, since createCenterPanel returns that
    // pane.
    init();
  }

  protected Action[] createActions() {
    // Adds a Help button next to OK and Cancel; clicking it runs doHelpAction.
    return new Action[]{getOKAction(), getCancelAction(), getHelpAction()};
  }

  protected void doHelpAction() {
    HelpManager.getInstance().invokeHelp("reference.database.tool.window.properties");
  }

  public Project getProject() {
    return myProject;
  }

  /**
   * Lets a caller open the dialog directly on the export settings.
   */
  public void selectExportTab() {
    myRootPane.setSelectedComponent(myExport.getComponent());
  }

  protected JComponent createCenterPanel() {
    return myRootPane;
  }

  public JdbcConsoleGeneralPropertiesComponent getGeneral() {
    return myGeneral;
  }

  public DataExportPropertiesComponent getExport() {
    return myExport;
  }

  public JdbcConsoleTextModePropertiesComponent getTextMode() {
    return myTextMode;
  }

  protected String getDimensionServiceKey() {
    // The dialog's size and position are saved and restored under this fixed key.
    return "com.intellij.persistence.database.console.JdbcConsolePropertiesDialog";
  }
}
