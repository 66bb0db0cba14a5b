/*
 * Edits a Rails server run configuration in one Swing panel built once in the constructor and
 * handed out by createEditor. The server settings go in a two-column grid at the top, and the
 * editor shared by all Ruby configurations fills the space below. resetEditorFrom copies the
 * configuration into the widgets and applyEditorTo copies the widgets back. Both methods end by
 * passing the same configuration to the shared editor, so the two halves always load and save
 * together.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server;

import com.intellij.openapi.options.SettingsEditor;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.ExternalRailsSettings;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommonRunParamsEditor;

/** Editor of a Rails server run configuration: the server's settings above the settings every Ruby configuration has. */
public class RailsServerRunConfigurationEditor extends SettingsEditor<RailsServerRunConfiguration> {
  private final JPanel myPanel = new JPanel(new BorderLayout());
  /**
   * The server choices are read once, when the editor is created, from
   * ExternalRailsSettings.getRailsServersTypes().
   */
  private final JComboBox myServerType = new JComboBox(ExternalRailsSettings.getRailsServersTypes());
  private final JTextField myIPAddr = new JTextField();
  private final JTextField myPort = new JTextField();
  private final JTextField myEnvironment = new JTextField();
  private final JTextField myScriptArgs = new JTextField();
  private final JTextField myBrowserUrl = new JTextField();
  private final JCheckBox myJavascriptDebugger = new JCheckBox("Start JavaScript debugger with the browser");
  private final RubyCommonRunParamsEditor myCommonParams;

  public RailsServerRunConfigurationEditor(@NotNull final RailsServerRunConfiguration configuration) {
    // GridLayout(0, 2) allows any number of rows in two columns, so each label lands on the left
    // with its field to the right. The checkbox has no label, so it sits alone in the left cell of
    // the last row.
    final JPanel server = new JPanel(new GridLayout(0, 2));
    server.add(new JLabel("Server:"));
    server.add(myServerType);
    server.add(new JLabel("IP address:"));
    server.add(myIPAddr);
    server.add(new JLabel("Port:"));
    server.add(myPort);
    server.add(new JLabel("Environment:"));
    server.add(myEnvironment);
    server.add(new JLabel("Server arguments:"));
    server.add(myScriptArgs);
    server.add(new JLabel("Open in browser:"));
    server.add(myBrowserUrl);
    server.add(myJavascriptDebugger);
    myCommonParams = new RubyCommonRunParamsEditor(configuration);
    // The grid goes NORTH so it keeps its preferred height, and the shared editor goes CENTER so
    // it takes whatever space is left.
    myPanel.add(server, BorderLayout.NORTH);
    myPanel.add(myCommonParams.getMainPanel(), BorderLayout.CENTER);
  }

  @Override
  protected void resetEditorFrom(final RailsServerRunConfiguration configuration) {
    // The combo box cannot be edited, so a stored server type that is not in its list leaves the
    // current selection unchanged, as Swing does for such a combo box.
    myServerType.setSelectedItem(configuration.getServerType());
    myIPAddr.setText(configuration.getIPAddr());
    myPort.setText(configuration.getPort());
    myEnvironment.setText(configuration.getRailsEnvironmentType());
    myScriptArgs.setText(configuration.getScriptArgs());
    // A null URL is shown as an empty field, and applyEditorTo then stores that empty text, so a
    // reset followed by an apply turns null into "".
    myBrowserUrl.setText(configuration.getBrowserUrl() == null ? "" : configuration.getBrowserUrl());
    myJavascriptDebugger.setSelected(configuration.isLaunchJavascriptDebugger());
    myCommonParams.resetEditorFrom(configuration);
  }

  @Override
  protected void applyEditorTo(final RailsServerRunConfiguration configuration) {
    configuration.setServerType((String)myServerType.getSelectedItem());
    configuration.setIPAddr(myIPAddr.getText());
    // The port is stored as the text typed in the field, with no number check here.
    configuration.setPort(myPort.getText());
    configuration.setRailsEnvironmentType(myEnvironment.getText());
    configuration.setScriptArgs(myScriptArgs.getText());
    configuration.setBrowserUrl(myBrowserUrl.getText());
    configuration.setLaunchJavascriptDebugger(myJavascriptDebugger.isSelected());
    myCommonParams.applyEditorTo(configuration);
  }

  @NotNull
  @Override
  protected JComponent createEditor() {
    return myPanel;
  }
}
