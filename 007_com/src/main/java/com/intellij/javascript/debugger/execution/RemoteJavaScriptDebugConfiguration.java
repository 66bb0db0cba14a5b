package com.intellij.javascript.debugger.execution;

import com.intellij.execution.configurations.RunConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Debugs a page served from elsewhere: the page URL and the mappings from local files and folders
 * to the URLs they are served from.
 */
public class RemoteJavaScriptDebugConfiguration extends RunConfiguration {
  private final JavaScriptRemoteDebuggerConfigurationSettings mySettings = new JavaScriptRemoteDebuggerConfigurationSettings();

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
