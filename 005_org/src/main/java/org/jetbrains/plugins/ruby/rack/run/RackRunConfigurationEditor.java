/*
 * A Swing form for a Rack run configuration; its text fields and checkbox back the getters and
 * setters of RackRunConfigurationParams. Because the editor is itself a params object, reset and
 * apply use the one static copyParams, with the configuration and the editor as source and target
 * in turn. Each then hands the same configuration to the shared Ruby parameters editor for the
 * remaining settings.
 */
package org.jetbrains.plugins.ruby.rack.run;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommonRunParamsEditor;

/** Edits a Rack run configuration: the rackup file, server, host, port and browser, above the common Ruby settings. */
public class RackRunConfigurationEditor extends SettingsEditor<RackRunConfiguration> implements RackRunConfigurationParams {
  private final JTextField myConfigField = new JTextField();
  private final JTextField myServerField = new JTextField();
  private final JTextField myHostField = new JTextField();
  private final JTextField myPortField = new JTextField();
  private final JTextField myBrowserUrlField = new JTextField();
  private final JCheckBox myLaunchJsDebuggerCB = new JCheckBox("Run JavaScript debugger");
  private final RubyCommonRunParamsEditor myCommonParamsEditor;
  /**
   * Built once in the constructor and returned as is by createEditor, so every call shows the same
   * components.
   */
  private final JPanel myRootPanel = new JPanel(new BorderLayout());

  public RackRunConfigurationEditor(final Project project, final RackRunConfiguration config) {
    // Zero rows with two columns lets the grid grow by rows, pairing each label on the left with
    // its field on the right.
    final JPanel rackPanel = new JPanel(new GridLayout(0, 2));
    rackPanel.add(new JLabel("Rackup config:"));
    rackPanel.add(myConfigField);
    rackPanel.add(new JLabel("Server:"));
    rackPanel.add(myServerField);
    rackPanel.add(new JLabel("Host:"));
    rackPanel.add(myHostField);
    rackPanel.add(new JLabel("Port:"));
    rackPanel.add(myPortField);
    rackPanel.add(new JLabel("Browser URL:"));
    rackPanel.add(myBrowserUrlField);
    // The checkbox is a lone component, so it fills the left cell of the last row.
    rackPanel.add(myLaunchJsDebuggerCB);
    myRootPanel.add(rackPanel, BorderLayout.NORTH);

    myCommonParamsEditor = new RubyCommonRunParamsEditor(config);
    // The working-directory input is hidden in the common part of this form.
    myCommonParamsEditor.setWorkDirVisible(false);
    myRootPanel.add(myCommonParamsEditor.getMainPanel(), BorderLayout.CENTER);
  }

  @Override
  protected void resetEditorFrom(final RackRunConfiguration configuration) {
    // The Rack fields are filled from the configuration first, then the common editor resets its
    // own part; apply below mirrors this with the arguments swapped.
    RackRunConfiguration.copyParams(configuration, this);
    myCommonParamsEditor.resetEditorFrom(configuration);
  }

  @Override
  protected void applyEditorTo(final RackRunConfiguration configuration) throws ConfigurationException {
    RackRunConfiguration.copyParams(this, configuration);
    myCommonParamsEditor.applyEditorTo(configuration);
  }

  @Override
  @NotNull
  protected JComponent createEditor() {
    return myRootPanel;
  }

  /**
   * Getters trim what was typed, so stray spaces never reach the configuration; setters put values
   * in unchanged.
   */
  public String getRackupConfig() { return myConfigField.getText().trim(); }
  public void setConfig(final String rackupConfig) { myConfigField.setText(rackupConfig); }

  public String getHost() { return myHostField.getText().trim(); }
  public void setHost(final String host) { myHostField.setText(host); }

  public String getPort() { return myPortField.getText().trim(); }
  public void setPort(final String port) { myPortField.setText(port); }

  public String getServer() { return myServerField.getText().trim(); }
  public void setServer(final String server) { myServerField.setText(server); }

  /** An empty field means no browser is opened. */
  public String getBrowserUrl() {
    final String url = myBrowserUrlField.getText().trim();
    // A blank or whitespace-only field becomes null. Setting null back clears a Swing text field,
    // so the round trip keeps the field empty.
    return url.isEmpty() ? null : url;
  }
  public void setBrowserUrl(final String url) { myBrowserUrlField.setText(url); }

  public boolean isLaunchJavascriptDebugger() { return myLaunchJsDebuggerCB.isSelected(); }
  public void setLaunchJavascriptDebugger(final boolean launch) { myLaunchJsDebuggerCB.setSelected(launch); }
}
