package com.intellij.execution;

import com.intellij.openapi.util.Key;
import org.jdom.Element;

/** Stand-in for com.intellij.execution.BeforeRunTask: a task run before a configuration, of the provider with providerId. */
public class BeforeRunTask<T> {
  private final Key<T> myProviderId;
  private boolean myEnabled;

  public BeforeRunTask() {
    this(null);
  }

  protected BeforeRunTask(Key<T> providerId) {
    myProviderId = providerId;
  }

  public boolean isEnabled() { return myEnabled; }
  public void setEnabled(boolean enabled) { myEnabled = enabled; }
  public void writeExternal(Element element) { element.setAttribute("enabled", String.valueOf(myEnabled)); }
  public void readExternal(Element element) { myEnabled = Boolean.parseBoolean(element.getAttributeValue("enabled")); }
}
