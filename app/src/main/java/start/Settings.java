package start;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableProvider;
import com.intellij.openapi.options.ConfigurationException;
import java.awt.Component;
import java.awt.Container;
import java.io.PrintStream;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * --settings [NAME]: each registered settings page (project and application configurables, or those whose name or
 * class holds NAME) is created, reset from the settings, applied, and its fields printed, as the host's settings
 * dialog does when it opens a page and its OK button is pressed.
 */
final class Settings {
  private static final String[] POINTS = {"com.intellij.projectConfigurable", "com.intellij.applicationConfigurable"};

  private Settings() {
  }

  /** Gives the number of pages shown. */
  static int show(Host host, String name) {
    PrintStream out = host.getOut();
    int shown = 0;
    for (String point : POINTS) {
      for (Extensions.Entry entry : Extensions.getEntries(point)) {
        Object instance = entry.instance;
        if (instance instanceof ConfigurableProvider) instance = ((ConfigurableProvider)instance).createConfigurable();
        if (!(instance instanceof Configurable)) continue;
        Configurable page = (Configurable)instance;
        String title;
        try {
          title = page.getDisplayName();
        }
        catch (RuntimeException e) {
          title = null;
        }
        String className = page.getClass().getName();
        if (name != null && !(title != null && title.toLowerCase().contains(name.toLowerCase())) && !className.toLowerCase().contains(name.toLowerCase())) continue;
        shown++;
        out.println("== settings page " + (title == null ? "" : title + " ") + "(" + className + ")");
        try {
          JComponent component = page.createComponent();
          page.reset();
          if (component != null) printFields(out, component, 1);
          out.println("modified: " + page.isModified());
          page.apply();
          out.println("applied");
        }
        catch (ConfigurationException e) {
          out.println("not applied: " + e.getMessage());
        }
        catch (RuntimeException | LinkageError e) {
          out.println("the page failed: " + e);
        }
        finally {
          try {
            page.disposeUIResources();
          }
          catch (RuntimeException ignored) {
          }
        }
      }
    }
    if (shown == 0) out.println("no settings page" + (name == null ? "" : " named " + name));
    return shown;
  }

  /** The page's labels and fields with their values, in the order they stand. */
  private static void printFields(PrintStream out, Container container, int depth) {
    for (Component c : container.getComponents()) {
      String value = null;
      if (c instanceof JLabel) value = "label '" + ((JLabel)c).getText() + "'";
      else if (c instanceof AbstractButton && ((AbstractButton)c).getModel() instanceof javax.swing.JToggleButton.ToggleButtonModel) {
        value = "[" + (((AbstractButton)c).isSelected() ? "x" : " ") + "] " + ((AbstractButton)c).getText();
      }
      else if (c instanceof JTextComponent) value = "field '" + ((JTextComponent)c).getText() + "'";
      else if (c instanceof JComboBox) value = "choice '" + ((JComboBox<?>)c).getSelectedItem() + "'";
      else if (c instanceof JSpinner) value = "number " + ((JSpinner)c).getValue();
      else if (c instanceof JList) {
        StringBuilder items = new StringBuilder("list of " + ((JList<?>)c).getModel().getSize());
        for (int i = 0; i < ((JList<?>)c).getModel().getSize(); i++) items.append(i == 0 ? ": " : ", ").append(((JList<?>)c).getModel().getElementAt(i));
        value = items.toString();
      }
      else if (c instanceof JTable) value = "table of " + ((JTable)c).getRowCount() + " rows";
      if (value != null) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        out.println(line.append(value));
      }
      if (c instanceof Container && !(c instanceof JComboBox) && !(c instanceof JSpinner)) printFields(out, (Container)c, value == null ? depth : depth + 1);
    }
  }
}
