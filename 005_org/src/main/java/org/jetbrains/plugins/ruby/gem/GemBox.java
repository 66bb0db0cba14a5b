/*
 * Tracks the gems found under one directory URL of an SDK and keeps the project library table in
 * step with them. updateGems or addGem/removeGem change the gem map; detached gems go into a stale
 * set. The caller then runs updateLibraries, which removes libraries for stale gems that are gone,
 * creates missing libraries and clears the stale set. State can be saved with getState and
 * restored with create without scanning the disk.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.ArrayUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.filter.ElementFilter;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GemBox implements Iterable<GemInfo> {

  @NonNls private static final String URL_ATTR = "url";
  @NonNls private static final String BOX_ELEMENT = "box";

  /**
   * Keyed by each gem's URL; removal and lookup in updateGems, removeGem and updateLibraries
   * depend on the key matching GemInfo.getUrl().
   */
  private final Map<String, GemInfo> gemsByUrl;
  /**
   * Gems that may have lost their library since the last updateLibraries; it can also hold gems
   * that are still present, and updateLibraries skips those.
   */
  private final Set<GemInfo> staleGems;
  private String url;
  private final Sdk sdk;

  public GemBox(@NotNull final Sdk sdk, @NotNull final String url) {
    this(sdk, url, true);
  }

  private GemBox(@NotNull final Sdk sdk, @NotNull final String url, final boolean updateGems) {
    gemsByUrl = new HashMap<String, GemInfo>();
    staleGems = new HashSet<GemInfo>();

    this.sdk = sdk;
    this.url = url;
    if (updateGems) updateGems();
  }

  public String getUrl() {
    return url;
  }

  public void updateGems() {
    // Every current gem is marked stale first; gems that survive stay in the map, so
    // updateLibraries will not remove their libraries.
    staleGems.addAll(gemsByUrl.values());
    // Iterates over an array copy because removing from the map while iterating its values view
    // would throw ConcurrentModificationException.
    for (GemInfo gem : gemsByUrl.values().toArray(new GemInfo[gemsByUrl.values().size()])) {
      if (!gem.isValid()) {
        gemsByUrl.remove(gem.getUrl());
      }
    }

    VirtualFile Box = getRoot(true);
    if (Box == null) return;

    // Only children whose URL is not already a key are added, so gems that are still valid keep
    // their existing GemInfo objects.
    for (VirtualFile gem : Box.getChildren()) {
      if (!gemsByUrl.containsKey(gem.getUrl())) {
        addGem(gem);
      }
    }
  }

  @Nullable
  public VirtualFile getRoot(boolean refresh) {
    VirtualFile box;
    if (refresh) {
      box = VirtualFileManager.getInstance().refreshAndFindFileByUrl(url);
    }
    else {
      box = VirtualFileManager.getInstance().findFileByUrl(url);
    }
    if (refresh && box != null && box.isValid()) {
      box.getChildren(); // load the children before the recursive refresh
      // refresh(false, true) runs synchronously and recursively, so the children seen by
      // updateGems reflect the disk.
      box.refresh(false, true);
    }
    return box;
  }

  /** A box no longer in use takes its gems' libraries out of the table. */
  public void dispose(final LibraryTable.ModifiableModel model) {
    unregisterLibraries(model);
  }

  public void unregisterLibraries(final LibraryTable.ModifiableModel model) {
    for (GemInfo gem : gemsByUrl.values()) {
      gem.removeLibrary(model);
    }
  }

  public Iterator<GemInfo> iterator() {
    return gemsByUrl.values().iterator();
  }

  public Collection<GemInfo> getAllGems() {
    return gemsByUrl.values();
  }

  /**
   * Call after updateGems, addGem or removeGem. A library is created only when the model has none
   * under the gem's library name, so repeated calls do not duplicate libraries.
   */
  public void updateLibraries(final LibraryTable.ModifiableModel model) {
    for (GemInfo gem : staleGems) {
      if (!gemsByUrl.keySet().contains(gem.getUrl())) {
        gem.removeLibrary(model);
      }
    }

    for (GemInfo gem : gemsByUrl.values()) {
      if (model.getLibraryByName(gem.getLibraryName()) == null) {
        gem.createLibrary(model);
      }
    }

    staleGems.clear();
  }

  public Element getState() {
    Element libsElem = new Element(BOX_ELEMENT);
    libsElem.setAttribute(URL_ATTR, url);
    for (GemInfo lib : gemsByUrl.values()) {
      libsElem.addContent(lib.getState());
    }
    return libsElem;
  }

  @Nullable
  public static GemBox create(@NotNull final Sdk sdk, @NotNull final Element element) {
    String url = element.getAttributeValue(URL_ATTR);
    if (Comparing.strEqual(element.getName(), BOX_ELEMENT) && url != null) {
      // Passes updateGems=false so restoring saved state does not touch the file system; gems come
      // only from the child elements.
      GemBox Box = new GemBox(sdk, url, false);
      @SuppressWarnings({"unchecked"})
      List<Element> gemsList = element.getContent(new ElementFilter());
      for (Element gemElem : gemsList) {
        GemInfo gem = GemInfo.create(sdk, gemElem);
        if (gem != null) {
          // Child elements for which GemInfo.create returns null are skipped silently.
          Box.gemsByUrl.put(gem.getUrl(), gem);
        }
      }
      return Box;
    }
    else {
      // Returns null when the element is not named "box" or has no url attribute.
      return null;
    }
  }

  /**
   * With a version, returns the first gem matching both name and version as a singleton, or an
   * empty set if none matches. With a null version, returns every gem with that name, e.g. two
   * installed versions of one gem give a set of two.
   */
  public Collection<GemInfo> findGem(@NotNull final String name, @Nullable final String version) {
    Set<GemInfo> result = new HashSet<GemInfo>();
    for (GemInfo gem : gemsByUrl.values()) {
      if (Comparing.strEqual(gem.getName(), name)) {
        if (version != null) {
          if (Comparing.strEqual(gem.getVersion(), version)) {
            return Collections.singletonList(gem);
          }
        } else {
          result.add(gem);
        }
      }
    }

    return result;
  }

  public void addGem(final VirtualFile file) {
    for (GemInfo gem : GemInfo.create(sdk, file)) {
      gemsByUrl.put(gem.getUrl(), gem);
    }
  }

  public void removeGem(final VirtualFile file) {
    String url = file.getUrl();
    GemInfo gem = gemsByUrl.get(url);
    if (gem != null) {
      detachGem(gem);
    }
    else {
      // No exact match means the file may be a directory: every gem whose URL starts with its URL
      // is detached. The key set is copied because detachGem modifies the map.
      for (String urlKey : ArrayUtil.toStringArray(gemsByUrl.keySet())) {
        if (urlKey.startsWith(url)) {
          detachGem(gemsByUrl.get(urlKey));
        }
      }
    }
  }

  private void detachGem(final GemInfo gem) {
    gemsByUrl.remove(gem.getUrl());
    // Recording the gem as stale lets the next updateLibraries remove its library.
    staleGems.add(gem);
  }


}
