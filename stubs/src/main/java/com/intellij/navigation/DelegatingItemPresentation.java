package com.intellij.navigation;

import javax.swing.Icon;

/** Stand-in for com.intellij.navigation.DelegatingItemPresentation: a presentation that takes another's parts unless given its own. */
public class DelegatingItemPresentation implements ItemPresentation {
  private final ItemPresentation myBase;
  private String myPresentableText;
  private Icon myIcon;

  public DelegatingItemPresentation(ItemPresentation base) {
    myBase = base;
  }

  public DelegatingItemPresentation withPresentableText(String presentableText) {
    myPresentableText = presentableText;
    return this;
  }

  public DelegatingItemPresentation withIcon(Icon icon) {
    myIcon = icon;
    return this;
  }

  @Override
  public String getPresentableText() {
    return myPresentableText != null ? myPresentableText : myBase.getPresentableText();
  }

  @Override
  public String getLocationString() {
    // Always the base's location in this stub, which has no withLocationString, unlike the
    // platform class.
    return myBase.getLocationString();
  }

  @Override
  public Icon getIcon(boolean open) {
    return myIcon != null ? myIcon : myBase.getIcon(open);
  }
}
