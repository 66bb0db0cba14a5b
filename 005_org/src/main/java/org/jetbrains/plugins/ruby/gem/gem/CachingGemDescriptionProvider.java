/*
 * Caches gem descriptions fetched through GemRunner in one map shared by the whole application,
 * keyed by gem name and source.
 */
package org.jetbrains.plugins.ruby.gem.gem;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.Function;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Gem descriptions as the gem tool tells them, asked once per gem name and source. */
public class CachingGemDescriptionProvider {
  private static final CachingGemDescriptionProvider INSTANCE = new CachingGemDescriptionProvider();
  private final Map<String, String> myDescriptions = new ConcurrentHashMap<String, String>();

  public static CachingGemDescriptionProvider getInstance() {
    return INSTANCE;
  }

  /** The description of gem name (from url when given), or null when it cannot be had or isStale stops the fetch. */
  public String getDescription(Project project, Sdk sdk, String url, Function<Object, Boolean> isStale, String name) {
    // The key joins the name and the URL, e.g. rails@ when no URL is given, so the same gem from
    // another source is fetched separately.
    final String key = name + "@" + (url != null ? url : "");
    final String cached = myDescriptions.get(key);
    if (cached != null) return cached;
    if (sdk == null || isStale != null && Boolean.TRUE.equals(isStale.fun(null))) return null;
    final String description = GemRunner.description(project, sdk, url, isStale, name);
    // Only found descriptions are stored, since the concurrent map takes no null values. A failed
    // fetch is tried again on the next call, and two callers that miss at once may both fetch.
    if (description != null) myDescriptions.put(key, description);
    return description;
  }
}
