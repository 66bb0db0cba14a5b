package com.intellij.openapi.projectRoots;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.openapi.projectRoots.ProjectJdkTable: the SDKs the host has set up. */
public class ProjectJdkTable {
  private static final ProjectJdkTable INSTANCE = new ProjectJdkTable();

  private final List<Sdk> mySdks = new ArrayList<Sdk>();

  public static ProjectJdkTable getInstance() { return INSTANCE; }

  public synchronized Sdk[] getAllJdks() { return mySdks.toArray(new Sdk[0]); }

  /** Adds the SDK and tells the table's listeners, as the host does. */
  public void addJdk(Sdk sdk) {
    synchronized (this) {
      mySdks.add(sdk);
    }
    com.intellij.openapi.application.ApplicationManager.getApplication().getMessageBus().syncPublisher(JDK_TABLE_TOPIC).jdkAdded(sdk);
  }

  public synchronized void removeJdk(Sdk sdk) { mySdks.remove(sdk); }

  /** Puts the SDK first, where the stand-in's project and modules take their SDK from. */
  public synchronized void makeFirst(Sdk sdk) {
    mySdks.remove(sdk);
    mySdks.add(0, sdk);
  }

  public synchronized Sdk[] getSdksOfType(SdkTypeId type) {
    List<Sdk> result = new ArrayList<Sdk>();
    for (Sdk sdk : mySdks) {
      if (sdk.getSdkType() == type) result.add(sdk);
    }
    return result.toArray(new Sdk[0]);
  }

  public synchronized Sdk findJdk(String name) {
    for (Sdk sdk : mySdks) {
      if (name != null && name.equals(sdk.getName())) return sdk;
    }
    return null;
  }

  public static final com.intellij.util.messages.Topic<Listener> JDK_TABLE_TOPIC =
    com.intellij.util.messages.Topic.create("Project JDK table", Listener.class);

  /** Told of SDKs added to, removed from and renamed in the table. */
  public interface Listener {
    default void jdkAdded(Sdk jdk) { }
    default void jdkRemoved(Sdk jdk) { }
    default void jdkNameChanged(Sdk jdk, String previousName) { }
  }
}
