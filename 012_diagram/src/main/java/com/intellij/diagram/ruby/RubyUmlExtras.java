/*
 * Supplies the Ruby diagram's extras: drag-and-drop through one RubyUmlDnDSupport instance held
 * for the life of the extras object, and the framework's default add-element action, created anew
 * on each request.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.actions.DiagramAddElementAction;
import com.intellij.diagram.actions.DiagramDefaultAddElementAction;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;

import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyUmlExtras extends DiagramExtras<RContainer> {
  private RubyUmlDnDSupport dndSupport = new RubyUmlDnDSupport();

  public DiagramDnDProvider<RContainer> getDnDProvider() {
    return dndSupport;
  }

  public DiagramAddElementAction getAddElementHandler() {
    return new DiagramDefaultAddElementAction();
  }
}
