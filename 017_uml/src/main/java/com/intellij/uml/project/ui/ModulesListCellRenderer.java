/*
 * Lets the default list renderer draw the cell, with its selection colours, then replaces the
 * label text with the module or library name. Libraries also get the library icon. Any other value
 * keeps the default rendering, based on its toString.
 */
package com.intellij.uml.project.ui;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.util.PlatformIcons;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/** Shows a module or a library of a chooser list by its name. */
public class ModulesListCellRenderer extends DefaultListCellRenderer {
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (value instanceof Module) {
      label.setText(((Module)value).<String>getName());
    }
    else if (value instanceof Library) {
      label.setText(((Library)value).getName());
      label.setIcon(PlatformIcons.LIBRARY_ICON);
    }
    return label;
  }
}
