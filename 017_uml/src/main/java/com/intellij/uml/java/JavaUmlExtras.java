/*
 * Bundles the Java diagram add-ons: two element providers, a drag-and-drop handler, a node
 * highlighter and a "Dependencies" settings group, each handed out by a getter that returns the
 * stored object itself. The provider and settings arrays are static, so all instances share them,
 * while the drag-and-drop handler and highlighter belong to each instance.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramElementsProvider;
import com.intellij.diagram.actions.DiagramAddElementAction;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.diagram.extras.UmlNodeHighlighter;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.diagram.settings.DiagramConfigElement;
import com.intellij.diagram.settings.DiagramConfigGroup;
import com.intellij.psi.PsiElement;
import com.intellij.uml.java.providers.PsiClassImplementations;
import com.intellij.uml.java.providers.PsiClassParents;

import org.jetbrains.annotations.NotNull;

public class JavaUmlExtras extends DiagramExtras<PsiElement> {

  /**
   * Shared by every instance; getElementsProviders returns this array itself rather than a copy,
   * so a caller changing it changes it for everyone.
   */
  private static final DiagramElementsProvider[] providers = new DiagramElementsProvider[] {
    new PsiClassImplementations(),
    new PsiClassParents()
  };
  private static final DiagramConfigGroup[] settings = new DiagramConfigGroup[] { new DiagramConfigGroup("Dependencies") };
  private JavaUmlDnDSupport dndSupport = new JavaUmlDnDSupport();
  private JavaUmlNodeHighlighter myHighlighter = new JavaUmlNodeHighlighter();

  static {
    // Runs once when the class loads, so the five elements are added to the shared group only
    // once, however many instances are created.
    settings[0].addElement(new DiagramConfigElement("Show One To One", true));
    settings[0].addElement(new DiagramConfigElement("Show One To Many", true));
    settings[0].addElement(new DiagramConfigElement("Show Usages", false));
    settings[0].addElement(new DiagramConfigElement("Show Cyclic", false));
    settings[0].addElement(new DiagramConfigElement("Others", true));
  }

  @Override
  public DiagramElementsProvider<PsiElement>[] getElementsProviders() {
    return providers;
  }

  @Override
  public DiagramDnDProvider<PsiElement> getDnDProvider() {
    return dndSupport;
  }

  @Override
  public UmlNodeHighlighter<PsiElement> getNodeHighlighter() {
    return myHighlighter;
  }

  @Override
  @NotNull
  public DiagramConfigGroup[] getAdditionalDiagramSettings() {
    // Hands out the static array filled by the block above, so all diagrams see the same group
    // object.
    return settings;
  }

  @Override
  public DiagramAddElementAction getAddElementHandler() {
    return DEFAULT_ADD_HANDLER;
  }

  @Override
  public boolean isExpandCollapseActionsImplemented() {
    // Returning true declares that these diagrams support the expand and collapse actions.
    return true;
  }
}
