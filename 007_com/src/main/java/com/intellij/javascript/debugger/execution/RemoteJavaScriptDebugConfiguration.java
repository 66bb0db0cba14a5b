package com.intellij.javascript.debugger.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.JDOMExternalizerUtil;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.util.xmlb.XmlSerializer;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Debugs a page served from elsewhere: the page URL and the mappings from local files and folders
 * to the URLs they are served from, and the id of the browser's debug engine that opens the page
 * ({@code <option name="engineId" value="..."/>} in the configuration's settings, as a local one has it).
 */
public class RemoteJavaScriptDebugConfiguration extends RunConfigurationBase {
  private final JavaScriptRemoteDebuggerConfigurationSettings mySettings = new JavaScriptRemoteDebuggerConfigurationSettings();
  private String myEngineId;

  public RemoteJavaScriptDebugConfiguration(Project project, ConfigurationFactory factory) {
    super(project, factory, null);
  }

  @Nullable
  public String getEngineId() {
    return myEngineId;
  }

  @Override
  public void readExternal(Element element) {
    super.readExternal(element);
    myEngineId = JavaScriptDebugConfiguration.readEngineId(element);
    XmlSerializer.deserializeInto(mySettings, element);
  }

  @Override
  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    XmlSerializer.serializeInto(mySettings, element);
    if (myEngineId != null) JDOMExternalizerUtil.writeField(element, "engineId", myEngineId);
  }

  @NotNull
  public JavaScriptRemoteDebuggerConfigurationSettings getSettings() {
    return mySettings;
  }

  public static class JavaScriptRemoteDebuggerConfigurationSettings {
    private String myFileUrl;
    private List<RemoteUrlMappingBean> myMappings = new ArrayList<RemoteUrlMappingBean>();

    public String getFileUrl() {
      return myFileUrl;
    }

    public void setFileUrl(String fileUrl) {
      myFileUrl = fileUrl;
    }

    @NotNull
    public List<RemoteUrlMappingBean> getMappings() {
      return myMappings;
    }

    public void setMappings(@NotNull List<RemoteUrlMappingBean> mappings) {
      myMappings = mappings;
    }
  }

  /**
   * A local file or folder and the URL it is served from.
   */
  public static class RemoteUrlMappingBean {
    public String localFilePath;
    public String remoteUrl;

    public RemoteUrlMappingBean() {
    }

    public RemoteUrlMappingBean(String localFilePath, String remoteUrl) {
      this.localFilePath = localFilePath;
      this.remoteUrl = remoteUrl;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof RemoteUrlMappingBean)) return false;
      RemoteUrlMappingBean bean = (RemoteUrlMappingBean)o;
      return String.valueOf(localFilePath).equals(String.valueOf(bean.localFilePath)) &&
             String.valueOf(remoteUrl).equals(String.valueOf(bean.remoteUrl));
    }

    @Override
    public int hashCode() {
      return 31 * String.valueOf(localFilePath).hashCode() + String.valueOf(remoteUrl).hashCode();
    }
  }
}
