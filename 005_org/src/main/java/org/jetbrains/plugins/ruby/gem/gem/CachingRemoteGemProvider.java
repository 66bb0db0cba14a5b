/*
 * Holds one process-wide list of gem repository URLs and a cache of the gems listed from them.
 * getGems builds a key from the URL and the rubygems version. Only when that key is not cached
 * does it run GemRunner.list, outside the lock, and then store the result as an unmodifiable
 * collection. setUrls replaces the URL list as a whole, and refresh empties the cache, so the next
 * getGems call for each key runs the gem tool again.
 */
package org.jetbrains.plugins.ruby.gem.gem;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/**
 * Keeps the gem repository URLs searched for remote gems and the gems listed from them; the default repository is
 * rubygems.org.
 */
public class CachingRemoteGemProvider {
  public static final String DEFAULT_URL = "https://rubygems.org/";
  private static final CachingRemoteGemProvider INSTANCE = new CachingRemoteGemProvider();

  /**
   * Insertion-ordered, so getCachedUrls returns the URLs in the order they were added; a URL added
   * twice appears once.
   */
  private final Set<String> myUrls = new LinkedHashSet<String>();
  /** The gems listed from each repository URL by each rubygems version, until refresh. */
  private final Map<String, Collection<GemInfo>> myGems = new HashMap<String, Collection<GemInfo>>();

  private CachingRemoteGemProvider() {
    myUrls.add(DEFAULT_URL);
  }

  public static CachingRemoteGemProvider getInstance() {
    return INSTANCE;
  }

  /** The repository URLs, in the order they were added. */
  public synchronized String[] getCachedUrls() {
    return myUrls.toArray(new String[myUrls.size()]);
  }

  public synchronized void setUrls(Collection<String> urls) {
    myUrls.clear();
    myUrls.addAll(urls);
  }

  /** Forgets what was listed from the repositories, so the next search asks them again. */
  public synchronized void refresh() {
    // The URLs survive a refresh in their order; only the gem cache below is emptied.
    List<String> urls = new ArrayList<String>(myUrls);
    myUrls.clear();
    myUrls.addAll(urls);
    myGems.clear();
  }

  /**
   * The gems (all versions) of the repository, listed with the SDK's gem the first time and then kept until refresh.
   * progress (may be null) is told the URL when the listing starts. A failed listing gives no gems and is not kept.
   */
  @SuppressWarnings("unchecked")
  @NotNull
  public Collection<GemInfo> getGems(@NotNull String url, @NotNull Sdk sdk, @Nullable Project project, @Nullable Function progress,
                                     @Nullable String gemVersion) {
    // A raw newline cannot appear in a URL, so the pair stays unambiguous: url X with version 3.4
    // gives the key "X\n3.4", and a null version gives "X\nnull".
    final String key = url + "\n" + gemVersion;
    // The lock is held only for the lookup and the store, not during the gem call, so a slow
    // listing does not block other callers. Two callers that miss the same key may both list it,
    // and the later store wins.
    synchronized (this) {
      final Collection<GemInfo> cached = myGems.get(key);
      if (cached != null) return cached;
    }
    if (progress != null) progress.fun(url);
    final Collection<GemInfo> listed = GemRunner.list(project, sdk, url, null);
    // A failed listing (null) is not cached, so the next call for this key tries again.
    if (listed == null) return Collections.emptyList();
    // Copied and wrapped, so callers that share the cached collection cannot change it.
    final Collection<GemInfo> gems = Collections.unmodifiableCollection(new ArrayList<GemInfo>(listed));
    synchronized (this) {
      myGems.put(key, gems);
    }
    return gems;
  }
}
