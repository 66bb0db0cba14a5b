/*
 * A diagram node that takes its identity and its label from the wrapped ModuleItem. Libraries get
 * the platform library icon, while modules return null and so get no icon from this class.
 */
package com.intellij.uml.project;

import com.intellij.diagram.DiagramNodeBase;
import com.intellij.diagram.DiagramProvider;
import com.intellij.util.PlatformIcons;

import javax.swing.Icon;

/** A module or library node of the module diagram. */
public class ModulesUmlNode extends DiagramNodeBase<ModuleItem> {
  private final ModuleItem myItem;

  public ModulesUmlNode(ModuleItem item, DiagramProvider<ModuleItem> provider) {
    super(provider);
    myItem = item;
  }

  public ModuleItem getIdentifyingElement() {
    return myItem;
  }

  public String getName() {
    return myItem.getName();
  }

  public Icon getIcon() {
    return myItem.isLibrary() ? PlatformIcons.LIBRARY_ICON : null;
  }
}
