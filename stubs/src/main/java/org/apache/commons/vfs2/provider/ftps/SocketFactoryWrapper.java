package org.apache.commons.vfs2.provider.ftps;

import javax.net.SocketFactory;

/** Stand-in (see stubs/README.md): lets the caller wrap the socket factory an FTPS connection makes its sockets with. */
public interface SocketFactoryWrapper {
  SocketFactory wrap(SocketFactory initialFactory);
}
