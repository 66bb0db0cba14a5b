package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for com.intellij.execution.configurations.GeneralCommandLine: an executable with parameters, started as an OS process. */
public class GeneralCommandLine {
  private String myExePath;
  private final ParametersList myProgramParams = new ParametersList();
  private String myWorkDirectory;
  private boolean myPassParentEnvironment = true;
  private Map<String, String> myEnvParams = new HashMap<String, String>();

  public GeneralCommandLine() { }
  private java.nio.charset.Charset myCharset = java.nio.charset.Charset.defaultCharset();
  /** Charset of the process's input and output. */
  public java.nio.charset.Charset getCharset() { return myCharset; }
  public void setCharset(java.nio.charset.Charset charset) { myCharset = charset; }
  /** The command: the executable, then its parameters. */
  public GeneralCommandLine(String... command) {
    if (command.length > 0) setExePath(command[0]);
    for (int i = 1; i < command.length; i++) addParameter(command[i]);
  }
  public GeneralCommandLine(java.util.List<String> command) { this(command.toArray(new String[0])); }

  public ParametersList getParametersList() { return myProgramParams; }

  public java.io.File getWorkDirectory() {
    return myWorkDirectory != null ? new java.io.File(myWorkDirectory) : null;
  }

  public void setWorkDirectory(String workDirectory) {
    myWorkDirectory = workDirectory;
  }

  public boolean isPassParentEnvironment() {
    return myPassParentEnvironment;
  }

  public void setPassParentEnvironment(boolean passParentEnvironment) {
    myPassParentEnvironment = passParentEnvironment;
  }

  public String getExePath() {
    return myExePath;
  }

  public void setExePath(String exePath) {
    myExePath = exePath;
  }

  /** The executable and its parameters, separated by spaces; a parameter with a space in it is put in double quotes. */
  public String getCommandLineString() {
    return getCommandLineString(myExePath);
  }

  /** The command line with exeName in the executable's place. */
  public String getCommandLineString(String exeName) {
    StringBuilder builder = new StringBuilder(exeName == null ? "" : exeName);
    for (String parameter : myProgramParams.getList()) {
      builder.append(' ').append(parameter.contains(" ") ? "\"" + parameter.replace("\"", "\\\"") + "\"" : parameter);
    }
    return builder.toString();
  }

  public Map<String, String> getEnvParams() {
    return myEnvParams;
  }

  public void setEnvParams(Map envParams) {
    myEnvParams = envParams == null ? new HashMap<String, String>() : new HashMap<String, String>(envParams);
  }

  public void addParameter(String parameter) {
    myProgramParams.add(parameter);
  }

  public void addParameters(String... parameters) {
    myProgramParams.addAll(parameters);
  }

  /** Starts the process; its error stream is its own, as the host starts one. */
  public Process createProcess() throws ExecutionException {
    List<String> command = new ArrayList<String>();
    command.add(myExePath);
    command.addAll(myProgramParams.getList());
    ProcessBuilder builder = new ProcessBuilder(command);
    if (myWorkDirectory != null) builder.directory(new java.io.File(myWorkDirectory));
    if (!myPassParentEnvironment) builder.environment().clear();
    builder.environment().putAll(myEnvParams);
    try {
      return builder.start();
    }
    catch (IOException e) {
      throw new ExecutionException("Cannot run program \"" + myExePath + "\": " + e.getMessage());
    }
  }
  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> myUserData = new java.util.concurrent.ConcurrentHashMap<com.intellij.openapi.util.Key<?>, Object>();
  public <T> T getUserData(com.intellij.openapi.util.Key<T> key) { return (T)myUserData.get(key); }
  public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
    if (value == null) myUserData.remove(key); else myUserData.put(key, value);
  }
}
