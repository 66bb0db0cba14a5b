package com.intellij.openapi.projectRoots;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.openapi.projectRoots.ProjectJdkTable: the SDKs the host has set up; the host reads those
 * the user set up from its jdk.table.xml (each jdk's name, type, version and home, its additional data read by its type).
 */
@com.intellij.openapi.components.State(name = "ProjectJdkTable", storages = @com.intellij.openapi.components.Storage(file = "$APP_CONFIG$/jdk.table.xml"))
public class ProjectJdkTable implements com.intellij.openapi.components.PersistentStateComponent<org.jdom.Element> {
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

  /**
   * This stub publishes nothing, unlike IntelliJ, which tells JDK_TABLE_TOPIC's listeners through
   * jdkRemoved.
   */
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

  /**
   * This stub returns null, so the table is never written back; IntelliJ saves it to
   * jdk.table.xml.
   */
  public org.jdom.Element getState() { return null; }

  /** Adds each jdk of the table, first, its type found among the registered SDK types by name. */
  public void loadState(org.jdom.Element state) {
    List<Sdk> loaded = new ArrayList<Sdk>();
    for (Object child : state.getChildren("jdk")) {
      org.jdom.Element jdk = (org.jdom.Element)child;
      SdkType type = null;
      for (Object candidate : com.intellij.openapi.extensions.Extensions.getExtensions("com.intellij.sdkType")) {
        if (candidate instanceof SdkType && ((SdkType)candidate).getName().equals(value(jdk, "type"))) type = (SdkType)candidate;
      }
      // This stub drops a jdk whose type is not registered; IntelliJ keeps it under a placeholder
      // unknown SDK type.
      if (type == null) continue;
      com.intellij.openapi.projectRoots.impl.ProjectJdkImpl sdk = new com.intellij.openapi.projectRoots.impl.ProjectJdkImpl(value(jdk, "name"), type);
      sdk.setHomePath(value(jdk, "homePath"));
      sdk.setVersionString(value(jdk, "version"));
      sdk.setSdkAdditionalData(type.loadAdditionalData(sdk, jdk.getChild("additional")));
      // a version the table does not hold is read by the SDK's type
      if (sdk.getVersionString() == null) sdk.setVersionString(type.getVersionString(sdk));
      loaded.add(sdk);
    }
    for (Sdk sdk : loaded) addJdk(sdk);
    for (int i = loaded.size() - 1; i >= 0; i--) makeFirst(loaded.get(i));
  }

  private static String value(org.jdom.Element jdk, String name) {
    org.jdom.Element child = jdk.getChild(name);
    return child != null ? child.getAttributeValue("value") : null;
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
