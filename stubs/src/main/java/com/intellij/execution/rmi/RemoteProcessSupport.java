package com.intellij.execution.rmi;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.intellij.execution.rmi.RemoteProcessSupport: keeps which (target, parameters) pairs were acquired;
 * it starts no process and serves no remote entry point (acquire answers null).
 */
public abstract class RemoteProcessSupport<Target, EntryPoint, Parameters> {
  private final Class<EntryPoint> myValueClass;
  private final Map<Target, List<Parameters>> myActive = new LinkedHashMap<Target, List<Parameters>>();

  public RemoteProcessSupport(Class<EntryPoint> valueClass) {
    myValueClass = valueClass;
  }

  protected abstract void fireModificationCountChanged();

  protected abstract String getName(Target target);

  protected abstract RunProfileState getRunProfileState(Target target, Parameters configuration, Executor executor) throws ExecutionException;

  public synchronized List<Parameters> getActiveConfigurations(Target target) {
    List<Parameters> list = myActive.get(target);
    return list == null ? new ArrayList<Parameters>() : new ArrayList<Parameters>(list);
  }

  public EntryPoint acquire(Target target, Parameters configuration) throws Exception {
    synchronized (this) {
      List<Parameters> list = myActive.get(target);
      if (list == null) myActive.put(target, list = new ArrayList<Parameters>());
      if (!list.contains(configuration)) list.add(configuration);
    }
    fireModificationCountChanged();
    return null;
  }

  /** Releases the pair; a null configuration releases every configuration of the target. */
  public void release(Target target, Parameters configuration) {
    synchronized (this) {
      List<Parameters> list = myActive.get(target);
      if (list == null) return;
      if (configuration == null) list.clear(); else list.remove(configuration);
      if (list.isEmpty()) myActive.remove(target);
    }
    fireModificationCountChanged();
  }

  public void stopAll() {
    synchronized (this) {
      myActive.clear();
    }
    fireModificationCountChanged();
  }
}
