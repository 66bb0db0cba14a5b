package com.intellij.javascript.debugger.execution;

import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javascript.debugger.engine.JSDebugEngine;
import com.intellij.openapi.util.JDOMExternalizerUtil;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.io.FileUtil;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Debugs a page of the project in a browser: the page's URL and the id of the browser's debug engine
 * ({@code <option name="fileUrl" value="..."/>} and {@code <option name="engineId" value="..."/>} in the configuration's settings).
 */
public class JavaScriptDebugConfiguration extends RunConfigurationBase {
  private String myFileUrl;
  private String myEngineId;

  public void setFilePath(String path) {
    myFileUrl = "file://" + FileUtil.toSystemIndependentName(path);
  }

  public String getFileUrl() {
    return myFileUrl;
  }

  @Nullable
  public String getEngineId() {
    return myEngineId;
  }

  @Override
  public void readExternal(Element element) {
    super.readExternal(element);
    myEngineId = readEngineId(element);
    myFileUrl = JDOMExternalizerUtil.readField(element, "fileUrl");
  }

  @Override
  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    if (myFileUrl != null) JDOMExternalizerUtil.writeField(element, "fileUrl", myFileUrl);
    if (myEngineId != null) JDOMExternalizerUtil.writeField(element, "engineId", myEngineId);
  }

  /** The engineId option of a configuration's settings, or null. */
  @Nullable
  static String readEngineId(Element element) {
    for (Object child : element.getChildren("option")) {
      if ("engineId".equals(((Element)child).getAttributeValue("name"))) {
        return ((Element)child).getAttributeValue("value");
      }
    }
    return null;
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationException {
    if (myEngineId == null || JSDebugEngine.findById(myEngineId) == null) {
      throw new RuntimeConfigurationException("No browser to debug in: " + myEngineId);
    }
  }
}
