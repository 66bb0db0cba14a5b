// Generated from this project's calls; remove this line before editing by hand.
package org.apache.commons.vfs2.provider.ftps;

/** Stand-in for org.apache.commons.vfs2.provider.ftps.SocketFactoryWrapper: only what this project calls, see stubs/README.md. */
public interface SocketFactoryWrapper {
}
