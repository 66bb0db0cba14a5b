package org.apache.commons.vfs2;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the file system library's options (see stubs/README.md): values by builder and name. Two option sets
 * are equal when they hold equal values, so connections made with equal options are shared.
 */
public final class FileSystemOptions {
  private final Map<String, Object> myOptions = new TreeMap<String, Object>();

  public void setOption(Class<?> builder, String name, Object value) {
    myOptions.put(builder.getName() + "." + name, value);
  }

  public Object getOption(Class<?> builder, String name) {
    return myOptions.get(builder.getName() + "." + name);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FileSystemOptions && myOptions.equals(((FileSystemOptions)o).myOptions);
  }

  @Override
  public int hashCode() {
    return myOptions.hashCode();
  }
}
