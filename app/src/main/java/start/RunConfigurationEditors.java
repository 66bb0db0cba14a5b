/*
 * Drives a run configuration's settings editor the way the dialog does. The host builds the
 * configuration for the file, the editor is reset from it, the editor's component tree is printed
 * through Settings.printFields, and the editor is applied back, with the outcome printed.
 */
package start;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import javax.swing.JComponent;

/**
 * --action editRunConfigurations FILE: the host's Run/Debug Configurations dialog on the configuration it makes for FILE
 * (as --run makes it): the configuration's editor is reset from it, its fields are printed (a field that completes, with
 * what it completes), and it is applied back, as the dialog's OK button does.
 */
final class RunConfigurationEditors {
  static final String ID = "editRunConfigurations";

  private RunConfigurationEditors() {
  }

  @SuppressWarnings("unchecked")
  static boolean show(Host host, String path) throws Exception {
    // A null path, or a file the host makes no configuration for, gives false before anything is
    // printed.
    RunConfiguration configuration = path == null ? null : host.configurationFor(path);
    if (configuration == null) return false;
    SettingsEditor<RunConfiguration> editor = (SettingsEditor<RunConfiguration>)configuration.getConfigurationEditor();
    String name = configuration.getName();
    host.getOut().println("== run configuration " + configuration.getType().getDisplayName() + (name == null || name.isEmpty() ? "" : ": " + name));
    // The component is obtained before resetFrom and printed after it, so the printed fields show
    // the configuration's own values.
    JComponent component = editor.getComponent();
    editor.resetFrom(configuration);
    if (component != null) Settings.printFields(host.getOut(), component, 1);
    try {
      editor.applyTo(configuration);
      host.getOut().println("applied");
    }
    catch (ConfigurationException e) {
      // A configuration the editor rejects still gives true; only the message tells that it was
      // not applied.
      host.getOut().println("not applied: " + e.getMessage());
    }
    return true;
  }
}
