// Stand-in for the host's com.intellij.codeInsight.generation.MemberChooserObjectBase: only what this project calls.
package com.intellij.codeInsight.generation;

import javax.swing.Icon;

public class MemberChooserObjectBase implements MemberChooserObject {
  private final String myText;
  private final Icon myIcon;

  public MemberChooserObjectBase(String text) { this(text, null); }

  public MemberChooserObjectBase(String text, Icon icon) {
    myText = text;
    myIcon = icon;
  }

  public String getText() { return myText; }

  public Icon getIcon() { return myIcon; }
}
