/*
 * Exposes one section of a parsed database.yml, such as the development mapping, as a
 * DataSourceConfiguration. Every connection getter reads one key through getOption, and the
 * application root comes from the module's Rails facet.
 */
package com.intellij.persistence.database.rails;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.autoconfig.DataSourceConfiguration;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jruby.util.ByteList;

public class YAMLDataSourceConfiguration implements DataSourceConfiguration {

  private final Module myModule;
  private final Map myMap;

  public YAMLDataSourceConfiguration(@NotNull Module module, Map map) {
    myModule = module;
    myMap = map;
  }

  @Nullable
  public String getDatabase() {
    return getOption("database");
  }

  @Nullable
  public String getHost() {
    return getOption("host");
  }

  @Nullable
  public String getPort() {
    return getOption("port");
  }

  @Nullable
  public String getUserName() {
    return getOption("username");
  }

  @Nullable
  public String getPassword() {
    return getOption("password");
  }

  @Nullable
  public String getOption(String name) {
    // The parsed map is keyed by ByteList, so the name is wrapped before lookup. A missing key
    // gives null, and a non-string value such as a numeric port is returned via its toString form.
    Object value = myMap.get(ByteList.create(name));
    return value == null ? null : value.toString();
  }

  @Nullable
  public VirtualFile getApplicationRoot() {
    return RailsFacetUtil.getRailsAppHomeDir(myModule);
  }
}
