/*
 * Memoizes the RContainer collections found for a fully qualified name string, and computes a
 * missing entry with a producer the caller supplies. The map is not split by module, so every
 * invalidation from the base class, whether module- or project-scoped, empties all of it.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.cache;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.util.containers.ConcurrentHashMap;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/**
 * Cache for RContainer with given FQN
 */
public class FQNCache extends AbstractRubyPsiModificationCache {
  private final ConcurrentHashMap<String, Collection<RContainer>> containersByName = new ConcurrentHashMap<String, Collection<RContainer>>();
  private static final Logger log = Logger.getInstance(FQNCache.class);

  /**
   * The producer runs only on a miss. For example, a first call for "A::B" computes and stores the
   * result, and later calls with "A::B" return it until the next invalidation.
   */
  public Collection<RContainer> get(String cpath, Computable<Collection<RContainer>> producer) {
    Collection<RContainer> containers = containersByName.get(cpath);
    if (containers == null) {
      // Both messages are written at info level, but only when debug logging is enabled.
      if (log.isDebugEnabled()) {
        log.info("Cache not found: " + cpath);
      }
      containers = producer.compute();
      containersByName.put(cpath, containers);
    } else {
      if (log.isDebugEnabled()) {
        log.info("Cache HIT: " + cpath);
      }
    }
    return containers;
  }

  public static FQNCache getInstance(Project project) {
    return ServiceManager.getService(project, FQNCache.class);
  }

  public FQNCache(Project project) {
    super(project);
  }

  @Override
  protected void clearModuleCache(@NotNull Module module) {
    // The keys carry no module, so a change in one module clears every name.
    containersByName.clear();
  }

  @Override
  protected void clearProjectCache() {
    containersByName.clear();
  }
}
