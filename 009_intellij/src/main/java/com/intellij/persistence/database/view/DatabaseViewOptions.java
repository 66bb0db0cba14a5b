/*
 * Holds three display flags for a project's database view and stores them in the workspace file as
 * a "databaseView" element. Callers reach the per-project instance through getViewOptions and read
 * or change the flags through the accessors. The IDE calls getState to write each flag as a child
 * element with a "value" attribute, and calls loadState to read the flags back.
 */
package com.intellij.persistence.database.view;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

@State(
  name = "DatabaseView",
  storages = {
    @Storage(
      file = "$WORKSPACE_FILE$"
    )
  }
)
public class DatabaseViewOptions implements PersistentStateComponent<Element> {
  // All three flags start false; after loadState, any flag whose element is missing takes the
  // default chosen there.
  private boolean myFlatten;
  private boolean myGroupTables;
  private boolean mySortChildren;

  public static DatabaseViewOptions getViewOptions(@NotNull Project project) {
    return ServiceManager.getService(project, DatabaseViewOptions.class);
  }

  public boolean isFlatten() {
    return myFlatten;
  }

  public void setFlatten(boolean flatten) {
    myFlatten = flatten;
  }

  public boolean isGroupTables() {
    return myGroupTables;
  }

  public void setGroupTables(boolean groupTables) {
    myGroupTables = groupTables;
  }

  public boolean isSortChildren() {
    return mySortChildren;
  }

  public void setSortChildren(boolean sortChildren) {
    mySortChildren = sortChildren;
  }

  @Override
  public Element getState() {
    Element state = new Element("databaseView");
    state.addContent(new Element("flatten").setAttribute("value", Boolean.toString(myFlatten)));
    state.addContent(new Element("groupTables").setAttribute("value", Boolean.toString(myGroupTables)));
    state.addContent(new Element("sortChildren").setAttribute("value", Boolean.toString(mySortChildren)));
    return state;
  }

  @Override
  public void loadState(Element state) {
    Element flatten = state.getChild("flatten");
    // A missing "flatten" or "sortChildren" element yields true, while a missing "groupTables"
    // element yields false. An element that is present but whose value is absent or not "true"
    // (ignoring case) parses as false.
    myFlatten = flatten == null || Boolean.parseBoolean(flatten.getAttributeValue("value"));

    Element groupTables = state.getChild("groupTables");
    myGroupTables = groupTables != null && Boolean.parseBoolean(groupTables.getAttributeValue("value"));

    Element sortChildren = state.getChild("sortChildren");
    mySortChildren = sortChildren == null || Boolean.parseBoolean(sortChildren.getAttributeValue("value"));
  }
}
