/*
 * Wraps another list renderer and replaces each SDK value with display text before passing it on,
 * so the look stays the delegate's. getSdkText builds that text from the name, version and home
 * path. The speed-search installer matches key presses against the default name-and-version form
 * of the same text.
 */
package org.jetbrains.plugins.ruby.ruby.ui;

import com.intellij.openapi.projectRoots.Sdk;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Shows SDKs in lists and combo boxes by their text (name, version, home); other values go to the wrapped renderer as they are. */
public class RubySdkRenderer implements ListCellRenderer {
  private final ListCellRenderer myDelegate;
  private final boolean myShowHomePath;
  private final boolean myShowVersion;

  public RubySdkRenderer(final ListCellRenderer delegate, final boolean showHomePath, final boolean showVersion) {
    myDelegate = delegate;
    myShowHomePath = showHomePath;
    myShowVersion = showVersion;
  }

  @Override
  public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected,
                                                final boolean cellHasFocus) {
    // Non-SDK values, including null, pass through unchanged for the delegate to draw.
    final Object shown = value instanceof Sdk ? getSdkText((Sdk)value, myShowHomePath, myShowVersion) : value;
    return myDelegate.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
  }

  /** The SDK's name, with its version when the name does not already hold it. */
  public static String getSdkText(final Sdk sdk) {
    return getSdkText(sdk, false, true);
  }

  public static String getSdkText(final Sdk sdk, final boolean showHomePath, final boolean showVersion) {
    if (sdk == null) return "<No SDK>";
    final String name = sdk.getName();
    final StringBuilder text = new StringBuilder(name != null ? name : "");
    final String version = sdk.getVersionString();
    // The version is appended unless the name already contains it. Name "ruby-2.0.0" with version
    // "ruby 2.0.0p0" gives "ruby-2.0.0 (ruby 2.0.0p0)", but a name equal to its version shows the
    // version once.
    if (showVersion && version != null && (name == null || !name.contains(version))) {
      text.append(" (").append(version).append(')');
    }
    final String home = sdk.getHomePath();
    if (showHomePath && home != null) {
      // The home path follows after a single space, without brackets.
      text.append(' ').append(home);
    }
    return text.toString();
  }

  /** Typing in the combo box selects the first SDK whose text starts with the key typed. */
  public static void installSdkNameSpeedSearch(final JComboBox comboBox) {
    comboBox.setKeySelectionManager(new JComboBox.KeySelectionManager() {
      @Override
      public int selectionForKey(final char key, final ComboBoxModel model) {
        // Only the one typed character is matched, lowercased, so typing more keys never builds a
        // longer prefix.
        final String prefix = String.valueOf(key).toLowerCase();
        // The search always starts at the first item, so the same key keeps finding the same
        // match.
        for (int i = 0; i < model.getSize(); i++) {
          final Object item = model.getElementAt(i);
          // This always uses the name-and-version text, however the renderer was configured.
          final String text = item instanceof Sdk ? getSdkText((Sdk)item) : String.valueOf(item);
          if (text.toLowerCase().startsWith(prefix)) return i;
        }
        // -1 reports no match, and the combo box keeps its current selection.
        return -1;
      }
    });
  }
}
