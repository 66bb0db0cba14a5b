package org.apache.commons.vfs2.provider;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.apache.commons.vfs2.FileSystemException;

/** Stand-in (see stubs/README.md): splits "scheme://[user[:password]@]host[:port]/path", the port defaulting as given. */
public class HostFileNameParser {
  private final int myDefaultPort;

  public HostFileNameParser(int defaultPort) {
    myDefaultPort = defaultPort;
  }

  /** scheme, user, password, host, port, path; user and password null where the URI names none. */
  public String[] parse(String uri) throws FileSystemException {
    int start = uri.indexOf("://");
    if (start < 0) {
      throw new FileSystemException("vfs.provider/missing-double-slashes.error", uri);
    }
    String scheme = uri.substring(0, start);
    String rest = uri.substring(start + 3);
    int slash = rest.indexOf('/');
    String authority = slash < 0 ? rest : rest.substring(0, slash);
    String path = slash < 0 ? "/" : rest.substring(slash);
    String user = null;
    String password = null;
    int at = authority.lastIndexOf('@');
    if (at >= 0) {
      String userInfo = authority.substring(0, at);
      authority = authority.substring(at + 1);
      int colon = userInfo.indexOf(':');
      user = decode(colon < 0 ? userInfo : userInfo.substring(0, colon));
      password = colon < 0 ? null : decode(userInfo.substring(colon + 1));
    }
    int colon = authority.lastIndexOf(':');
    String host = colon < 0 ? authority : authority.substring(0, colon);
    // A port that is not a number throws NumberFormatException here, where the library reports a
    // FileSystemException.
    int port = colon < 0 || colon == authority.length() - 1 ? myDefaultPort : Integer.parseInt(authority.substring(colon + 1));
    if (host.isEmpty()) {
      throw new FileSystemException("vfs.provider/missing-hostname.error", uri);
    }
    return new String[]{scheme, user, password, host, String.valueOf(port), decode(path)};
  }

  private static String decode(String s) {
    return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
  }
}
