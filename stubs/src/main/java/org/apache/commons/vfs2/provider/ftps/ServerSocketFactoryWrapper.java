package org.apache.commons.vfs2.provider.ftps;

import javax.net.ServerSocketFactory;

/** Stand-in (see stubs/README.md): lets the caller wrap the server socket factory of an FTPS connection's active data channel. */
public interface ServerSocketFactoryWrapper {
  ServerSocketFactory wrap(ServerSocketFactory initialFactory);
}
