/*
 * Abstract application service through which the database part reaches the class paths of Java
 * modules. getJavaHelper looks the implementation up in the service manager on each call, so
 * callers must handle the case where none is registered.
 */
package com.intellij.persistence.database;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.module.Module;
import com.intellij.util.PathsList;

/**
 * What the database support asks of the Java support: the class path of a module, for running a console in its
 * context. Application service; null when no Java support registers one.
 */
public abstract class DatabaseJavaHelper {
  public static DatabaseJavaHelper getJavaHelper() {
    return ServiceManager.getService(DatabaseJavaHelper.class);
  }

  /** Adds the module's class path (its output and its libraries, with those of the modules it depends on) to classPath. */
  public abstract void collectModuleClasspath(Module module, PathsList classPath);
}
