package org.jetbrains.plugins.ruby.gem.gem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the gem repository URLs searched for remote gems and the gems listed from them; the default repository is
 * rubygems.org.
 */
public class CachingRemoteGemProvider {
  public static final String DEFAULT_URL = "https://rubygems.org/";
  private static final CachingRemoteGemProvider INSTANCE = new CachingRemoteGemProvider();

  private final Set<String> myUrls = new LinkedHashSet<String>();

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
    List<String> urls = new ArrayList<String>(myUrls);
    myUrls.clear();
    myUrls.addAll(urls);
  }
}
