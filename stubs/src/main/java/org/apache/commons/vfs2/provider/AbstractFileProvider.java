package org.apache.commons.vfs2.provider;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.UserAuthenticator;
import org.apache.commons.vfs2.auth.StaticUserAuthenticator;
import org.apache.commons.vfs2.impl.DefaultFileSystemConfigBuilder;

/** Stand-in (see stubs/README.md): makes the file system a URI names (one connection each time) and finds the file in it. */
public abstract class AbstractFileProvider {
  private HostFileNameParser myParser;

  protected AbstractFileProvider(int defaultPort) {
    myParser = new HostFileNameParser(defaultPort);
  }

  protected void setFileNameParser(HostFileNameParser parser) {
    myParser = parser;
  }

  public FileObject findFile(String uri, FileSystemOptions options) throws FileSystemException {
    String[] parts = myParser.parse(uri);
    String user = parts[1];
    String password = parts[2];
    UserAuthenticator authenticator = DefaultFileSystemConfigBuilder.getInstance().getUserAuthenticator(options);
    if (authenticator instanceof StaticUserAuthenticator) {
      user = ((StaticUserAuthenticator)authenticator).getUserName();
      password = ((StaticUserAuthenticator)authenticator).getPassword();
    }
    // The port is always written here, even the default one, while the library leaves a default
    // port out of the root URI.
    String rootURI = parts[0] + "://" + (user != null ? user + "@" : "") + parts[3] + ":" + parts[4] + "/";
    AbstractFileSystem fs = createFileSystem(new AbstractFileName(rootURI, "/"), parts[3], Integer.parseInt(parts[4]), user, password,
                                             options == null ? new FileSystemOptions() : options);
    return fs.resolveFile(parts[5]);
  }

  protected abstract AbstractFileSystem createFileSystem(AbstractFileName rootName, String host, int port, String user, String password,
                                                         FileSystemOptions options) throws FileSystemException;
}
