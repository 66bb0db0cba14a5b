/*
 * A diagram node that holds a free text note next to another node. The node is identified by that
 * other node. Its displayed name is the note text, which stays null until setNote is called, and
 * it has no icon.
 */
package com.intellij.diagram;

import javax.swing.Icon;

public class DiagramNoteNode extends DiagramNodeBase<DiagramNode> {
  private final DiagramNode myElement;
  private String myNote;

  public DiagramNoteNode(DiagramNode element, DiagramProvider provider) {
    super(provider);
    myElement = element;
  }

  public DiagramNode getIdentifyingElement() { return myElement; }
  public String getName() { return myNote; }
  public String getNote() { return myNote; }
  public void setNote(String note) { myNote = note; }
  public Icon getIcon() { return null; }
}
