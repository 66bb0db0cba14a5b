/*
 * Gives instance and class variables their list presentation, using the shared location text and
 * one fixed icon.
 */
package org.jetbrains.plugins.ruby.ruby.presentation;

import com.intellij.navigation.ItemPresentation;

import javax.swing.Icon;

import icons.RubyIcons;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;

/** How an instance or class variable shows in lists and trees: its name, the container it is in, the variable icon. */
public class RFieldPresentationUtil {
  private RFieldPresentationUtil() {
  }

  public static Icon getIconByRField(final RField field) {
    return RubyIcons.Ruby.Nodes.Variable;
  }

  /**
   * The returned presentation asks the field for its text and location on every call, so it shows
   * the field's current state rather than a snapshot.
   */
  public static ItemPresentation getPresentation(final RField field) {
    return new ItemPresentation() {
      public String getPresentableText() {
        return field.getText();
      }

      public String getLocationString() {
        return RContainerPresentationUtil.getLocation(field);
      }

      public Icon getIcon(final boolean open) {
        return getIconByRField(field);
      }
    };
  }
}
