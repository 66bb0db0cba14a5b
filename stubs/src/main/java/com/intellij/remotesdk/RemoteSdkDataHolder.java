package com.intellij.remotesdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.jdom.Element;

/**
 * Stand-in for com.intellij.remotesdk.RemoteSdkDataHolder: keeps a remote interpreter's settings and reads and writes
 * them as attributes of the SDK's additional-data element (the password only when it is to be stored), see
 * stubs/README.md. A remote SDK's home is its full interpreter path, ssh://USER@HOST:PORT/PATH.
 */
public class RemoteSdkDataHolder implements RemoteSdkData {
  public static final String SSH_PREFIX = "ssh://";

  private final String myDefaultHelpersName;
  private String myHost;
  private int myPort = 22;
  private boolean myAnonymous;
  private String myUserName;
  private String myPassword;
  private boolean myStorePassword;
  private String myPrivateKeyFile;
  private String myKnownHostsFile;
  private String myPassphrase;
  private boolean myStorePassphrase;
  private boolean myUseKeyPair;
  private String myInterpreterPath;
  private String myHelpersPath;
  private boolean myHelpersVersionChecked;
  private boolean myInitialized;
  private List<String> myRemoteRoots = new ArrayList<String>();

  public RemoteSdkDataHolder() {
    this(".helpers");
  }

  public RemoteSdkDataHolder(String defaultHelpersName) {
    myDefaultHelpersName = defaultHelpersName;
  }

  public static boolean isRemoteSdk(String path) {
    return path != null && path.startsWith(SSH_PREFIX);
  }

  public String getHost() { return myHost; }
  public void setHost(String host) { myHost = host; }
  public int getPort() { return myPort; }
  public void setPort(int port) { myPort = port; }
  public boolean isAnonymous() { return myAnonymous; }
  public void setAnonymous(boolean anonymous) { myAnonymous = anonymous; }
  public String getUserName() { return myUserName; }
  public void setUserName(String userName) { myUserName = userName; }
  public String getPassword() { return myPassword; }
  public void setPassword(String password) { myPassword = password; }
  public boolean isStorePassword() { return myStorePassword; }
  public void setStorePassword(boolean storePassword) { myStorePassword = storePassword; }
  public String getPrivateKeyFile() { return myPrivateKeyFile; }
  public void setPrivateKeyFile(String privateKeyFile) { myPrivateKeyFile = privateKeyFile; }
  public String getKnownHostsFile() { return myKnownHostsFile; }
  public void setKnownHostsFile(String knownHostsFile) { myKnownHostsFile = knownHostsFile; }
  public String getPassphrase() { return myPassphrase; }
  public void setPassphrase(String passphrase) { myPassphrase = passphrase; }
  public boolean isStorePassphrase() { return myStorePassphrase; }
  public void setStorePassphrase(boolean storePassphrase) { myStorePassphrase = storePassphrase; }
  public boolean isUseKeyPair() { return myUseKeyPair; }
  public void setUseKeyPair(boolean useKeyPair) { myUseKeyPair = useKeyPair; }
  public String getInterpreterPath() { return myInterpreterPath; }
  public void setInterpreterPath(String interpreterPath) { myInterpreterPath = interpreterPath; }
  public String getHelpersPath() { return myHelpersPath; }
  public void setHelpersPath(String helpersPath) { myHelpersPath = helpersPath; }
  public String getDefaultHelpersName() { return myDefaultHelpersName; }
  public boolean isHelpersVersionChecked() { return myHelpersVersionChecked; }
  public void setHelpersVersionChecked(boolean checked) { myHelpersVersionChecked = checked; }
  public boolean isInitialized() { return myInitialized; }
  public void setInitialized(boolean initialized) { myInitialized = initialized; }
  public List<String> getRemoteRoots() { return myRemoteRoots; }
  public void setRemoteRoots(List<String> remoteRoots) { myRemoteRoots = remoteRoots != null ? remoteRoots : new ArrayList<String>(); }
  public void addRemoteRoot(String remoteRoot) { myRemoteRoots.add(remoteRoot); }
  public void clearRemoteRoots() { myRemoteRoots.clear(); }

  public String getFullInterpreterPath() {
    return SSH_PREFIX + (myUserName != null ? myUserName + "@" : "") + myHost + ":" + myPort + myInterpreterPath;
  }

  public void saveRemoteSdkData(Element element) {
    element.setAttribute("HOST", str(myHost));
    element.setAttribute("PORT", String.valueOf(myPort));
    element.setAttribute("ANONYMOUS", String.valueOf(myAnonymous));
    element.setAttribute("USERNAME", str(myUserName));
    if (myStorePassword) element.setAttribute("PASSWORD", str(myPassword));
    element.setAttribute("STORE_PASSWORD", String.valueOf(myStorePassword));
    element.setAttribute("PRIVATE_KEY_FILE", str(myPrivateKeyFile));
    element.setAttribute("KNOWN_HOSTS_FILE", str(myKnownHostsFile));
    if (myStorePassphrase) element.setAttribute("PASSPHRASE", str(myPassphrase));
    element.setAttribute("STORE_PASSPHRASE", String.valueOf(myStorePassphrase));
    element.setAttribute("USE_KEY_PAIR", String.valueOf(myUseKeyPair));
    element.setAttribute("INTERPRETER_PATH", str(myInterpreterPath));
    element.setAttribute("HELPERS_PATH", str(myHelpersPath));
    element.setAttribute("INITIALIZED", String.valueOf(myInitialized));
    for (String root : myRemoteRoots) element.addContent(new Element("remoteroot").setAttribute("path", root));
  }

  public void loadRemoteSdkData(Element element) {
    myHost = element.getAttributeValue("HOST");
    String port = element.getAttributeValue("PORT");
    if (port != null && !port.isEmpty()) myPort = Integer.parseInt(port);
    myAnonymous = Boolean.parseBoolean(element.getAttributeValue("ANONYMOUS"));
    myUserName = element.getAttributeValue("USERNAME");
    myPassword = element.getAttributeValue("PASSWORD");
    myStorePassword = Boolean.parseBoolean(element.getAttributeValue("STORE_PASSWORD"));
    myPrivateKeyFile = element.getAttributeValue("PRIVATE_KEY_FILE");
    myKnownHostsFile = element.getAttributeValue("KNOWN_HOSTS_FILE");
    myPassphrase = element.getAttributeValue("PASSPHRASE");
    myStorePassphrase = Boolean.parseBoolean(element.getAttributeValue("STORE_PASSPHRASE"));
    myUseKeyPair = Boolean.parseBoolean(element.getAttributeValue("USE_KEY_PAIR"));
    String interpreter = element.getAttributeValue("INTERPRETER_PATH");
    if (interpreter != null && !interpreter.isEmpty()) myInterpreterPath = interpreter;
    myHelpersPath = element.getAttributeValue("HELPERS_PATH");
    myInitialized = Boolean.parseBoolean(element.getAttributeValue("INITIALIZED"));
    myRemoteRoots = new ArrayList<String>();
    for (Object root : element.getChildren("remoteroot")) myRemoteRoots.add(((Element)root).getAttributeValue("path"));
  }

  private static String str(String value) {
    return value != null ? value : "";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RemoteSdkDataHolder)) return false;
    RemoteSdkDataHolder other = (RemoteSdkDataHolder)o;
    return myPort == other.myPort && Objects.equals(myHost, other.myHost) && Objects.equals(myUserName, other.myUserName)
           && Objects.equals(myInterpreterPath, other.myInterpreterPath) && Objects.equals(myHelpersPath, other.myHelpersPath);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myHost, myPort, myUserName, myInterpreterPath, myHelpersPath);
  }

  @Override
  public String toString() {
    return getFullInterpreterPath();
  }
}
