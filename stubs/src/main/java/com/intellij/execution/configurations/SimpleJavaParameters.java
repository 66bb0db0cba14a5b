package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.PathsList;

import java.io.File;
import java.nio.charset.Charset;

/** Stand-in for com.intellij.execution.configurations.SimpleJavaParameters: what a Java process is started with. */
public class SimpleJavaParameters {
  private final ParametersList myVmParameters = new ParametersList();
  private final ParametersList myProgramParameters = new ParametersList();
  private final PathsList myClassPath = new PathsList();
  private Sdk myJdk;
  private String myMainClass;
  private String myWorkingDirectory;
  private Charset myCharset;
  private boolean myUseDynamicClasspath;

  public ParametersList getVMParametersList() { return myVmParameters; }
  public ParametersList getProgramParametersList() { return myProgramParameters; }
  public PathsList getClassPath() { return myClassPath; }
  public Sdk getJdk() { return myJdk; }
  public void setJdk(Sdk jdk) { myJdk = jdk; }
  public void setMainClass(String mainClass) { myMainClass = mainClass; }
  public String getMainClass() { return myMainClass; }
  public String getWorkingDirectory() { return myWorkingDirectory; }
  public void setWorkingDirectory(String workingDirectory) { myWorkingDirectory = workingDirectory; }
  public void setWorkingDirectory(File workingDirectory) { myWorkingDirectory = workingDirectory == null ? null : workingDirectory.getPath(); }
  public Charset getCharset() { return myCharset; }
  public void setCharset(Charset charset) { myCharset = charset; }
  /**
   * This stub stores the flag but never reads it, unlike IntelliJ, where it lets a long class path
   * be passed through a temporary file instead of on the command line.
   */
  public void setUseDynamicClasspath(boolean useDynamicClasspath) { myUseDynamicClasspath = useDynamicClasspath; }

  /** The java command of the JDK (the running one without a JDK home): VM parameters, class path, main class, program parameters. */
  public GeneralCommandLine toCommandLine() {
    GeneralCommandLine commandLine = new GeneralCommandLine();
    // Without a JDK or a JDK home, this stub runs the JVM it is itself running in; IntelliJ
    // instead fails with a "no JDK specified" error.
    String home = myJdk != null && myJdk.getHomePath() != null ? myJdk.getHomePath() : System.getProperty("java.home");
    commandLine.setExePath(home + File.separator + "bin" + File.separator + "java");
    commandLine.addParameters(myVmParameters.getArray());
    if (myCharset != null) commandLine.addParameter("-Dfile.encoding=" + myCharset.name());
    if (!myClassPath.getPathList().isEmpty()) commandLine.addParameters("-classpath", myClassPath.getPathsString());
    if (myMainClass != null) commandLine.addParameter(myMainClass);
    commandLine.addParameters(myProgramParameters.getArray());
    commandLine.setWorkDirectory(myWorkingDirectory);
    return commandLine;
  }

  /** Starts the Java process. */
  public OSProcessHandler createOSProcessHandler() throws ExecutionException {
    GeneralCommandLine commandLine = toCommandLine();
    return new OSProcessHandler(commandLine.createProcess(), commandLine.getCommandLineString());
  }
}
