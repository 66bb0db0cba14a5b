package com.intellij.execution.rmi;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.SimpleJavaParameters;
import com.intellij.execution.executors.DefaultRunExecutor;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.intellij.execution.rmi.RemoteProcessSupport: the host starts the target's run profile state as a
 * Java process and reaches its entry point over RMI. This stand-in runs that Java command inside the host's JVM: it
 * takes the state's Java parameters (its createJavaParameters), loads the main class from their class path and runs
 * main with the program parameters; the entry point the main gives RemoteServer.start is the one acquired. One entry
 * point is kept per (target, parameters) pair until it is released.
 */
public abstract class RemoteProcessSupport<Target, EntryPoint, Parameters> {
  private final Class<EntryPoint> myValueClass;
  private final Map<Target, Map<Parameters, EntryPoint>> myActive = new LinkedHashMap<Target, Map<Parameters, EntryPoint>>();

  public RemoteProcessSupport(Class<EntryPoint> valueClass) {
    myValueClass = valueClass;
  }

  protected abstract void fireModificationCountChanged();

  protected abstract String getName(Target target);

  protected abstract RunProfileState getRunProfileState(Target target, Parameters configuration, Executor executor) throws ExecutionException;

  public synchronized List<Parameters> getActiveConfigurations(Target target) {
    Map<Parameters, EntryPoint> map = myActive.get(target);
    return map == null ? new ArrayList<Parameters>() : new ArrayList<Parameters>(map.keySet());
  }

  public EntryPoint acquire(Target target, Parameters configuration) throws Exception {
    synchronized (this) {
      Map<Parameters, EntryPoint> map = myActive.get(target);
      if (map != null && map.containsKey(configuration)) return map.get(configuration);
    }
    EntryPoint entryPoint = start(getRunProfileState(target, configuration, DefaultRunExecutor.getRunExecutorInstance()));
    synchronized (this) {
      Map<Parameters, EntryPoint> map = myActive.get(target);
      if (map == null) myActive.put(target, map = new LinkedHashMap<Parameters, EntryPoint>());
      map.put(configuration, entryPoint);
    }
    fireModificationCountChanged();
    return entryPoint;
  }

  private EntryPoint start(RunProfileState state) throws Exception {
    Method create = state.getClass().getDeclaredMethod("createJavaParameters");
    create.setAccessible(true);
    SimpleJavaParameters params = (SimpleJavaParameters)create.invoke(state);
    List<URL> urls = new ArrayList<URL>();
    for (String path : params.getClassPath().getPathList()) urls.add(new File(path).toURI().toURL());
    ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader());
    Thread thread = Thread.currentThread();
    ClassLoader old = thread.getContextClassLoader();
    thread.setContextClassLoader(loader);
    try {
      Class<?> main = Class.forName(params.getMainClass(), true, loader);
      main.getMethod("main", String[].class).invoke(null, (Object)params.getProgramParametersList().getArray());
    }
    finally {
      thread.setContextClassLoader(old);
    }
    // The entry point is only found if main called RemoteServer.start on this same thread. If it
    // did so from another thread, the check below throws ExecutionException, though the host
    // accepts a server started from any thread.
    Object entryPoint = RemoteServer.takeStarted();
    if (!myValueClass.isInstance(entryPoint)) throw new ExecutionException(params.getMainClass() + " started no " + myValueClass.getName());
    return myValueClass.cast(entryPoint);
  }

  /** Releases the pair; a null configuration releases every configuration of the target. */
  public void release(Target target, Parameters configuration) {
    synchronized (this) {
      Map<Parameters, EntryPoint> map = myActive.get(target);
      if (map == null) return;
      // Only the kept entry points are forgotten and nothing is stopped. The host's release ends
      // the process it started.
      if (configuration == null) map.clear(); else map.remove(configuration);
      if (map.isEmpty()) myActive.remove(target);
    }
    fireModificationCountChanged();
  }

  public void stopAll() {
    synchronized (this) {
      // Nothing is stopped here either, whereas the host's stopAll ends every process it started.
      myActive.clear();
    }
    fireModificationCountChanged();
  }
}
