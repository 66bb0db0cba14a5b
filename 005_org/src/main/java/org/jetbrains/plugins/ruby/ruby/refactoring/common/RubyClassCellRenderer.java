/*
 * Shows RContainer entries in Swing lists by their qualified names; other values are rendered as
 * DefaultListCellRenderer renders them.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/** Lists Ruby classes and modules by their qualified names. */
public class RubyClassCellRenderer extends DefaultListCellRenderer {
  @Override
  public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected,
                                                final boolean cellHasFocus) {
    // Only the shown value is swapped; selection and focus painting stay with the superclass.
    final Object shown = value instanceof RContainer ? getClassText((RContainer)value) : value;
    return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
  }

  /** "A::B" for class or module B in A; the plain name for other containers. */
  @NotNull
  public static String getClassText(@NotNull final RContainer container) {
    String name = null;
    if (container instanceof RClass) {
      name = ((RClass)container).getQualifiedName();
    }
    else if (container instanceof RModule) {
      name = ((RModule)container).getQualifiedName();
    }
    // Falls back to the full name when a class or module has no qualified name, and for other
    // containers. Last comes the plain name, which may itself be null.
    if (name == null) {
      name = container.getFullName();
    }
    return name != null ? name : container.getName();
  }
}
