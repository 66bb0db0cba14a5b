/*
 * Shows Module items in a Swing list by module name and the icon of the module's type, and shows a
 * localized "none" text for a null item. The superclass call sets the selection colours first; the
 * text, and the icon for non-null items, then replace what it set. Any non-null value is cast to
 * Module.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.jetbrains.plugins.ruby.RBundle;

public class ModuleListCellRenderer extends DefaultListCellRenderer {
  public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected,
                                                final boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (value != null) {
      setText(((Module)value).getName());
      setIcon(ModuleType.get((Module)value).getIcon());
    } else {
      setText(RBundle.message("run.configuration.messages.none"));
    }
    return this;
  }
}
