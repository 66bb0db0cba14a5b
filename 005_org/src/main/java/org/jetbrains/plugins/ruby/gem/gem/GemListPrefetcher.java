/*
 * Keeps one instance per project and, on a pooled thread, runs gem --version for each given SDK,
 * storing each answer under a key built from the SDK's name and home. Other code then reads
 * isPrefetched and getRubyGemsVersion without waiting. An SDK whose version call failed, or has
 * not been reached yet, reads as not prefetched. The per-project instance is dropped when the
 * project is disposed.
 */
package org.jetbrains.plugins.ruby.gem.gem;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks each Ruby SDK of a project, in the background, for its RubyGems version, so gem dialogs need not wait for it:
 * an SDK counts as prefetched once the gem tool answered.
 */
public class GemListPrefetcher {
  /**
   * Weak keys, and the Disposer hook below removes the entry on dispose, so a closed project's
   * prefetcher is not kept.
   */
  private static final Map<Project, GemListPrefetcher> ourInstances = new WeakHashMap<Project, GemListPrefetcher>();

  private final Project myProject;
  /**
   * A concurrent map, because the pooled thread writes it while any thread may read it.
   */
  private final Map<String, String> myRubyGemsVersions = new ConcurrentHashMap<String, String>();

  private GemListPrefetcher(Project project) {
    myProject = project;
  }

  public static synchronized GemListPrefetcher getInstance(final Project project) {
    GemListPrefetcher prefetcher = ourInstances.get(project);
    if (prefetcher == null) {
      prefetcher = new GemListPrefetcher(project);
      ourInstances.put(project, prefetcher);
      Disposer.register(project, new Disposable() {
        public void dispose() {
          synchronized (GemListPrefetcher.class) {
            ourInstances.remove(project);
          }
        }
      });
    }
    return prefetcher;
  }

  public void prefetch(@NotNull final Collection<Sdk> sdks) {
    // Copied before the task starts, so later changes to the caller's collection do not affect the
    // loop.
    final Collection<Sdk> toFetch = new ArrayList<Sdk>(sdks);
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        for (Sdk sdk : toFetch) {
          // Stops as soon as the project is closed; SDKs not reached by then stay unprefetched.
          if (myProject.isDisposed()) return;
          final String version = GemRunner.version(myProject, sdk, null);
          if (version != null) myRubyGemsVersions.put(key(sdk), version);
        }
      }
    });
  }

  public boolean isPrefetched(@NotNull final Sdk sdk) {
    return myRubyGemsVersions.containsKey(key(sdk));
  }

  @Nullable
  public String getRubyGemsVersion(@NotNull final Sdk sdk) {
    return myRubyGemsVersions.get(key(sdk));
  }

  private static String key(Sdk sdk) {
    // Example: SDK "ruby-3" with home "/opt/r/bin/ruby" gives "ruby-3@/opt/r/bin/ruby". Renaming
    // the SDK or moving its home gives a new key, so the old answer no longer counts.
    return sdk.getName() + "@" + sdk.getHomePath();
  }
}
