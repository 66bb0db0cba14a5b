// Stand-in for the host's com.intellij.ui.content.ContentManager: the contents of a tool window, one selected.
package com.intellij.ui.content;

import java.util.ArrayList;
import java.util.List;

public class ContentManager implements com.intellij.openapi.Disposable {
  private final List<Content> myContents = new ArrayList<Content>();
  private final List<ContentManagerListener> myListeners = new ArrayList<ContentManagerListener>();
  private Content mySelectedContent;

  public Content getSelectedContent() { return mySelectedContent; }

  public void addContent(Content content) {
    myContents.add(content);
    content.setManager(this);
    ContentManagerEvent event = new ContentManagerEvent(this, content, myContents.size() - 1);
    for (ContentManagerListener listener : new ArrayList<ContentManagerListener>(myListeners)) listener.contentAdded(event);
    if (mySelectedContent == null) setSelectedContent(content);
  }

  /**
   * Unlike IntelliJ, listeners get no contentRemoveQuery before the removal, so none of them can
   * veto it.
   */
  public boolean removeContent(Content content, boolean dispose) {
    int index = myContents.indexOf(content);
    if (index < 0) return false;
    myContents.remove(index);
    if (mySelectedContent == content) mySelectedContent = myContents.isEmpty() ? null : myContents.get(0);
    ContentManagerEvent event = new ContentManagerEvent(this, content, index);
    for (ContentManagerListener listener : new ArrayList<ContentManagerListener>(myListeners)) listener.contentRemoved(event);
    if (dispose) content.dispose();
    return true;
  }

  public void setSelectedContent(Content content) { setSelectedContent(content, false, false); }
  public void setSelectedContent(Content content, boolean requestFocus) { setSelectedContent(content, requestFocus, false); }
  /**
   * requestFocus and forcedFocus are ignored here; IntelliJ can also move keyboard focus to the
   * selected content.
   */
  public void setSelectedContent(Content content, boolean requestFocus, boolean forcedFocus) {
    mySelectedContent = content;
    ContentManagerEvent event = new ContentManagerEvent(this, content, myContents.indexOf(content));
    for (ContentManagerListener listener : new ArrayList<ContentManagerListener>(myListeners)) listener.selectionChanged(event);
  }

  public Content getContent(int index) { return index >= 0 && index < myContents.size() ? myContents.get(index) : null; }
  public int getContentCount() { return myContents.size(); }
  public Content[] getContents() { return myContents.toArray(new Content[0]); }

  public Content findContent(String displayName) {
    for (Content content : myContents) {
      if (displayName == null ? content.getDisplayName() == null : displayName.equals(content.getDisplayName())) return content;
    }
    return null;
  }

  public void addContentManagerListener(ContentManagerListener listener) { myListeners.add(listener); }
  /**
   * Only collected; this stub never asks these providers for data, unlike IntelliJ.
   */
  private final List<com.intellij.openapi.actionSystem.DataProvider> myDataProviders = new ArrayList<com.intellij.openapi.actionSystem.DataProvider>();
  /** Adds a provider the contents' data is also asked of. */
  public void addDataProvider(com.intellij.openapi.actionSystem.DataProvider provider) { myDataProviders.add(provider); }
  public void removeAllContents(boolean dispose) {
    for (Content content : new ArrayList<Content>(myContents)) removeContent(content, dispose);
  }
}
