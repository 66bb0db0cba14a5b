/*
 * Abstract supplier of run parameters; OCDebugProcess hands GDBDriver one returning its own.
 */
package com.jetbrains.cidr.execution;

/** Stand-in for the back end that installs and launches the application (not built here): only the members callers use. */
public abstract class Installer {
  public abstract AppRunParameters getParams();
}
