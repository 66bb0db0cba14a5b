/*
 * Edits the path mappings (local path, deployment path, web path) kept for one deployment server.
 * Fewer than two mappings are shown as a form of single fields; two or more are shown as an
 * editable table. reset() loads the server's list from the SharedDataHolder under MAPPINGS into
 * myPathMappings, and apply()/applyTo() write it back under a server id; the rest of the form
 * reads and changes that working list. Each edit reruns validation, which records a warning per
 * mapping for the table's icon column and shows the first problem, or an unmapped content root
 * with an action that maps it, below the views. The DEFAULT_SERVER pair of server id and name
 * drives the "use as default" button, and reset() must run before any text edit or table action
 * because myPathMappings stays null until then.
 */
package com.jetbrains.plugins.webDeployment.ui.config.mappings;

import com.intellij.ProjectTopics;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootAdapter;
import com.intellij.openapi.roots.ModuleRootEvent;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ex.MultiLineLabel;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.NullableComputable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.HoverHyperlinkLabel;
import com.intellij.ui.HyperlinkLabel;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.table.TableView;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.AbstractTableCellEditor;
import com.intellij.util.ui.CellEditorComponentWithBrowseButton;
import com.intellij.util.ui.ChangesTrackingTableView;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.ui.LocalPathCellEditor;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.ServerBrowserDialog;
import com.jetbrains.plugins.webDeployment.ui.WarningIconCellRenderer;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurableTab;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurableTabProvider;
import com.jetbrains.plugins.webDeployment.ui.config.SharedDataHolder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the parent disposable for the listeners and message bus connection it registers, and is
 * itself registered under the disposable passed to the constructor, so all of them are released
 * together with that parent.
 */
public class MappingsConfigurableForm implements Disposable {
  /**
   * Built in createUIComponents without columns; updateUi installs a new ListTableModel whenever
   * the table view is shown, so the column indexes depend on whether the server needs transfer.
   */
  private TableView<DeploymentPathMapping> myPathsTable;

  /**
   * Applies a value to a mapping without the revalidation that setValue performs, which lets
   * onCellValueChanged and isModified try an editor's value on a clone of the row.
   */
  private interface SetterColumn {
    void doSetValue(DeploymentPathMapping item, String value);
  }

  /**
   * Has no value of its own; the renderer looks the row's mapping up in myWarnings each time it
   * paints, so the icon reflects the last validation only after the table repaints, which
   * updateMessage requests.
   */
  private class IconColumn extends ColumnInfo<DeploymentPathMapping, Object> {

    public IconColumn() {
      super(" ");
    }

    @Override
    public String valueOf(final DeploymentPathMapping item) {
      return null;
    }

    @Override
    public int getWidth(JTable table) {
      // Two pixels of margin beside the warning icon; createUIComponents uses the same margin for
      // the row height.
      return UIUtil.getBalloonWarningIcon().getIconWidth() + 2;
    }

    @Override
    public TableCellRenderer getRenderer(final DeploymentPathMapping pathMapping) {
      return new WarningIconCellRenderer(new NullableComputable<String>() {
        @Nullable
        public String compute() {
          return myWarnings.get(pathMapping);
        }
      });
    }
  }

  /**
   * Column 1 in both column sets that updateUi builds, which addMapping relies on when it opens an
   * editor in column 1.
   */
  private class LocalPathColumn extends ColumnInfo<DeploymentPathMapping, String> implements SetterColumn {
    public LocalPathColumn() {
      super(WDBundle.message("local.path.column.name"));
    }

    @Override
    public String valueOf(DeploymentPathMapping item) {
      return item.getLocalPath();
    }

    @Override
    public boolean isCellEditable(DeploymentPathMapping item) {
      return true;
    }

    @Override
    public void setValue(DeploymentPathMapping item, String value) {
      // Commits the value to the mapping itself, then revalidates the whole list with no override.
      doSetValue(item, value);
      updateMessage(null, null);
    }

    public void doSetValue(DeploymentPathMapping item, String value) {
      item.setLocalPath(value);
    }

    public TableCellEditor getEditor(DeploymentPathMapping pathMapping) {
      // A new editor is made for each edit, choosing a local path with the project as context.
      return new LocalPathCellEditor(WDBundle.message("mappings.choose.local.path.title"), myProject);
    }
  }

  /**
   * Present in the table only when the server is null or needs transfer; its editor browses the
   * server, or its mounted folder, through chooseRemotePath.
   */
  private class DeployPathColumn extends ColumnInfo<DeploymentPathMapping, String> implements SetterColumn {
    private DeployPathColumn() {
      super(WDBundle.message("deploy.path.column.name"));
    }

    @Override
    public String valueOf(DeploymentPathMapping item) {
      return item.getDeployPath();
    }

    @Override
    public boolean isCellEditable(DeploymentPathMapping item) {
      return true;
    }

    @Override
    public void setValue(DeploymentPathMapping item, String value) {
      doSetValue(item, value);
      updateMessage(null, null);
    }

    public void doSetValue(DeploymentPathMapping item, String value) {
      item.setDeployPath(value);
    }

    public TableCellEditor getEditor(final DeploymentPathMapping pathMapping) {
      return new AbstractTableCellEditor() {
        // Replaced each time editing starts, so getCellEditorValue reads the text field of the
        // editor shown last.
        CellEditorComponentWithBrowseButton<JTextField> myComponent;

        @Override
        public Object getCellEditorValue() {
          return myComponent.getChildComponent().getText();
        }

        public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row, int column) {
          ActionListener listener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
              // Writes the chosen path into the editor's own text field; it reaches the mapping
              // only when editing stops and setValue runs.
              chooseRemotePath(myComponent.getChildComponent(), true, WDBundle.message("choose.deployment.path"),
                               myServerStateProvider, myProject, myContentPane);
            }
          };
          myComponent = new CellEditorComponentWithBrowseButton<JTextField>(new TextFieldWithBrowseButton.NoPathCompletion(listener), this);
          myComponent.getChildComponent().setText((String)value);
          return myComponent;
        }
      };
    }
  }

  /**
   * Edited through a plain text field with no browse action; like the other path columns, setValue
   * revalidates after storing.
   */
  private class WebPathColumn extends ColumnInfo<DeploymentPathMapping, String> implements SetterColumn {
    private WebPathColumn() {
      super(WDBundle.message("web.path.column.name"));
    }

    @Override
    public String valueOf(DeploymentPathMapping item) {
      return item.getWebPath();
    }

    @Override
    public boolean isCellEditable(DeploymentPathMapping item) {
      return true;
    }

    @Override
    public void setValue(DeploymentPathMapping item, String value) {
      doSetValue(item, value);
      updateMessage(null, null);
    }

    public void doSetValue(DeploymentPathMapping item, String value) {
      item.setWebPath(value);
    }

    public TableCellEditor getEditor(DeploymentPathMapping pathMapping) {
      return new AbstractTableCellEditor() {
        JTextField myComponent;

        @Override
        public Object getCellEditorValue() {
          return myComponent.getText();
        }

        public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row, int column) {
          myComponent = new JTextField();
          myComponent.setText((String)value);
          return myComponent;
        }
      };
    }
  }

  /**
   * Working list edited by both views, null until reset(). In the form view only index 0 is shown,
   * and the field listeners create it when the list is empty. Additions and removals are followed
   * by updateUi, which builds a new table model.
   */
  private List<DeploymentPathMapping> myPathMappings;
  private final Project myProject;
  /**
   * Last warning text per mapping, written by validate and read by IconColumn's renderer; a null
   * value means the row has no warning.
   */
  private final Map<DeploymentPathMapping, String> myWarnings;
  /**
   * Action behind the link next to the message, set by updateMessage from validation; null hides
   * the link, and a click then does nothing.
   */
  @Nullable private Runnable myFixRunnable;
  /**
   * Supplies the server's config, id and name; compute() is called afresh at each use rather than
   * cached here.
   */
  private final DeploymentConfigurableTabProvider.ServerStateProvider myServerStateProvider;
  /**
   * Holds MAPPINGS, a map from server id to its mapping list, and DEFAULT_SERVER, an id-and-name
   * pair; listeners are registered per key and tied to a disposable.
   */
  private final SharedDataHolder mySharedData;

  /**
   * Created in $$$setupUI$$$, except myTablePanel and myUrlLabel, which come from
   * createUIComponents; updateUi shows exactly one of mySimpleViewPanel (the single fields) and
   * myComplexViewPanel (the table).
   */
  private JPanel myContentPane;
  private JLabel myMessageLabel;
  private HyperlinkLabel myFixLink;
  private MultiLineLabel myLegendLabel;
  private JButton myUseAsDefaultButton;
  private JPanel myComplexViewPanel;
  private JPanel mySimpleViewPanel;
  private JTextField myWebPathField;
  private HoverHyperlinkLabel myUrlLabel;
  private TextFieldWithBrowseButton myLocalPathField;
  private TextFieldWithBrowseButton myDeployPathField;
  private JLabel myLocalPathLabel;
  private JLabel myDeployPathLabel;
  private JLabel myWebPathLabel;
  private JButton myAddAnotherMappingButton;
  private JPanel myTablePanel;

  /**
   * Runs first inside $$$setupUI$$$, so the table panel and URL label exist before the layout code
   * adds them; the callbacks made here read myPathMappings only later, once reset() has filled it.
   */
  private void createUIComponents() {
    myPathsTable = new ChangesTrackingTableView<DeploymentPathMapping>() {
      @Override
      protected void onCellValueChanged(int row, int column, Object value) {
        DeploymentPathMapping mapping = myPathMappings.get(row);
        DeploymentPathMapping override = mapping.clone();
        // The column index is looked up in the current model, so it maps to the right setter
        // whichever column set updateUi installed; the cast holds for the path columns, each of
        // which implements SetterColumn.
        ColumnInfo columnInfo = ((ListTableModel)myPathsTable.getModel()).getColumnInfos()[column];
        ((SetterColumn)columnInfo).doSetValue(override, (String)value);
        updateMessage(mapping, override);
      }

      @Override
      protected void onEditingStopped() {
        // Once the edit ends, revalidates the committed values with no override.
        updateMessage(null, null);
      }
    };
    // Rows are tall enough for the warning icon plus its margin and for a text field editor,
    // whichever is larger.
    myPathsTable.setRowHeight(Math.max(UIUtil.getBalloonWarningIcon().getIconHeight() + 2, new JTextField().getPreferredSize().height));
    final ToolbarDecorator decorator = ToolbarDecorator.createDecorator(myPathsTable).setAddAction(new AnActionButtonRunnable() {
      @Override
      public void run(AnActionButton button) {
        addMapping();
      }
    }).setRemoveAction(new AnActionButtonRunnable() {
      @Override
      public void run(AnActionButton button) {
        // Ends any open edit first, so its value is written while row indexes still match the
        // list.
        myPathsTable.stopEditing();
        int[] rows = myPathsTable.getSelectedRows();
        // Removes from the highest selected index down so earlier removals don't shift later ones;
        // for rows [1, 3], ascending order would remove row 1 and then the row that had been at
        // index 4.
        for (int i = rows.length - 1; i >= 0; --i) {
          myPathMappings.remove(rows[i]);
        }
        // Rebuilds the model, and switches back to the form view when fewer than two mappings
        // remain.
        updateUi();
      }
    }).disableUpDownActions();
    myTablePanel = decorator.createPanel();
    myUrlLabel = new HoverHyperlinkLabel(null);
  }

  public MappingsConfigurableForm(Project project,
                           final DeploymentConfigurableTabProvider.ServerStateProvider serverStateProvider,
                           final SharedDataHolder sharedData, Disposable parentDisposable) {
    // Lays out the components first, since every statement below uses fields it creates.
    $$$setupUI$$$();
    myWarnings = new HashMap<DeploymentPathMapping, String>();
    // Registers this form under the caller's disposable, so the listeners below that pass this as
    // their disposable are released along with it.
    Disposer.register(parentDisposable, this);
    myProject = project;
    myServerStateProvider = serverStateProvider;
    mySharedData = sharedData;
    // Any change to the stored default server, from this form or another one using the same
    // holder, re-evaluates whether the button is enabled.
    mySharedData.addListener(MappingsConfigurableTabProvider.DEFAULT_SERVER, new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        updateUseAsDefaultButton();
      }
    }, this);
    // This connection lives as long as the form, and the handler can fire before reset() has
    // loaded mappings.
    myProject.getMessageBus().connect(this).subscribe(ProjectTopics.PROJECT_ROOTS, new ModuleRootAdapter() {
      public void rootsChanged(ModuleRootEvent event) {
        if (myPathMappings == null) return;  // Mappings are not loaded until reset().
        updateMessage(null, null);
      }
    });
    serverStateProvider.addListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // If this server is the stored default, the pair is rewritten with its current name, so a
        // stored ("s1", "Old") becomes ("s1", "New") once server s1 is renamed New. The legend and
        // layout are then redone, since both depend on the server's settings.
        WebServerConfig state = myServerStateProvider.compute();
        Pair<String,String> defaultServer = mySharedData.getUserData(MappingsConfigurableTabProvider.DEFAULT_SERVER);
        if (defaultServer != null && state.getId().equals(defaultServer.first)) {
          mySharedData.putUserData(MappingsConfigurableTabProvider.DEFAULT_SERVER, Pair.create(state.getId(), state.getName()));
        }
        updateLegend(state);
        updateUi();
      }
    }, this);
    myFixLink.setHyperlinkText(WDBundle.message("fix"));
    myFixLink.addHyperlinkListener(new HyperlinkListener() {
      public void hyperlinkUpdate(HyperlinkEvent e) {
        // Other event types, such as the pointer entering or leaving the link, are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          if (myFixRunnable != null) {
            myFixRunnable.run();
          }
        }
      }
    });
    myMessageLabel.setIcon(UIUtil.getBalloonWarningIcon());
    // Stores this server's id and name as the default; the explicit button update disables it at
    // once, whatever listeners the holder notifies.
    myUseAsDefaultButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Pair<String,String> idAndName = Pair.create(myServerStateProvider.getServerId(), myServerStateProvider.getServerName());
        mySharedData.putUserData(MappingsConfigurableTabProvider.DEFAULT_SERVER, idAndName);
        updateUseAsDefaultButton();
      }
    });
    // Lets each label's mnemonic move focus to its field; the web path label is linked in
    // $$$setupUI$$$.
    myLocalPathLabel.setLabelFor(myLocalPathField);
    myDeployPathLabel.setLabelFor(myDeployPathField);
    // Each form-view field writes straight into mapping 0, creating it when the list is empty, and
    // then revalidates. These listeners also fire when updateUi sets the field texts, which writes
    // the same values back, and they assume reset() has already set myPathMappings.
    myLocalPathField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent documentEvent) {
        if (myPathMappings.isEmpty()) {
          myPathMappings.add(new DeploymentPathMapping());
        }
        myPathMappings.get(0).setLocalPath(myLocalPathField.getText());
        updateMessage(null, null);
      }
    });
    myDeployPathField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent documentEvent) {
        if (myPathMappings.isEmpty()) {
          myPathMappings.add(new DeploymentPathMapping());
        }
        myPathMappings.get(0).setDeployPath(myDeployPathField.getText());
        updateMessage(null, null);
      }
    });
    myWebPathField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent documentEvent) {
        if (myPathMappings.isEmpty()) {
          myPathMappings.add(new DeploymentPathMapping());
        }
        // Besides storing the web path, refreshes the project URL shown below the field.
        myPathMappings.get(0).setWebPath(myWebPathField.getText());
        updateMessage(null, null);
        updateUrl();
      }
    });
    myUrlLabel.addHyperlinkListener(new HyperlinkListener() {
      @Override
      public void hyperlinkUpdate(HyperlinkEvent e) {
        // Opens the URL that updateUrl last put on the label in the system browser.
        BrowserUtil.launchBrowser(myUrlLabel.getOriginalText());
      }
    });
    myAddAnotherMappingButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        addMapping();
      }
    });
    // The local path browse button picks one folder and replaces the whole field text with its
    // path.
    FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFolderDescriptor();
    myLocalPathField.addActionListener(
      new ComponentWithBrowseButton.BrowseFolderActionListener<JTextField>(null, "",
                                                                           myLocalPathField, myProject, descriptor,
                                                                           TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT));
    myDeployPathField.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // A folder is chosen on the server and written into the field, whose document listener
        // then stores it in mapping 0.
        chooseRemotePath(myDeployPathField.getTextField(), true,
                         WDBundle.message("choose.deployment.path"), myServerStateProvider, myProject, myContentPane);
      }
    });
  }

  /**
   * Appends an empty mapping, and when the list was empty it appends a second one, so the table
   * view always appears: an empty list becomes two blank rows, and a list of one gains a blank
   * second row. It then selects and scrolls to the last row and opens the local path editor there,
   * or on row 0 when that row has no local path yet.
   */
  private void addMapping() {
    myPathMappings.add(new DeploymentPathMapping());
    if (myPathMappings.size() == 1) {
      myPathMappings.add(new DeploymentPathMapping());
    }
    updateUi();
    if (myPathMappings.size() >= 2) {
      int row = myPathMappings.size() - 1;
      myPathsTable.getSelectionModel().setSelectionInterval(row, row);
      myPathsTable.scrollRectToVisible(myPathsTable.getCellRect(row, 0, true));
      if (StringUtil.isEmpty(myPathMappings.get(0).getLocalPath())) {
        myPathsTable.editCellAt(0, 1);
      }
      else {
        myPathsTable.editCellAt(row, 1);
      }
      // Focus goes to the cell editor just opened rather than the table, so typing lands in the
      // cell.
      IdeFocusManager.getInstance(myProject).requestFocus(myPathsTable.getEditorComponent(), true);
    }
  }

  private void updateUrl() {
    String url = DeploymentPathUtils.joinWebPath(myServerStateProvider.compute().getUrl(), myWebPathField.getText());
    myUrlLabel.setText(url);
  }

  /**
   * Reports whether this form's server is the default each time DEFAULT_SERVER changes; the
   * registration lasts as long as the given disposable, not as long as this form.
   */
  public void addItemPresentationChangeListener(final DeploymentConfigurableTab.ItemPresentationChangeListener listener,
                                                Disposable parentDisposable) {
    mySharedData.addListener(MappingsConfigurableTabProvider.DEFAULT_SERVER, new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        listener.presentationChanged(isDefaultServer());
      }
    }, parentDisposable);
  }

  /**
   * Chooses the view by list size: with under two mappings the form view is filled from mapping 0;
   * otherwise the table gets a fresh model. Both branches end by revalidating.
   */
  private void updateUi() {
    WebServerConfig server = myServerStateProvider.compute();
    String serverName = myServerStateProvider.getServerName();
    if (myPathMappings.size() < 2) {
      mySimpleViewPanel.setVisible(true);
      myComplexViewPanel.setVisible(false);
      // The deploy field is shown only when the server needs transfer. For MOUNT access the label
      // text includes the mounted folder; a non-empty server name is quoted, so a server named
      // Prod gives 'Prod' in the text and an empty name gives nothing.
      if (server != null && server.needsTransfer()) {
        myDeployPathLabel.setVisible(true);
        myDeployPathField.setVisible(true);        
        String text;
        if (server.getFileTransferConfig().getAccessType() == AccessType.MOUNT) {
          text = WDBundle.message("mappings.deploy.path.label.mounted", (StringUtil.isNotEmpty(serverName) ? "'" + serverName + "'" : ""),
                                  FileUtil.toSystemDependentName(server.getFileTransferConfig().getMountedFolder()));
        }
        else {
          text = WDBundle.message("mappings.deploy.path.label.protocolbased", (StringUtil.isNotEmpty(serverName) ? "'" + serverName + "'" : ""));
        }
        myDeployPathLabel.setText(text);
      }
      else {
        myDeployPathLabel.setVisible(false);
        myDeployPathField.setVisible(false);
      }
      // Setting these texts fires the field listeners, which write the same values back to mapping
      // 0 and revalidate; with an empty list the fields are cleared.
      myLocalPathField.setText(myPathMappings.isEmpty() ? null : myPathMappings.get(0).getLocalPath());
      myDeployPathField.setText(myPathMappings.isEmpty() ? null : myPathMappings.get(0).getDeployPath());
      myWebPathLabel.setText(WDBundle.message("mappings.web.path.label", (StringUtil.isNotEmpty(serverName) ? "'" + serverName + "'" : "")));
      myWebPathField.setText(myPathMappings.isEmpty() ? null : myPathMappings.get(0).getWebPath());
      updateUrl();
      updateMessage(null, null);
    }
    else {
      // Any open editor is ended before the model is replaced, so its value is committed first.
      if (myPathsTable.isEditing()) {
        myPathsTable.stopEditing();
      }
      mySimpleViewPanel.setVisible(false);
      myComplexViewPanel.setVisible(true);
      final ColumnInfo[] columns;
      // A null server takes the else branch and gets the deploy column, while the form view hides
      // the deploy field for a null server.
      if (server != null && !server.needsTransfer()) {
        columns = new ColumnInfo[] {new IconColumn(), new LocalPathColumn(), new WebPathColumn()};
      } else {
        columns = new ColumnInfo[] {new IconColumn(), new LocalPathColumn(), new DeployPathColumn(), new WebPathColumn()};
      }
      myPathsTable.setModelAndUpdateColumns(new ListTableModel(columns, myPathMappings, -1));
      updateMessage(null, null);
    }
  }

  public JComponent getContentPane() {
    return myContentPane;
  }

  /**
   * Reports a change if an open cell editor holds a value that differs from its row, even before
   * commit: the value is applied to a clone of the editing row and compared with the row.
   * Otherwise the working list is compared with the stored one by size, then element by element in
   * order with equals, so reordering counts as a change.
   */
  public boolean isModified() {
    if (myPathsTable.getCellEditor() != null) {
      final DeploymentPathMapping original = myPathMappings.get(myPathsTable.getEditingRow());
      DeploymentPathMapping override = original.clone();
      ColumnInfo columnInfo = ((ListTableModel)myPathsTable.getModel()).getColumnInfos()[myPathsTable.getEditingColumn()];
      ((SetterColumn)columnInfo).doSetValue(override, (String)myPathsTable.getCellEditor().getCellEditorValue());
      if (!original.equals(override)) return true;
    }

    // Expects MAPPINGS to hold a list for this server's id, the same entry reset() reads.
    List<DeploymentPathMapping> configMappings = mySharedData.getUserData(MappingsConfigurableTabProvider.MAPPINGS).get(myServerStateProvider.getServerId());
    if (configMappings.size() != myPathMappings.size()) {
      return true;
    }
    for (int i = 0; i < myPathMappings.size(); i++) {
      if (!myPathMappings.get(i).equals(configMappings.get(i))) {
        return true;
      }
    }

    return false;
  }

  public void apply() {
    // Stores under the current server's id; the applyTo overloads take another id.
    applyTo(myServerStateProvider.getServerId());
  }

  public void applyTo(WebServerConfig server) {
    applyTo(server.getId());
  }

  public void applyTo(String serverId) {
    // Stopping the edit first commits the editor's value to myPathMappings, so the stored list
    // includes it.
    myPathsTable.stopEditing();
    mySharedData.getUserData(MappingsConfigurableTabProvider.MAPPINGS).put(serverId, PublishConfig.cloneMappings(myPathMappings, false));
  }

  public void reset() {
    // Closes any open editor before its row list is replaced below.
    myPathsTable.stopEditing();
    List<DeploymentPathMapping> mappings = mySharedData.getUserData(MappingsConfigurableTabProvider.MAPPINGS).get(myServerStateProvider.getServerId());
    // Must be set before the calls below, since updateUi and the validation it triggers read it.
    myPathMappings = PublishConfig.cloneMappings(mappings, false);
    updateUseAsDefaultButton();
    updateUi();
    updateLegend(myServerStateProvider.compute());
  }

  private void updateUseAsDefaultButton() {
    myUseAsDefaultButton.setEnabled(!isDefaultServer());
  }

  /** Whether the stored default server is this form's server. */
  private boolean isDefaultServer() {
    // Compares ids only; the name in the stored pair plays no part.
    Pair<String,String> defaultServer = mySharedData.getUserData(MappingsConfigurableTabProvider.DEFAULT_SERVER);
    return defaultServer != null && StringUtil.equals(defaultServer.first, myServerStateProvider.getServerId());
  }

  /**
   * Builds the legend above the table from the server's transfer settings. With no server it lists
   * every access type title joined by "/", so titles A, B and C give "A/B/C", and uses the
   * no-server deploy text.
   */
  private void updateLegend(@Nullable WebServerConfig server) {
    final String host = server != null ? server.getFileTransferConfig().getHost() : null;
    final String rootFolder = server != null ? server.getFileTransferConfig().getRootFolder() : null;
    final String url = server != null ? server.getUrl() : null;
    final String accessType;
    if (server != null) {
      accessType = server.getFileTransferConfig().getAccessType().getTitle();
    }
    else {
      StringBuilder sb = new StringBuilder();
      for (AccessType accessTypeItem : AccessType.values()) {
        if (sb.length() > 0) sb.append("/");
        sb.append(accessTypeItem.getTitle());
      }
      accessType = sb.toString();
    }
    final String deployPathText;
    if (server != null) {
      if (server.needsTransfer()) {
        if (server.getFileTransferConfig().getAccessType().isProtocolBased()) {
          deployPathText = WDBundle.message("legend.deploy.path.text.remote", accessType,
                                            StringUtil.isNotEmpty(host) ? (" '" + host + rootFolder + "'") : "");
        }
        else {
          String mounted = server.getFileTransferConfig().getMountedFolder();
          deployPathText = WDBundle.message("legend.deploy.path.text.mounted",
                                            (StringUtil.isNotEmpty(mounted) ? " '" + mounted + "'" : ""));
        }
      }
      else {
        deployPathText = "";
      }
    }
    else {
      deployPathText = WDBundle.message("legend.deploy.path.text.no.server");
    }
    myLegendLabel.setText(WDBundle.message("legend.text", deployPathText, StringUtil.isNotEmpty(url) && !"http://".equals(url) ? ": " + url : ""));
  }

  /**
   * Validates, treating override as the current state of mapping when both are given, shows the
   * first message and shows the link only when there is an action, then repaints the table so the
   * icon column reads the new myWarnings.
   */
  private void updateMessage(@Nullable DeploymentPathMapping mapping, @Nullable DeploymentPathMapping override) {
    Pair<String,Runnable> messageAndFix = validate(mapping, override);
    if (messageAndFix != null) {
      myMessageLabel.setText(messageAndFix.first);
      myMessageLabel.setVisible(true);
      myFixRunnable = messageAndFix.second;
      myFixLink.setVisible(myFixRunnable != null);
    }
    else {
      myMessageLabel.setVisible(false);
      myFixLink.setVisible(false);
      myFixRunnable = null;
    }
    myPathsTable.repaint();
  }

  /**
   * Returns the message and optional action to show, or null when nothing is wrong or nothing can
   * be checked yet: mappings not loaded, or the project already disposed.
   */
  @Nullable
  private Pair<String,Runnable> validate(@Nullable DeploymentPathMapping original, @Nullable DeploymentPathMapping override) {
    if (myPathMappings == null || myProject.isDisposed()) return null;

    final ProjectFileIndex index = ProjectRootManager.getInstance(myProject).getFileIndex();
    // Starts with every content root and strikes out each one that a valid mapping's local path
    // falls under; the roots left over are unmapped.
    final Set<String> unmappedContentRoots = new HashSet<String>();
    for (VirtualFile contentRoot : ProjectRootManager.getInstance(myProject).getContentRoots()) {
      unmappedContentRoots.add(contentRoot.getPresentableUrl());
    }
    final WebServerConfig server = myServerStateProvider.compute();
    final Map<String,DeploymentPathMapping> existing = new HashMap<String, DeploymentPathMapping>();
    String mappingsMessage = null;
    // An empty list is checked as one blank mapping, so the form view still reports the empty
    // local path.
    List<DeploymentPathMapping> mappingsToValidate = myPathMappings.isEmpty() ? Collections.singletonList(new DeploymentPathMapping()) : myPathMappings;
    for (DeploymentPathMapping pathMapping : mappingsToValidate) {
      // Identity comparison: only the exact row object being edited is swapped for its override,
      // while myWarnings stays keyed by the row itself.
      DeploymentPathMapping effective = (pathMapping == original ? override : pathMapping);
      // single is true when only one mapping is checked, which picks messages that don't repeat
      // the local path.
      final String message = validate(server, effective, index, unmappedContentRoots, mappingsToValidate.size() == 1);
      myWarnings.put(pathMapping, message);
      // The first mapping with a problem supplies the message line; later ones show only through
      // their icons.
      if (mappingsMessage == null) {
        mappingsMessage = message;
      }
      // Duplicates are keyed by the presentable local path, lowercased where the file system
      // ignores case, so /a/B and /a/b clash there. Both rows get the duplicate warning unless
      // they already carry another one, and the duplicate shows only in the icons, because
      // mappingsMessage was set before this check.
      if (StringUtil.isNotEmpty(effective.getLocalPath())) {
        String localPath = effective.getPresentableLocalPath();
        if (!SystemInfo.isFileSystemCaseSensitive) localPath = localPath.toLowerCase();
        DeploymentPathMapping existingMapping = existing.put(localPath, pathMapping);
        if (existingMapping != null) {
          if (myWarnings.get(existingMapping) == null) {
            myWarnings.put(existingMapping, WDBundle.message("duplicate.local.path"));
          }
          if (myWarnings.get(pathMapping) == null) {
            myWarnings.put(pathMapping, WDBundle.message("duplicate.local.path"));
          }
        }
      }
    }
    // Any per-mapping problem takes precedence over unmapped roots and comes with no action.
    if (mappingsMessage != null) {
      return Pair.create(mappingsMessage, null);
    }

    if (!unmappedContentRoots.isEmpty()) {
      // Captures the set as of this validation. It closes any open editor, appends one mapping per
      // unmapped root with only its local path set, and redraws. This point is reached only when
      // the list holds at least one valid mapping, so the result has two or more mappings and the
      // table is shown.
      Runnable fix = new Runnable() {
        @Override
        public void run() {
          if (myPathsTable.isEditing()) myPathsTable.stopEditing();
          Collection<DeploymentPathMapping> missingMappings = new ArrayList<DeploymentPathMapping>(unmappedContentRoots.size());
          for (String contentRoot : unmappedContentRoots) {
            DeploymentPathMapping mapping = new DeploymentPathMapping();
            mapping.setLocalPath(contentRoot);
            missingMappings.add(mapping);
          }
          myPathMappings.addAll(missingMappings);
          updateUi();
        }
      };
      String message;
      if (unmappedContentRoots.size() == 1) {
        message = WDBundle.message("content.root.is.not.mapped", unmappedContentRoots.iterator().next());
      }
      else {
        message = WDBundle.message("content.roots.are.not.mapped");
      }
      return Pair.create(message, fix);
    }

    return null;
  }

  /**
   * Checks one mapping in a fixed order and returns the first problem: empty local path; for any
   * access type other than LOCAL, an empty or invalid deploy path; empty web path; local path not
   * found; path outside every content root. A mapping that passes removes its content root from
   * unmappedContentRoots when that set is given.
   */
  @Nullable
  private static String validate(WebServerConfig server, DeploymentPathMapping pathMapping, @NotNull ProjectFileIndex index,
                                 @Nullable Set<String> unmappedContentRoots, boolean single) {
    if (StringUtil.isEmpty(pathMapping.getLocalPath())) {
      return WDBundle.message("local.path.is.empty");
    }
    // MOUNT and protocol-based access both need a deploy path; validateDeployPath is told which of
    // the two it is checking.
    if (server.getFileTransferConfig().getAccessType() != AccessType.LOCAL) {
      if (StringUtil.isEmpty(pathMapping.getDeployPath())) {
        if (single) {
          return WDBundle.message("deploy.path.is.empty");
        }
        else {
          return WDBundle.message("deploy.path.is.empty.for", pathMapping.getPresentableLocalPath());
        }
      }
      final String deployPathError =
        DeploymentPathMapping.validateDeployPath(pathMapping.getDeployPath(), server.getFileTransferConfig().getAccessType().isProtocolBased());
      if (deployPathError != null) {
        return deployPathError;
      }
    }
    if (StringUtil.isEmpty(pathMapping.getWebPath())) {
      if (single) {
        return WDBundle.message("web.path.is.empty");
      }
      else {
        return WDBundle.message("web.path.is.empty.for", pathMapping.getPresentableLocalPath());
      }
    }
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(pathMapping.getPresentableLocalPath());
    if (file == null) {
      return WDBundle.message("local.item.not.found", pathMapping.getPresentableLocalPath());
    }
    // The content root, not the file, is removed from the set, so one mapping under a root marks
    // the whole root as mapped.
    VirtualFile contentRoot = index.getContentRootForFile(file);
    if (contentRoot == null) {
      return WDBundle.message("item.is.out.of.project", pathMapping.getPresentableLocalPath());
    }
    if (unmappedContentRoots != null) {
      unmappedContentRoots.remove(contentRoot.getPresentableUrl());
    }

    return null;
  }

  /**
   * In the table view focus goes to the table; otherwise it goes to the first empty field among
   * local, deploy and web path, falling back to the local path field.
   */
  public JComponent getPreferredFocusedComponent() {
    if (myPathMappings.size() > 1) {
      return myPathsTable;
    }
    else if (StringUtil.isEmpty(myLocalPathField.getText())) {
      return myLocalPathField.getTextField();
    }
    else if (StringUtil.isEmpty(myDeployPathField.getText())) {
      return myDeployPathField.getTextField();
    }
    else if (StringUtil.isEmpty(myWebPathField.getText())) {
      return myWebPathField;
    }
    return myLocalPathField.getTextField();
  }

  /**
   * Nothing to release here; listeners registered with this form as their disposable are removed
   * by Disposer when it is disposed.
   */
  public void dispose() {
  }

  /**
   * Lets the user pick a path for textField, showing an error and leaving the field unchanged when
   * the server's transfer settings fail fast validation. Protocol-based access browses the server
   * itself; other access types choose inside the mounted folder and write a path relative to it.
   */
  public static void chooseRemotePath(JTextField textField,
                                      boolean foldersOnly,
                                      String title,
                                      final DeploymentConfigurableTabProvider.ServerStateProvider serverStateProvider,
                                      Project project,
                                      JPanel contentPane) {
    final WebServerConfig server = serverStateProvider.compute();
    String error = server.getFileTransferConfig().validateFast();
    if (error != null) {
      Messages.showErrorDialog(contentPane, WDBundle.message("server.invalid", serverStateProvider.getServerName(), error));
      return;
    }
    if (server.getFileTransferConfig().getAccessType().isProtocolBased()) {
      WebServerConfig.RemotePath initialPath = new WebServerConfig.RemotePath(textField.getText());
      ServerBrowserDialog d = new ServerBrowserDialog(project, server, title, foldersOnly, FileTransferConfig.Origin.Default, initialPath);
      d.show();
      // Runs after the dialog closes, whether or not it was confirmed, passing back the server
      // config the dialog worked with.
      serverStateProvider.updatePassword(server);
      if (d.isOK()) {
        WebServerConfig.RemotePath path = d.getPath();
        // A confirmed dialog can still return no path, in which case the field keeps its text.
        if (path != null) {
          textField.setText(path.path);
        }
      }
    }
    else {
      // Ref carries the lookup result out of the runnable, which runs under a modal progress
      // dialog with cancelling disabled.
      final Ref<VirtualFile> mountedRoot = new Ref<VirtualFile>();
      ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
        public void run() {
          mountedRoot.set(LocalFileSystem.getInstance().findFileByPath(server.getFileTransferConfig().getMountedFolder()));
        }
      }, WDBundle.message("resolving.mounted.root"), false, project);
      // Fails when the mounted folder can't be found or is no longer valid.
      if (mountedRoot.isNull() || !mountedRoot.get().isValid()) {
        Messages.showErrorDialog(contentPane, WDBundle.message("mounted.folder.not.found",
                                                               FileUtil.toSystemDependentName(server.getFileTransferConfig().getMountedFolder())));
        return;
      }

      // Folders only, and selectable only inside the mounted root, the root itself included, since
      // isAncestor is called with strict set to false.
      FileChooserDescriptor d = new FileChooserDescriptor(false, true, false, true, false, false) {
        @Override
        public boolean isFileSelectable(VirtualFile file) {
          return VfsUtil.isAncestor(mountedRoot.get(), file, false);
        }
      };

      d.setTitle(title);
      String relativePath = textField.getText();
      // The current text is resolved relative to the mounted root to preselect an entry in the
      // chooser.
      VirtualFile file = FileChooser.chooseFile(d, textField, project, VfsUtil.findRelativeFile(relativePath, mountedRoot.get()));
      if (file != null) {
        // The chosen folder becomes a path relative to the root, using the platform separator.
        // Picking the root gives an empty string, which is stored as the separator alone: with
        // root /m on Unix, choosing /m/www/app gives www/app, and choosing /m gives /.
        String newRelativePath = VfsUtilCore.getRelativePath(file, mountedRoot.get(), File.separatorChar);
        if (newRelativePath.length() == 0) newRelativePath = File.separator;
        textField.setText(newRelativePath);
      }
    }
  }

  // Builds the component tree laid out by the GUI designer.
  private void $$$setupUI$$$() {
    // Must come first, because myTablePanel and myUrlLabel are created there and added below.
    createUIComponents();
    myContentPane = new JPanel();
    // Five rows: the default button, the form view, a spacer, the table view, then the message
    // panel.
    myContentPane.setLayout(new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JPanel messagePanel = new JPanel();
    // Holds the message label, the link, and a spacer that takes the rest of the row.
    messagePanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myContentPane.add(messagePanel, new GridConstraints(4, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    myMessageLabel = new JLabel();
    myMessageLabel.setText("Label");
    messagePanel.add(myMessageLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    messagePanel.add(new Spacer(), new GridConstraints(0, 2, 1, 1, 0, 1, 6, 1, null, null, null));
    myFixLink = new HyperlinkLabel();
    messagePanel.add(myFixLink, new GridConstraints(0, 1, 1, 1, 0, 1, 3, 3, null, null, null));
    myUseAsDefaultButton = new JButton();
    myUseAsDefaultButton.setText("Use this server as default");
    myUseAsDefaultButton.setMnemonic('U');
    myUseAsDefaultButton.setDisplayedMnemonicIndex(0);
    myContentPane.add(myUseAsDefaultButton, new GridConstraints(0, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    myComplexViewPanel = new JPanel();
    myComplexViewPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myContentPane.add(myComplexViewPanel, new GridConstraints(3, 0, 1, 1, 0, 3, 3, 7, null, null, null));
    myLegendLabel = new MultiLineLabel();
    myLegendLabel.setText("legend");
    myComplexViewPanel.add(myLegendLabel, new GridConstraints(1, 0, 1, 1, 0, 1, 3, 3, null, null, null));
    myComplexViewPanel.add(myTablePanel, new GridConstraints(2, 0, 1, 1, 0, 3, 3, 7, null, null, null));
    final JLabel pathsLabel = new JLabel();
    pathsLabel.setText("Paths:");
    pathsLabel.setDisplayedMnemonic('P');
    pathsLabel.setDisplayedMnemonicIndex(0);
    myComplexViewPanel.add(pathsLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, new Dimension(478, 14), null));
    mySimpleViewPanel = new JPanel();
    // Form view grid: 5-pixel spacers in rows 0, 3 and 6 separate the local, deploy and web
    // groups; row 9 holds the project URL and row 10 the add button.
    mySimpleViewPanel.setLayout(new GridLayoutManager(12, 3, new Insets(0, 0, 0, 0), 0, -1, false, false));
    myContentPane.add(mySimpleViewPanel, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    myLocalPathField = new TextFieldWithBrowseButton();
    mySimpleViewPanel.add(myLocalPathField, new GridConstraints(2, 0, 1, 3, 0, 1, 3, 3, null, null, null));
    myDeployPathLabel = new JLabel();
    myDeployPathLabel.setText("Deployment path on server:");
    myDeployPathLabel.setDisplayedMnemonic('E');
    myDeployPathLabel.setDisplayedMnemonicIndex(1);
    mySimpleViewPanel.add(myDeployPathLabel, new GridConstraints(4, 0, 1, 3, 8, 0, 0, 0, null, null, null));
    myWebPathLabel = new JLabel();
    myWebPathLabel.setText("Web path on server (open in browser):");
    myWebPathLabel.setDisplayedMnemonic('W');
    myWebPathLabel.setDisplayedMnemonicIndex(0);
    mySimpleViewPanel.add(myWebPathLabel, new GridConstraints(7, 0, 1, 3, 8, 0, 0, 0, null, null, null));
    myDeployPathField = new TextFieldWithBrowseButton.NoPathCompletion();
    mySimpleViewPanel.add(myDeployPathField, new GridConstraints(5, 0, 1, 3, 0, 1, 3, 3, null, null, null));
    myWebPathField = new JTextField();
    mySimpleViewPanel.add(myWebPathField, new GridConstraints(8, 0, 1, 3, 8, 1, 6, 0, null, new Dimension(150, -1), null));
    // myUrlLabel was made in createUIComponents; this only sets its initial text.
    myUrlLabel.setText("http://");
    mySimpleViewPanel.add(myUrlLabel, new GridConstraints(9, 1, 1, 1, 8, 0, 3, 3, null, null, null));
    final JLabel projectUrlLabel = new JLabel();
    projectUrlLabel.setText("Project URL:");
    mySimpleViewPanel.add(projectUrlLabel, new GridConstraints(9, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    myLocalPathLabel = new JLabel();
    myLocalPathLabel.setText("Local path:");
    myLocalPathLabel.setDisplayedMnemonic('L');
    myLocalPathLabel.setDisplayedMnemonicIndex(0);
    mySimpleViewPanel.add(myLocalPathLabel, new GridConstraints(1, 0, 1, 3, 8, 0, 0, 0, null, null, null));
    mySimpleViewPanel.add(new Spacer(), new GridConstraints(9, 2, 1, 1, 0, 1, 6, 1, null, null, null));
    mySimpleViewPanel.add(new Spacer(), new GridConstraints(6, 2, 1, 1, 1, 0, 1, 0, null, new Dimension(-1, 5), null));
    mySimpleViewPanel.add(new Spacer(), new GridConstraints(3, 2, 1, 1, 1, 0, 1, 0, null, new Dimension(-1, 5), null));
    mySimpleViewPanel.add(new Spacer(), new GridConstraints(0, 2, 1, 1, 1, 0, 1, 0, null, new Dimension(-1, 5), null));
    myAddAnotherMappingButton = new JButton();
    myAddAnotherMappingButton.setText("Add another mapping");
    myAddAnotherMappingButton.setMnemonic('D');
    myAddAnotherMappingButton.setDisplayedMnemonicIndex(1);
    mySimpleViewPanel.add(myAddAnotherMappingButton, new GridConstraints(10, 0, 1, 3, 8, 0, 3, 0, null, null, null));
    myContentPane.add(new Spacer(), new GridConstraints(2, 0, 1, 1, 0, 2, 1, 6, null, null, null));
    // The local and deploy path labels are linked in the constructor instead.
    myWebPathLabel.setLabelFor(myWebPathField);
  }

  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }
}
