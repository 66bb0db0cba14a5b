package org.apache.commons.vfs2;

/** Stand-in for the file system library's authenticator (see stubs/README.md). */
public interface UserAuthenticator {
}
