/*
 * Builds and drives the Excluded Paths settings panel, a two-column table of local and remote
 * paths kept per deployment server. Rows are read from and written back to a map held in
 * SharedDataHolder under EXCLUDED_PATHS and keyed by the current server id: reset() loads the
 * rows, isModified() compares them with the stored list, and apply()/applyTo() write them back. A
 * listener on the server state provider shows a placeholder instead of the table when the server
 * needs no transfer. Table model changes and path edits rerun updateMessage(), which shows a
 * warning for the first local path that is missing or outside the project content roots.
 */
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.table.TableView;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.PlatformIcons;
import com.intellij.util.ui.AbstractTableCellEditor;
import com.intellij.util.ui.CellEditorComponentWithBrowseButton;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.ExcludedPath;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.config.mappings.MappingsConfigurableForm;
import com.jetbrains.plugins.webDeployment.ui.config.mappings.MappingsConfigurableTabProvider;

import icons.WebDeploymentIcons;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.NotNull;

public class ExcludedPathsConfigurableForm implements Disposable {

  /**
   * Plain folder icon with a warning decorator on top, shown for local paths that do not resolve
   * to a file inside a project content root.
   */
  private static final LayeredIcon WARNING_FOLDER_ICON =
    new LayeredIcon(new Icon[]{PlatformIcons.FOLDER_ICON, WebDeploymentIcons.WarningDecorator});

  private final Project myProject;
  private final DeploymentConfigurableTabProvider.ServerStateProvider myServerStateProvider;
  private final SharedDataHolder mySharedData;
  /**
   * Index used by updateMessage() and the icon renderer to test whether a local file is under a
   * content root.
   */
  private final ProjectFileIndex myFileIndex;

  private JBLabel myExcludedPathsLegendLabel;
  private TableView<ExcludedPath> myExcludedPathsTable;
  private JButton myAddLocalPathButton;
  private JButton myAddRemotePathButton;
  private JButton myRemoveExcludedPathButton;
  private JPanel myContentPane;
  private JPanel mySettingsPanel;
  private JPanel myLocalServerPanel;
  private JLabel myMessageLabel;

  public ExcludedPathsConfigurableForm(final Project project,
                                       final DeploymentConfigurableTabProvider.ServerStateProvider serverStateProvider,
                                       final SharedDataHolder sharedData,
                                       final Disposable parentDisposable) {
    // setupUI() runs first because it creates every component field that the listeners below use.
    setupUI();
    // Ties this form's lifetime to the parent, and the form itself is the parent disposable for
    // the server listener registered next.
    Disposer.register(parentDisposable, this);
    myProject = project;
    myServerStateProvider = serverStateProvider;
    mySharedData = sharedData;
    myFileIndex = ProjectRootManager.getInstance(myProject).getFileIndex();

    myServerStateProvider.addListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        final WebServerConfig server = myServerStateProvider.compute();
        // A null server is treated like a local server, so the table is hidden until a server that
        // needs transfer is chosen.
        final boolean isServerLocal = server == null || !server.needsTransfer();
        myLocalServerPanel.setVisible(isServerLocal);
        mySettingsPanel.setVisible(!isServerLocal);
      }
    }, this);


    // One listener class serves both add buttons, and isLocal picks whether the new row is a local
    // or a remote path.
    class AddPathActionListener implements ActionListener {
      private final boolean isLocal;

      AddPathActionListener(boolean isLocal) {
        this.isLocal = isLocal;
      }

      @Override
      public void actionPerformed(ActionEvent e) {

        // Ends any edit in progress so its text is stored before a row is appended.
        myExcludedPathsTable.stopEditing();
        final ExcludedPath item = new ExcludedPath("", isLocal);
        myExcludedPathsTable.getListTableModel().addRow(item);
        final int row = myExcludedPathsTable.getModel().getRowCount() - 1;
        myExcludedPathsTable.getSelectionModel().setSelectionInterval(row, row);
        myExcludedPathsTable.scrollRectToVisible(myExcludedPathsTable.getCellRect(row, 0, true));
        // Column 1 is the path column (column 0 only shows the icon), so the new empty row opens
        // straight into text editing.
        myExcludedPathsTable.editCellAt(row, 1);

        final IdeFocusManager focusManager = IdeFocusManager.getInstance(myProject);
        // Moves focus into the editor created by editCellAt, so the user can type the path at
        // once.
        focusManager.requestFocus(myExcludedPathsTable.getEditorComponent(), true);
      }
    }

    myAddLocalPathButton.addActionListener(new AddPathActionListener(true));
    myAddRemotePathButton.addActionListener(new AddPathActionListener(false));


    myRemoveExcludedPathButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        myExcludedPathsTable.stopEditing();
        final int[] selected = myExcludedPathsTable.getSelectedRows();

        // Rows are removed from the highest selected index down, so each removal leaves the lower
        // indices still valid. For a selection of rows 2 and 3, row 3 goes first, then row 2.
        for (int i = selected.length - 1; i >= 0; i--) {
          myExcludedPathsTable.getListTableModel().removeRow(selected[i]);
        }
        // After removal, the row just above the first removed one is selected. For a selection of
        // 2 and 3 that is row 1. When row 0 was removed, row 0 is selected again if any rows
        // remain, and nothing is selected if the table is empty.
        int objectToSelect = -1;
        if (selected.length > 0 && selected[0] > 0) {
          objectToSelect = selected[0] - 1;
        }
        else {
          final int count = myExcludedPathsTable.getModel().getRowCount();
          if (count > 0) {
            objectToSelect = 0;
          }
        }
        if (objectToSelect > -1) {
          myExcludedPathsTable.getSelectionModel().setSelectionInterval(objectToSelect, objectToSelect);
          myExcludedPathsTable.scrollRectToVisible(myExcludedPathsTable.getCellRect(objectToSelect, 0, true));
        }
      }
    });

    // The warning label starts hidden and is only shown by updateMessage().
    myMessageLabel.setIcon(UIUtil.getBalloonWarningIcon());
    myMessageLabel.setVisible(false);
    myExcludedPathsLegendLabel.setText(WDBundle.message("excluded.settings.legend"));
  }

  /**
   * Scans rows in table order and reports only the first problem found. Remote rows are skipped. A
   * local row warns if its path, with separators turned to '/', has no VirtualFile, or if the file
   * has no content root. The label is hidden when no local row fails.
   */
  private void updateMessage() {
    for (ExcludedPath path : myExcludedPathsTable.getItems()) {
      if (path.isLocal()) {
        final VirtualFile file = LocalFileSystem.getInstance().findFileByPath(path.getPath().replace(File.separatorChar, '/'));
        if (file == null) {
          myMessageLabel.setText(WDBundle.message("local.item.not.found", path.getPath()));
          myMessageLabel.setVisible(true);
          return;
        } else if (myFileIndex.getContentRootForFile(file) == null) {
          myMessageLabel.setText(WDBundle.message("item.is.out.of.project", path.getPath()));
          myMessageLabel.setVisible(true);
          return;
        }
      }
    }
    myMessageLabel.setVisible(false);
  }

  /**
   * Tells the listener whether this form's server is the one stored as DEFAULT_SERVER, rechecked
   * each time that shared value changes, until parentDisposable is disposed.
   */
  public void addItemPresentationChangeListener(final DeploymentConfigurableTab.ItemPresentationChangeListener listener,
                                                final Disposable parentDisposable) {
    mySharedData.addListener(MappingsConfigurableTabProvider.DEFAULT_SERVER, new ChangeListener() {
                               @Override
                               public void stateChanged(ChangeEvent e) {
                                 final Pair<String, String> state = mySharedData.getUserData(MappingsConfigurableTabProvider.DEFAULT_SERVER);
                                 // This compares the ids by value, so equal strings held in
                                 // different instances still match.
                                 listener.presentationChanged(Comparing.equal(state.first, myServerStateProvider.getServerId()));
                               }
                             }, parentDisposable
    );
  }


  /**
   * Enabled only while at least one row is selected, because getSelectedRow() returns -1 when
   * nothing is selected.
   */
  private void updateRemoveExcludedPathButton() {
    myRemoveExcludedPathButton.setEnabled(myExcludedPathsTable.getSelectedRow() != -1);
  }

  /**
   * Path column: shows each row's path text and edits it in place with a browse button suited to
   * the row's kind.
   */
  private class ExcludedPathColumnInfo extends ColumnInfo<ExcludedPath, String> {
    private ExcludedPathColumnInfo() {
      super("");
    }

    @Override
    public String valueOf(ExcludedPath item) {
      return item.getPath();
    }

    @Override
    public boolean isCellEditable(ExcludedPath item) {
      return true;
    }

    /**
     * Writing a new path reruns the location check, so the warning label follows each committed
     * edit.
     */
    @Override
    public void setValue(ExcludedPath item, String value) {
      item.setPath(value);
      updateMessage();
    }

    @Override
    public TableCellEditor getEditor(final ExcludedPath path) {
      return new AbstractTableCellEditor() {
        CellEditorComponentWithBrowseButton<JTextField> myComponent;

        @Override
        public Object getCellEditorValue() {
          // Reads myComponent, which getTableCellEditorComponent assigns, so this answers only
          // after that method has built the editor.
          return ((JTextField)myComponent.getChildComponent()).getText();
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
          // Local rows get a chooser that accepts a single file or folder and writes the whole
          // chosen path into the text field.
          if (path.isLocal()) {
            final TextFieldWithBrowseButton field = new TextFieldWithBrowseButton();
            final FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileOrFolderDescriptor();
            field.addActionListener(new ComponentWithBrowseButton.BrowseFolderActionListener(
              null,
              "", field, myProject, descriptor, TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT
            ));

            myComponent = new CellEditorComponentWithBrowseButton<JTextField>(field, this);
          }
          else {
            // Remote rows open the remote path chooser of MappingsConfigurableForm, which fills
            // the same text field, for the server given by the state provider.
            class MyActionListener implements ActionListener {
              public void actionPerformed(ActionEvent e) {
                MappingsConfigurableForm.chooseRemotePath(
                  (JTextField)myComponent.getChildComponent(), false,
                  WDBundle.message("choose.remote.excluded.path.title"), myServerStateProvider, myProject, myContentPane
                );
              }
            }
            myComponent = new CellEditorComponentWithBrowseButton<JTextField>(new TextFieldWithBrowseButton.NoPathCompletion(new MyActionListener()), this);
          }
          ((JTextField)myComponent.getChildComponent()).setText((String)value);
          return myComponent;
        }
      };
    }
  }

  /**
   * Narrow, read-only icon column. valueOf yields null because the renderer draws the icon from
   * the row itself, not from the cell value.
   */
  private class PathIconColumnInfo extends ColumnInfo<ExcludedPath, Object> {
    private PathIconColumnInfo() {
      super("");
    }

    public Object valueOf(ExcludedPath item) {
      return null;
    }

    public boolean isCellEditable(ExcludedPath item) {
      return false;
    }

    /**
     * Column width is the folder icon width plus 2 pixels, so a 16-pixel icon gives a 18-pixel
     * column.
     */
    public int getWidth(JTable table) {
      return PlatformIcons.FOLDER_ICON.getIconWidth() + 2;
    }

    public TableCellRenderer getRenderer(final ExcludedPath excludedPath) {
      return new DefaultTableCellRenderer() {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                      boolean hasFocus, int row, int column) {
          final JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
          if (!excludedPath.isLocal()) {
            // Remote rows show the icon of the current server's file transfer configuration.
            label.setIcon(myServerStateProvider.compute().getFileTransferConfig().getIcon());
          } else {

            final VirtualFile file =
              LocalFileSystem.getInstance().findFileByPath(excludedPath.getPath().replace(File.separatorChar, '/'));

            // Same check as updateMessage(): a missing file or one outside every content root gets
            // the warning folder icon.
            if (file == null || myFileIndex.getContentRootForFile(file) == null) {
              label.setIcon(WARNING_FOLDER_ICON);
            } else {
              label.setIcon(PlatformIcons.FOLDER_ICON);
            }
          }
          label.setHorizontalAlignment(SwingConstants.CENTER);
          label.setVerticalAlignment(SwingConstants.CENTER);
          return label;
        }
      };
    }
  }

  private void createUIComponents() {
    myExcludedPathsTable = new TableView<ExcludedPath>();
    // Column order matters: index 0 is the icon column and index 1 the path column, which the add
    // action edits by index.
    myExcludedPathsTable.setModelAndUpdateColumns(new ListTableModel(new ColumnInfo[]{new PathIconColumnInfo(),
                                                                                      new ExcludedPathColumnInfo()}));
    // Row height is the larger of the icon height plus 2 and a text field's preferred height. With
    // a 16-pixel icon and a 24-pixel field it is 24, so the in-place editor fits.
    myExcludedPathsTable.setRowHeight(Math.max(PlatformIcons.FOLDER_ICON.getIconHeight() + 2,
                                               new JTextField().getPreferredSize().height));
    myExcludedPathsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        updateRemoveExcludedPathButton();
      }
    });
    // Any change to the rows, such as adding, removing or resetting, rechecks the local paths.
    myExcludedPathsTable.getModel().addTableModelListener(new TableModelListener() {
      @Override
      public void tableChanged(TableModelEvent e) {
        updateMessage();
      }
    });
  }

  public JComponent getContentPane() {
    return myContentPane;
  }

  /**
   * Reports a change when the text being edited differs from its row, or when the stored list for
   * the current server differs in size or in any element at the same index. Order counts, so
   * reordered but equal rows are seen as modified.
   */
  public boolean isModified() {
    final List<ExcludedPath> currentExcludedPaths = myExcludedPathsTable.getItems();

    // The edit is not yet written to the row, so a copy of the row is given the editor's text and
    // compared with the original.
    if (myExcludedPathsTable.getCellEditor() != null) {
      final ExcludedPath original = currentExcludedPaths.get(myExcludedPathsTable.getEditingRow());
      final ExcludedPath override = original.clone();
      final TableCellEditor cellEditor = myExcludedPathsTable.getCellEditor();
      override.setPath((String)cellEditor.getCellEditorValue());
      if (!original.equals(override)) {
        return true;
      }
    }


    final List<ExcludedPath> oldExcludedPaths = getExcludedPaths();
    if (oldExcludedPaths.size() != currentExcludedPaths.size()) {
      return true;
    }

    for (int i = 0; i < currentExcludedPaths.size(); i++) {
      if (!currentExcludedPaths.get(i).equals(oldExcludedPaths.get(i))) {
        return true;
      }
    }

    return false;
  }

  public void apply() {
    applyTo(myServerStateProvider.getServerId());
  }

  public void applyTo(WebServerConfig server) {
    applyTo(server.getId());
  }

  /**
   * Commits any open edit first, then stores the result of PublishConfig.cloneExcludedPaths on the
   * table rows under serverId in the shared map, replacing that server's previous entry.
   */
  public void applyTo(final String serverId) {
    myExcludedPathsTable.stopEditing();
    final Map<String, List<ExcludedPath>> excludedPathsMap = mySharedData.getUserData(ExcludedPathsConfigurableTabProvider.EXCLUDED_PATHS);
    excludedPathsMap.put(serverId, PublishConfig.cloneExcludedPaths(myExcludedPathsTable.getItems()));
  }

  /**
   * Ends editing before replacing the rows, then refreshes the remove button, since the new rows
   * carry no selection.
   */
  public void reset() {
    myExcludedPathsTable.stopEditing();
    final List<ExcludedPath> excludedPaths = getExcludedPaths();
    myExcludedPathsTable.getListTableModel().setItems(PublishConfig.cloneExcludedPaths(excludedPaths));
    updateRemoveExcludedPathButton();
  }

  @NotNull
  private List<ExcludedPath> getExcludedPaths() {
    final Map<String, List<ExcludedPath>> excludedPathsMap = mySharedData.getUserData(ExcludedPathsConfigurableTabProvider.EXCLUDED_PATHS);
    final List<ExcludedPath> excludedPaths = excludedPathsMap.get(myServerStateProvider.getServerId());
    final List<ExcludedPath> list = excludedPaths == null ? new ArrayList<ExcludedPath>() : excludedPaths;
    return list;
  }

  /**
   * Focus goes to the table only when it holds more than one row; otherwise it goes to the
   * add-local button.
   */
  public JComponent getPreferredFocusedComponent() {
    if (myExcludedPathsTable.getRowCount() > 1) {
      return myExcludedPathsTable;
    }
    else {
      return myAddLocalPathButton;
    }
  }

  @Override
  public void dispose() {
  }

  /**
   * Builds a six-row grid. Row 0 holds the local-server notice, rows 1 to 3 the settings panel
   * (legend, scrolling table, buttons), row 4 the warning label, and row 5 a spacer that takes the
   * spare height. createUIComponents() runs first because the table must exist before it is put
   * into the scroll pane.
   */
  private void setupUI() {
    createUIComponents();
    JPanel contentPane;
    contentPane = new JPanel();
    contentPane.setLayout(new GridLayoutManager(6, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myContentPane = contentPane;
    Spacer verticalSpacer;
    verticalSpacer = new Spacer();
    contentPane.add(verticalSpacer, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    JPanel settingsPanel;
    settingsPanel = new JPanel();
    settingsPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    mySettingsPanel = settingsPanel;
    contentPane.add(settingsPanel, new GridConstraints(1, 0, 3, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    JBLabel legendLabel;
    legendLabel = new JBLabel();
    myExcludedPathsLegendLabel = legendLabel;
    legendLabel.setText("");
    settingsPanel.add(legendLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    JScrollPane scrollPane;
    scrollPane = new JBScrollPane();
    settingsPanel.add(scrollPane, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    scrollPane.setViewportView(myExcludedPathsTable);
    JPanel buttonsPanel;
    buttonsPanel = new JPanel();
    buttonsPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    settingsPanel.add(buttonsPanel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    JButton addLocalButton;
    addLocalButton = new JButton();
    myAddLocalPathButton = addLocalButton;
    loadButtonText(addLocalButton,ResourceBundle.getBundle("messages/WDBundle").getString("add.local.excluded.path"));
    buttonsPanel.add(addLocalButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JButton addRemoteButton;
    addRemoteButton = new JButton();
    myAddRemotePathButton = addRemoteButton;
    loadButtonText(addRemoteButton,ResourceBundle.getBundle("messages/WDBundle").getString("add.remote.excluded.path"));
    buttonsPanel.add(addRemoteButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JButton removeButton;
    removeButton = new JButton();
    myRemoveExcludedPathButton = removeButton;
    loadButtonText(removeButton,ResourceBundle.getBundle("messages/WDBundle").getString("remove.excluded.path"));
    buttonsPanel.add(removeButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    Spacer buttonsSpacer;
    buttonsSpacer = new Spacer();
    // The trailing spacer in the fourth cell grows, which keeps the three buttons packed to the
    // left.
    buttonsPanel.add(buttonsSpacer, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
    JPanel localServerPanel;
    localServerPanel = new JPanel();
    localServerPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myLocalServerPanel = localServerPanel;
    contentPane.add(localServerPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    JLabel localServerLabel;
    localServerLabel = new JLabel();
    loadLabelText(localServerLabel,ResourceBundle.getBundle("messages/WDBundle").getString("setting.is.not.available.for.local.server"));
    localServerPanel.add(localServerLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JLabel messageLabel;
    messageLabel = new JLabel();
    myMessageLabel = messageLabel;
    messageLabel.setText("");
    contentPane.add(messageLabel, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }

  /**
   * An '&' marks the next character as the mnemonic, and only the first one counts. "&&" yields a
   * literal '&', and a trailing '&' is dropped. For "Add &Local" the text becomes "Add Local" with
   * mnemonic 'L' at index 4.
   */
  private void loadLabelText(JLabel label, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for(int i=0; i<text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    label.setText(result.toString());
    if (haveMnemonic) {
      label.setDisplayedMnemonic(mnemonic);
      label.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * Same '&' parsing as loadLabelText, but applied through the button's mnemonic setters. For
   * "A&&B" the text becomes "A&B" with no mnemonic.
   */
  private void loadButtonText(AbstractButton button, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for(int i=0; i<text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    button.setText(result.toString());
    if (haveMnemonic) {
      button.setMnemonic(mnemonic);
      button.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
