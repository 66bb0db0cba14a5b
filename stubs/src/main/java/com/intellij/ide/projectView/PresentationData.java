package com.intellij.ide.projectView;

import com.intellij.ide.util.treeView.PresentableNodeDescriptor;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.ui.SimpleTextAttributes;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;

/** Stand-in for com.intellij.ide.projectView.PresentationData: how a tree node shows: text fragments, icon, location. */
public class PresentationData implements ItemPresentation {
  private final List<PresentableNodeDescriptor.ColoredFragment> myColoredText = new ArrayList<PresentableNodeDescriptor.ColoredFragment>();
  private String myPresentableText;
  private String myLocationString;
  private String myTooltip;
  private Icon myIcon;
  private TextAttributesKey myAttributesKey;
  private Color myForcedTextForeground;

  public PresentationData() {
  }

  public PresentationData(String presentableText, String locationString, Icon icon, TextAttributesKey attributesKey) {
    myPresentableText = presentableText;
    myLocationString = locationString;
    myIcon = icon;
    myAttributesKey = attributesKey;
  }

  @Override
  public String getPresentableText() { return myPresentableText; }
  public void setPresentableText(String presentableText) { myPresentableText = presentableText; }
  @Override
  public String getLocationString() { return myLocationString; }
  public void setLocationString(String locationString) { myLocationString = locationString; }
  @Override
  public Icon getIcon(boolean open) { return myIcon; }
  public void setIcon(Icon icon) { myIcon = icon; }
  public String getTooltip() { return myTooltip; }
  public void setTooltip(String tooltip) { myTooltip = tooltip; }
  public TextAttributesKey getTextAttributesKey() { return myAttributesKey; }
  public Color getForcedTextForeground() { return myForcedTextForeground; }
  public void setForcedTextForeground(Color color) { myForcedTextForeground = color; }

  public List<PresentableNodeDescriptor.ColoredFragment> getColoredText() { return myColoredText; }
  public void addText(PresentableNodeDescriptor.ColoredFragment fragment) { myColoredText.add(fragment); }
  public void addText(String text, SimpleTextAttributes attributes) { addText(new PresentableNodeDescriptor.ColoredFragment(text, attributes)); }

  /** The text fragments joined, or the presentable text when there are none. */
  @Override
  public String toString() {
    if (myColoredText.isEmpty()) return String.valueOf(myPresentableText);
    StringBuilder builder = new StringBuilder();
    for (PresentableNodeDescriptor.ColoredFragment fragment : myColoredText) builder.append(fragment.getText());
    return builder.toString();
  }
  private boolean myChanged;
  public boolean isChanged() { return myChanged; }
  public void setChanged(boolean changed) { myChanged = changed; }
}
