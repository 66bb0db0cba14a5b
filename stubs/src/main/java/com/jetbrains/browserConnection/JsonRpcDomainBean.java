package com.jetbrains.browserConnection;

import com.intellij.openapi.extensions.Extensions;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.jetbrains.browserConnection.JsonRpcDomainBean: a JSON-RPC domain a descriptor registers
 * ({@code <jsonRpcDomain name="..." implementation="..."/>} under {@code com.jetbrains}), its service the object the start made.
 */
public class JsonRpcDomainBean {
  public static final com.intellij.openapi.extensions.ExtensionPointName<JsonRpcDomainBean> EP_NAME =
    new com.intellij.openapi.extensions.ExtensionPointName<JsonRpcDomainBean>("com.jetbrains.jsonRpcDomain") {
      @Override
      public JsonRpcDomainBean[] getExtensions() {
        List<JsonRpcDomainBean> beans = new ArrayList<JsonRpcDomainBean>();
        for (Extensions.Entry entry : Extensions.getEntries(getName())) {
          JsonRpcDomainBean bean = new JsonRpcDomainBean();
          bean.name = entry.attributes.get("name");
          bean.implementation = entry.attributes.get("implementation");
          bean.overridable = Boolean.parseBoolean(entry.attributes.get("overridable"));
          bean.myValue = entry.instance;
          beans.add(bean);
        }
        return beans.toArray(new JsonRpcDomainBean[0]);
      }
    };
  /** The domain's name in the protocol. */
  public String name;
  /** The class serving the domain. */
  public String implementation;
  /** Whether a later domain of the same name replaces this one. */
  public boolean overridable;
  private Object myValue;

  /** The domain's service object, made on first use. */
  public synchronized Object getValue() {
    if (myValue == null) {
      try {
        myValue = Class.forName(implementation).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    return myValue;
  }
}
