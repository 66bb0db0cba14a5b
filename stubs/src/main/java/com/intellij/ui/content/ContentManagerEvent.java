// Stand-in for the host's com.intellij.ui.content.ContentManagerEvent: a content added, removed or selected.
package com.intellij.ui.content;

import java.util.EventObject;

public class ContentManagerEvent extends EventObject {
  private final Content myContent;
  private final int myIndex;

  public ContentManagerEvent(Object source, Content content, int index) {
    super(source);
    myContent = content;
    myIndex = index;
  }

  public Content getContent() { return myContent; }
  public int getIndex() { return myIndex; }
}
