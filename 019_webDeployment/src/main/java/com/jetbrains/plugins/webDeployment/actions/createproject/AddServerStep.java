/*
 * Wizard step that creates a new server for the chosen scenario. doInit builds the server once,
 * picks its access type from the scenario and fills a form. On Next, commit applies the form and
 * the name, checks the connection, adds the server to the global list and stores it in the model.
 * Going back commits nothing.
 */
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.wizard.CommitStepException;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.ui.WebServerConfigForm;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

/** The wizard's step that sets up a new server for the scenario; on Next its connection is checked and it joins the servers. */
public class AddServerStep extends BaseStep {
  /**
   * The class object is the step's identity, used by the other steps' previous and next links.
   */
  public static final Object ID = AddServerStep.class;
  private final JPanel myContentPane = new JPanel(new BorderLayout());
  private final JTextField myNameField = new JTextField();
  /**
   * Null until the first doInit, then kept for the life of the step.
   */
  private WebServerConfig myServer;
  private WebServerConfigForm myForm;

  public AddServerStep(CreateProjectModel model) {
    super(WDBundle.message("create.web.project.add.server.step.title"), model);
    JPanel name = new JPanel(new BorderLayout(5, 0));
    name.add(new JLabel("Name:"), BorderLayout.WEST);
    name.add(myNameField, BorderLayout.CENTER);
    myContentPane.add(name, BorderLayout.NORTH);
  }

  @NotNull
  public Object getStepId() {
    return ID;
  }

  public Object getNextStepId() {
    // A local server goes to the web path step; mounted and FTP/SFTP servers go to picking the
    // remote folder.
    return myModel.scenario == CreateProjectModel.Scenario.LocalServer ? ChooseWebPathStep.ID : ChooseRemotePathStep.ID;
  }

  public Object getPreviousStepId() {
    // A local server returns to its folder chooser; otherwise back to the local path step or the
    // options step, depending on whether default options are used.
    if (myModel.scenario == CreateProjectModel.Scenario.LocalServer) return FileChooserStep.ID_LOCAL_SERVER;
    return myModel.isDefaultConfigUsed() ? SpecifyLocalPathStep.ID : PublishOptionsStep.ID;
  }

  public boolean isComplete() {
    // Before doInit there is no server and the step counts as complete; afterwards it needs a
    // non-empty name.
    return myServer == null || !StringUtil.isEmpty(myNameField.getText());
  }

  public void commit(CommitType commitType) throws CommitStepException {
    // Back leaves the server unsaved and unregistered; form edits stay in the form.
    if (commitType == CommitType.Prev) return;
    myForm.applyTo(myServer);
    myServer.setName(myNameField.getText());
    // The check runs before addServer, so if it throws, the server is neither added nor stored in
    // the model.
    ChooseServerStep.checkConnection(myServer, myContentPane, false);
    WebServersConfigManager.getInstance().addServer(myServer);
    myModel.setServer(myServer);
  }

  protected void doInit() {
    // doInit runs each time the step is shown; this guard keeps the server and its edits when the
    // user comes back.
    if (myServer != null) return;
    myServer = new WebServerConfig(WebServerConfig.getNextId());
    // FTP/SFTP scenario starts as FTP, local as LOCAL, and any other scenario as MOUNT.
    myServer.getFileTransferConfig().setAccessType(myModel.scenario == CreateProjectModel.Scenario.FtpSftpServer ? AccessType.FTP
                                                   : myModel.scenario == CreateProjectModel.Scenario.LocalServer ? AccessType.LOCAL : AccessType.MOUNT);
    // The project name is the default server name; a null name becomes empty text.
    myNameField.setText(StringUtil.notNullize(myModel.projectName));
    myForm = new WebServerConfigForm(myServer, myContentPane);
    myForm.reset();
    myContentPane.add(myForm.createComponent(), BorderLayout.CENTER);
  }

  public JComponent getInnerComponent() {
    return myContentPane;
  }

  public JComponent getPreferredFocusedComponent() {
    return myNameField;
  }

  @NotNull
  protected String getSummaryText() {
    return WDBundle.message("create.web.project.add.server.step.summary");
  }
}
