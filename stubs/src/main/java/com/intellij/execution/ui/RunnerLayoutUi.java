package com.intellij.execution.ui;

import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.ui.content.Content;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;
import javax.swing.JComponent;

/** Stand-in for com.intellij.execution.ui.RunnerLayoutUi: the tabs of a run or debug session. */
public class RunnerLayoutUi {
  private final List<Content> myContents = new ArrayList<Content>();

  public Content createContent(String contentId, JComponent component, String displayName, Icon icon, JComponent toFocus) {
    Content content = new Content(component, displayName, icon);
    content.setPreferredFocusableComponent(toFocus);
    return content;
  }

  public Content addContent(Content content, int defaultTabId, PlaceInGrid defaultPlace, boolean defaultIsMinimized) {
    myContents.add(content);
    return content;
  }

  public Content[] getContents() { return myContents.toArray(new Content[0]); }
}
