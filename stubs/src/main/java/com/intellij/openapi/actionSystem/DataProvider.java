// Stand-in for the host's com.intellij.openapi.actionSystem.DataProvider: answers data by id.
package com.intellij.openapi.actionSystem;

public interface DataProvider {
  Object getData(String dataId);
}
