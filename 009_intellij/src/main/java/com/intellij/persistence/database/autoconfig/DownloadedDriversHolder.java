/*
 * Application-wide store, persisted as XML, of which driver files were downloaded for each JDBC
 * driver class. setDownloaded records sorted file URLs, and isDownloaded checks them against the
 * file system and the driver's JdbcMapping. getState and loadState convert the map to and from a
 * drivers element.
 */
package com.intellij.persistence.database.autoconfig;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Element;

@State(
  name = "RailsDataSourcesUpdater",
  storages = {@Storage(
    file = "$APP_CONFIG$/other.xml"
  )}
)
public class DownloadedDriversHolder implements PersistentStateComponent<Element> {
  // Keyed by driver class; the TreeMap keeps the saved driver elements in sorted order.
  private Map<String, Collection<String>> myDownloadedMap = new TreeMap<String, Collection<String>>();

  // Returns true only if the driver has an entry and every recorded URL resolves to a valid file
  // that its mapping reports as up to date. An entry with no URLs counts as downloaded. The assert
  // requires a registered mapping for any stored driver.
  public boolean isDownloaded(final String driver) {
    Collection<String> urls = myDownloadedMap.get(driver);
    if (urls == null) {
      return false;
    }

    final JdbcDriversMappings.JdbcMapping mapping = JdbcDriversMappings.getMappingByDriver(driver);
    assert mapping != null;

    for (final String url: urls) {
      final VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
      if (file == null || !file.isValid() || !mapping.isUpToDate(file)) {
        return false;
      }
    }

    return true;
  }

  public void setDownloaded(final String driver, final VirtualFile[] files) {
    List<String> urls = ContainerUtil.map(files, new Function<VirtualFile, String>() {
      public String fun(final VirtualFile virtualFile) {
        return virtualFile.getUrl();
      }
    });
    // Sorting makes the stored list independent of the order in which the files were passed.
    Collections.sort(urls);
    myDownloadedMap.put(driver, urls);
  }

  public String[] getDownloaded(final String driver) {
    final Collection<String> all = myDownloadedMap.get(driver);
    return ArrayUtil.toStringArray(all);
  }

  public static DownloadedDriversHolder getInstance() {
    return ServiceManager.getService(DownloadedDriversHolder.class);
  }

  public Element getState() {
    // Writes one driver element per entry, with the key in its class attribute and one file child
    // per URL in a url attribute; loadState reads back the same shape.
    final Element element = new Element("drivers");
    for (Map.Entry<String, Collection<String>> entry : myDownloadedMap.entrySet()) {
      final Element driver = new Element("driver");
      driver.setAttribute("class", entry.getKey());
      for (String url : entry.getValue()) {
        final Element file = new Element("file");
        file.setAttribute("url", url);
        driver.addContent(file);
      }
      element.addContent(driver);
    }
    return element;
  }

  public void loadState(final Element state) {
    // Clearing first makes the loaded state replace what was in memory rather than merge with it.
    myDownloadedMap.clear();
    for (Object o : state.getChildren("driver")) {
      final Element driver = (Element)o;
      final String clazz = driver.getAttributeValue("class");
      final List<String> urls = new ArrayList<String>();
      for (Object oo : driver.getChildren("file")) {
        Element file = (Element)oo;
        urls.add(file.getAttributeValue("url"));
      }
      myDownloadedMap.put(clazz, urls);
    }
  }
}
