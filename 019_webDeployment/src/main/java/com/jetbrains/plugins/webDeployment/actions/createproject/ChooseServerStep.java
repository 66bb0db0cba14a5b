package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.wizard.AbstractWizardStepEx;
import com.intellij.ide.wizard.CommitStepCancelledException;
import com.intellij.ide.wizard.CommitStepException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.table.TableView;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import icons.WebDeploymentIcons;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseServerStep extends BaseStep {
  private final static Logger LOG = Logger.getInstance(ChooseServerStep.class.getName());

  public static final Object ID = ChooseServerStep.class;

  private JRadioButton myUseExistingServerRB;
  private JRadioButton myAddNewServerRB;
  private TableView<WebServerConfig> myServersTable;
  private JPanel myContentPane;
  private JCheckBox myDontCheckHttpCheckBox;
  private JLabel myMessageLabel;
  private Set<CreateProjectModel.Scenario> myWasEverShownFor;
  private int myLastSelected;

  private static ColumnInfo NAME_COLUMN = new ColumnInfo<WebServerConfig, String>(WDBundle.message("create.web.project.server.table.name.column")) {
    public String valueOf(WebServerConfig item) {
      return item.getName();
    }

    public TableCellRenderer getRenderer(final WebServerConfig item) {
      return new DefaultTableCellRenderer() {
        @Override
        public JLabel getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
          JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
          Icon icon = item.getFileTransferConfig().getIcon();
          if (item.validateFast() != null) {
            icon = new LayeredIcon(icon, WebDeploymentIcons.WarningDecorator);
          }
          label.setIcon(icon);
          label.setDisabledIcon(icon);
          return label;
        }
      };
    }
  };
  private static ColumnInfo HOST_COLUMN = new ColumnInfo<WebServerConfig, String>(WDBundle.message("create.web.project.server.table.host.column")) {
    public String valueOf(WebServerConfig item) {
      return item.getFileTransferConfig().getDisplayName();
    }

    public TableCellRenderer getRenderer(final WebServerConfig webServerConfig) {
      return new DefaultTableCellRenderer();
    }
  };
  private static ColumnInfo URL_COLUMN = new ColumnInfo<WebServerConfig, String>(WDBundle.message("create.web.project.server.table.url.column")) {
    public String valueOf(WebServerConfig item) {
      return item.getUrl();
    }

    public TableCellRenderer getRenderer(final WebServerConfig webServerConfig) {
      return new DefaultTableCellRenderer();
    }
  };

  private static ColumnInfo MOUNTED_FOLDER_COLUMN = new ColumnInfo<WebServerConfig, String>(WDBundle.message("create.web.project.server.table.mounted.folder.column")) {
    public String valueOf(WebServerConfig item) {
      return item.getFileTransferConfig().getMountedFolder();
    }

    public TableCellRenderer getRenderer(final WebServerConfig webServerConfig) {
      return new DefaultTableCellRenderer();
    }
  };

  public ChooseServerStep(CreateProjectModel model) {
    super(getTitle(model.scenario), model);

    $$$setupUI$$$();
    myWasEverShownFor = EnumSet.noneOf(CreateProjectModel.Scenario.class);
    myServersTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    myServersTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        fireStateChanged();
        updateMessage();
      }
    });

    ActionListener l = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateUi();
        fireStateChanged();
      }
    };
    myUseExistingServerRB.addActionListener(l);
    myAddNewServerRB.addActionListener(l);
    myMessageLabel.setIcon(UIUtil.getBalloonWarningIcon());
  }

  private static String getTitle(CreateProjectModel.Scenario scenario) {
    return WDBundle.message(scenario == CreateProjectModel.Scenario.LocalServer ? "create.web.project.choose.local.server.step.title" : "create.web.project.choose.remote.server.step.title");
  }


  private void updateUi() {
    if (myUseExistingServerRB.isSelected()) {
      if (myLastSelected != -1) {
        myServersTable.getSelectionModel().setSelectionInterval(myLastSelected, myLastSelected);
      }
    }
    else {
      myLastSelected = myServersTable.getSelectedRow();
      myServersTable.getSelectionModel().clearSelection();
    }
  }

  @NotNull
  public Object getStepId() {
    return ID;
  }

  public Object getNextStepId() {
    if (myUseExistingServerRB.isSelected()) {
      return myModel.scenario == CreateProjectModel.Scenario.LocalServer ? ChooseWebPathStep.ID : ChooseRemotePathStep.ID;
    }
    return AddServerStep.ID;
  }

  public Object getPreviousStepId() {
    if (myModel.scenario == CreateProjectModel.Scenario.LocalServer) {
      return FileChooserStep.ID_LOCAL_SERVER;
    }
    return myModel.isDefaultConfigUsed() ? SpecifyLocalPathStep.ID : PublishOptionsStep.ID;
  }

  public boolean isComplete() {
    if (myModel.scenario == CreateProjectModel.Scenario.NoServer) {
      return true;
    }
    if (!myWasEverShownFor.contains(myModel.scenario)) {
      return true;
    }
    if (myAddNewServerRB.isSelected()) {
      return true;
    }
    return validate() == null && myServersTable.getSelectedRowCount() > 0;
  }

  @Nullable
  protected String validate() {
    if (myModel.scenario == CreateProjectModel.Scenario.MountedServer && myUseExistingServerRB.isSelected() && myServersTable.getSelectedObject() != null) {
      File mountedFolder = new File(myServersTable.getSelectedObject().getFileTransferConfig().getMountedFolder());
      File path = new File(myModel.localPath);
      if (VfsUtil.isAncestor(mountedFolder, path, false)) {
        return WDBundle.message("path.is.under.mounted.folder", mountedFolder);
      }
    }
    return null;
  }

  public void commit(final AbstractWizardStepEx.CommitType commitType) throws CommitStepException {
    if (commitType == AbstractWizardStepEx.CommitType.Prev) {
      return;
    }

    if (myUseExistingServerRB.isSelected()) {
      WebServerConfig server = myServersTable.getSelectedObject();
      checkConnection(server, myContentPane, !myDontCheckHttpCheckBox.isSelected());
      myModel.setServer(server);
    }
  }

  public static void checkConnection(WebServerConfig server, JComponent parentComponent, boolean checkHttp) throws CommitStepException {
    String error = server.validateFast();
    if (error != null) {
      throw new CommitStepException(WDBundle.message("server.invalid", server.getName(), error));
    }

    if (server.needsTransfer() && !PublishUtils.ensureAuthSpecified(server, parentComponent, true)) {
      throw new CommitStepCancelledException();
    }

    try {
      String title = WDBundle.message("checking.connection", server.getName());
      PublishUtils.testConnection(server, parentComponent, title, checkHttp);
    }
    catch (FileSystemException e) {
      LOG.warn(e);
      if (PublishUtils.isAuthFail(e)) {
        PublishUtils.clearPasswordIfNotStored(server.getFileTransferConfig());
      }
      throw new CommitStepException(WDBundle.message("connection.to.failed", server.getName(), StringUtil.capitalize(PublishUtils.getMessage(e, false))));
    }
    catch (ProcessCanceledException e) {
      throw new CommitStepCancelledException();
    }
  }

  public JComponent getInnerComponent() {
    return myContentPane;
  }

  public JComponent getPreferredFocusedComponent() {
    return myUseExistingServerRB.isSelected() ? myServersTable : myAddNewServerRB;
  }

  public void doInit() {
    setTitle(getTitle(myModel.scenario));
    myAddNewServerRB.setText(WDBundle.message(myModel.scenario == CreateProjectModel.Scenario.LocalServer ? "create.web.project.add.local.server.rb.text" : "create.web.project.add.remote.server.rb.text"));
    myWasEverShownFor.add(myModel.scenario);
    List<WebServerConfig> servers = myModel.getServersForCurrentScenario();
    ColumnInfo[] columns;
    if (myModel.scenario == CreateProjectModel.Scenario.LocalServer) {
      columns = new ColumnInfo[]{ NAME_COLUMN, URL_COLUMN };
    }
    else if (myModel.scenario == CreateProjectModel.Scenario.FtpSftpServer) {
      columns = new ColumnInfo[]{ NAME_COLUMN, HOST_COLUMN, URL_COLUMN };
    }
    else {
      columns = new ColumnInfo[]{ NAME_COLUMN, MOUNTED_FOLDER_COLUMN, URL_COLUMN };
    }
    myServersTable.setModelAndUpdateColumns(new ListTableModel(columns, servers, 0));

    int select = (myModel.getServer() != null) ? servers.indexOf(myModel.getServer()) : -1;
    if (select == -1 && !servers.isEmpty()) {
      select = 0;
    }
    myUseExistingServerRB.setSelected(true);
    if (select != -1) {
      myServersTable.getSelectionModel().setSelectionInterval(select, select);
    }

    myLastSelected = -1;
    updateUi();
  }

  public String getHelpId() {
    return myModel.scenario == CreateProjectModel.Scenario.LocalServer ? "reference.dialogs.new.project.from.existing.files.specify.local.server" :
           "reference.dialogs.new.project.from.existing.files.specify.remote.server";
  }

  @Nls
  @NotNull
  protected String getSummaryText() {
    return WDBundle.message(myModel.scenario == CreateProjectModel.Scenario.LocalServer ? "create.web.project.choose.local.server.step.summary" :
                            "create.web.project.choose.remote.server.step.summary");
  }

  private void updateMessage() {
    String errorMessage = validate();
    myMessageLabel.setText(errorMessage);
    myMessageLabel.setVisible(errorMessage != null);
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @see $$$getRootComponent$$$()
   */
  private void $$$setupUI$$$() {
    myContentPane = new JPanel();
    myContentPane.setLayout(new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myUseExistingServerRB = new JRadioButton();
    myUseExistingServerRB.setText("Use existing server:");
    myUseExistingServerRB.setMnemonic('U');
    myUseExistingServerRB.setDisplayedMnemonicIndex(0);
    myUseExistingServerRB.setSelected(true);
    myContentPane.add(myUseExistingServerRB, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JScrollPane scrollPane1 = new JBScrollPane();
    myContentPane.add(scrollPane1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    myServersTable = new TableView();
    scrollPane1.setViewportView(myServersTable);
    myAddNewServerRB = new JRadioButton();
    myAddNewServerRB.setText("Add new remote server");
    myAddNewServerRB.setMnemonic('A');
    myAddNewServerRB.setDisplayedMnemonicIndex(0);
    myContentPane.add(myAddNewServerRB, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myDontCheckHttpCheckBox = new JCheckBox();
    myDontCheckHttpCheckBox.setText("Don't check HTTP connection to server");
    myDontCheckHttpCheckBox.setMnemonic('D');
    myDontCheckHttpCheckBox.setDisplayedMnemonicIndex(0);
    myContentPane.add(myDontCheckHttpCheckBox, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myMessageLabel = new JLabel();
    myMessageLabel.setText("Label");
    myContentPane.add(myMessageLabel, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final ButtonGroup buttonGroup;
    buttonGroup = new ButtonGroup();
    buttonGroup.add(myUseExistingServerRB);
    buttonGroup.add(myAddNewServerRB);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }
}
