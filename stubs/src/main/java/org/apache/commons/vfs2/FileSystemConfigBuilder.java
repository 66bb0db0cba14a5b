package org.apache.commons.vfs2;

/** Stand-in for the file system library's option builders (see stubs/README.md): each keeps its values under its own class. */
public abstract class FileSystemConfigBuilder {
  protected void setParam(FileSystemOptions options, String name, Object value) {
    // Keys the value by the builder's own class, where Commons VFS keys it by getConfigClass().
    options.setOption(getClass(), name, value);
  }

  protected Object getParam(FileSystemOptions options, String name) {
    return options == null ? null : options.getOption(getClass(), name);
  }

  protected boolean getBoolean(FileSystemOptions options, String name, boolean defaultValue) {
    Object value = getParam(options, name);
    return value == null ? defaultValue : (Boolean)value;
  }

  protected int getInteger(FileSystemOptions options, String name, int defaultValue) {
    Object value = getParam(options, name);
    return value == null ? defaultValue : (Integer)value;
  }
}
