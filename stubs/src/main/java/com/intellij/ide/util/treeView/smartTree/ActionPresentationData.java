package com.intellij.ide.util.treeView.smartTree;

import javax.swing.Icon;

/** Stand-in for com.intellij.ide.util.treeView.smartTree.ActionPresentationData: only what this project calls, see stubs/README.md. */
public class ActionPresentationData extends ActionPresentation {
  private final String myText;
  private final String myDescription;
  private final Icon myIcon;

  public ActionPresentationData() { this(null, null, null); }
  public ActionPresentationData(String text, String description, Icon icon) {
    myText = text;
    myDescription = description;
    myIcon = icon;
  }

  public String getText() { return myText; }
  public String getDescription() { return myDescription; }
  public Icon getIcon() { return myIcon; }
}
