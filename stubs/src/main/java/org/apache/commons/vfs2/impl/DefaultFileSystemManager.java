package org.apache.commons.vfs2.impl;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.vfs2.CacheStrategy;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystem;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.cache.SoftRefFilesCache;
import org.apache.commons.vfs2.provider.AbstractFileProvider;
import org.apache.commons.vfs2.provider.AbstractFileSystem;

/** Stand-in for the file system library's manager (see stubs/README.md): finds the provider of a URI's scheme. */
public class DefaultFileSystemManager implements FileSystemManager {
  private final Map<String, AbstractFileProvider> myProviders = new HashMap<String, AbstractFileProvider>();
  private CacheStrategy myCacheStrategy = CacheStrategy.ON_RESOLVE;
  private SoftRefFilesCache myFilesCache;
  private Log myLogger;

  public void addProvider(String scheme, AbstractFileProvider provider) {
    myProviders.put(scheme, provider);
  }

  /**
   * Does nothing in this stub, unlike the library, where init prepares the manager (its files
   * cache among other parts) before any file is resolved.
   */
  public void init() throws FileSystemException {
  }

  /**
   * The strategy is kept but never read here; the library refuses a new strategy once the manager
   * has been initialised.
   */
  public void setCacheStrategy(CacheStrategy strategy) {
    myCacheStrategy = strategy;
  }

  public void setFilesCache(SoftRefFilesCache cache) {
    myFilesCache = cache;
  }

  public SoftRefFilesCache getFilesCache() {
    return myFilesCache;
  }

  public void setLogger(Log logger) {
    myLogger = logger;
  }

  public FileObject resolveFile(String name) throws FileSystemException {
    return resolveFile(name, new FileSystemOptions());
  }

  public FileObject resolveFile(String name, FileSystemOptions options) throws FileSystemException {
    int colon = name.indexOf("://");
    String scheme = colon > 0 ? name.substring(0, colon) : name.startsWith("file:") ? "file" : null;
    if (scheme == null) {
      scheme = "file";
    }
    AbstractFileProvider provider = myProviders.get(scheme);
    if (provider == null) {
      throw new FileSystemException("vfs.impl/unknown-scheme.error", new Object[]{scheme, name});
    }
    if (myLogger != null && myLogger.isDebugEnabled()) {
      myLogger.debug("resolving " + name);
    }
    return provider.findFile(name, options);
  }

  public void closeFileSystem(FileSystem fileSystem) {
    ((AbstractFileSystem)fileSystem).close();
  }
}
