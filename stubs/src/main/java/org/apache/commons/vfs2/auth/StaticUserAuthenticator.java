package org.apache.commons.vfs2.auth;

import org.apache.commons.vfs2.UserAuthenticator;

/** Stand-in for the file system library's fixed credentials (see stubs/README.md). */
public class StaticUserAuthenticator implements UserAuthenticator {
  private final String myDomain;
  private final String myUserName;
  private final String myPassword;

  public StaticUserAuthenticator(String domain, String userName, String password) {
    myDomain = domain;
    myUserName = userName;
    myPassword = password;
  }

  public String getUserName() {
    return myUserName;
  }

  public String getPassword() {
    return myPassword;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof StaticUserAuthenticator)) return false;
    StaticUserAuthenticator that = (StaticUserAuthenticator)o;
    // Through String.valueOf, a null part equals the text "null" here, while the library's
    // null-aware comparison treats null and "null" as different.
    return String.valueOf(myDomain).equals(String.valueOf(that.myDomain)) &&
           String.valueOf(myUserName).equals(String.valueOf(that.myUserName)) &&
           String.valueOf(myPassword).equals(String.valueOf(that.myPassword));
  }

  @Override
  public int hashCode() {
    return String.valueOf(myUserName).hashCode() * 31 + String.valueOf(myPassword).hashCode();
  }
}
