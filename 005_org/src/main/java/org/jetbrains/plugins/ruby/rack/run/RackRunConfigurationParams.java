/*
 * Implemented by both the run configuration and its editor, so one copy step can move the values
 * either way; setConfig is the setter paired with getRackupConfig.
 */
package org.jetbrains.plugins.ruby.rack.run;

/** The settings of a Rack run configuration: the rackup file, server, host, port and the browser to open. */
public interface RackRunConfigurationParams {
  String getRackupConfig();
  void setConfig(String rackupConfig);

  String getHost();
  void setHost(String host);

  String getPort();
  void setPort(String port);

  String getServer();
  void setServer(String server);

  String getBrowserUrl();
  void setBrowserUrl(String url);

  boolean isLaunchJavascriptDebugger();
  void setLaunchJavascriptDebugger(boolean launch);
}
