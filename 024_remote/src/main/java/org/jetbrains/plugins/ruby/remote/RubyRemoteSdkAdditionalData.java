/*
 * Holds the settings of a Ruby SDK whose interpreter runs on a remote host. Connection details,
 * credentials, interpreter and helpers paths and remote roots all live in one RemoteSdkDataHolder,
 * and nearly every accessor forwards to it, while gem path mappings are kept in a separate field.
 * loadRemote builds an instance from a saved XML element, and save writes superclass data, holder
 * data and gem mappings back into one element. clone and copyTo give a copy its own holder and
 * mapping instance, and equality depends on the holder alone.
 */
package org.jetbrains.plugins.ruby.remote;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.remotesdk.RemoteSdkAdditionalData;
import com.intellij.remotesdk.RemoteSdkDataHolder;
import com.intellij.util.PathMappingSettings;

import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkSystemAccessor;

public final class RubyRemoteSdkAdditionalData extends RubySdkAdditionalData implements RemoteSdkAdditionalData {

  /**
   * Single store for the remote settings; the getters and setters below read and write it, and
   * equals, hashCode and save all depend on it.
   */
  @NotNull
  private RemoteSdkDataHolder myRemoteSdkDataHolder = new RemoteSdkDataHolder(".rubymine_helpers");
  /**
   * Kept private and exchanged only as copies through setGemsMappings and getGemsMappings, so
   * outside code never holds this instance.
   */
  @NotNull
  private PathMappingSettings myGemsMappings = new PathMappingSettings();

  /**
   * The interpreter path goes straight into the holder, which the field initializer has already
   * created by the time this body runs.
   */
  RubyRemoteSdkAdditionalData(@NotNull final String interpreterPath) {
    setInterpreterPath(interpreterPath);
  }

  public String getInterpreterPath() {
    return myRemoteSdkDataHolder.getInterpreterPath();
  }

  /**
   * Checks that the sdk carries data equal to this object, which means an equal holder, and throws
   * IllegalArgumentException otherwise; on a match it returns the same value as the no-argument
   * getter.
   */
  @NotNull
  public String getInterpreterPath(@NotNull final Sdk sdk) {
    if (!this.equals(sdk.getSdkAdditionalData())) {
      throw new IllegalArgumentException("Wrong sdk - " + sdk);
    }
    final String interpreterPath = getInterpreterPath();

    return interpreterPath;
  }

  public void setInterpreterPath(String interpreterPath) {
    myRemoteSdkDataHolder.setInterpreterPath(interpreterPath);
  }

  public String getFullInterpreterPath() {
    return myRemoteSdkDataHolder.getFullInterpreterPath();
  }

  @Override
  public String getHelpersPath() {
    return myRemoteSdkDataHolder.getHelpersPath();
  }

  public String getDefaultHelpersName() {
    return myRemoteSdkDataHolder.getDefaultHelpersName();
  }

  public void setHelpersPath(String tempFilesPath) {
    myRemoteSdkDataHolder.setHelpersPath(tempFilesPath);
  }

  public String getHost() {
    return myRemoteSdkDataHolder.getHost();
  }

  public void setHost(String host) {
    myRemoteSdkDataHolder.setHost(host);
  }

  public int getPort() {
    return myRemoteSdkDataHolder.getPort();
  }

  public void setPort(int port) {
    myRemoteSdkDataHolder.setPort(port);
  }

  public String getUserName() {
    return myRemoteSdkDataHolder.getUserName();
  }

  public void setUserName(String userName) {
    myRemoteSdkDataHolder.setUserName(userName);
  }

  public String getPassword() {
    return myRemoteSdkDataHolder.getPassword();
  }

  public void setPassword(String password) {
    myRemoteSdkDataHolder.setPassword(password);
  }

  public void setStorePassword(boolean storePassword) {
    myRemoteSdkDataHolder.setStorePassword(storePassword);
  }

  public void setStorePassphrase(boolean storePassphrase) {
    myRemoteSdkDataHolder.setStorePassphrase(storePassphrase);
  }

  public boolean isStorePassword() {
    return myRemoteSdkDataHolder.isStorePassword();
  }

  public boolean isStorePassphrase() {
    return myRemoteSdkDataHolder.isStorePassphrase();
  }

  public boolean isAnonymous() {
    return myRemoteSdkDataHolder.isAnonymous();
  }

  public void setAnonymous(boolean anonymous) {
    myRemoteSdkDataHolder.setAnonymous(anonymous);
  }

  public String getPrivateKeyFile() {
    return myRemoteSdkDataHolder.getPrivateKeyFile();
  }

  public void setPrivateKeyFile(String privateKeyFile) {
    myRemoteSdkDataHolder.setPrivateKeyFile(privateKeyFile);
  }

  public String getKnownHostsFile() {
    return myRemoteSdkDataHolder.getKnownHostsFile();
  }

  public void setKnownHostsFile(String knownHostsFile) {
    myRemoteSdkDataHolder.setKnownHostsFile(knownHostsFile);
  }

  public String getPassphrase() {
    return myRemoteSdkDataHolder.getPassphrase();
  }

  public void setPassphrase(String passphrase) {
    myRemoteSdkDataHolder.setPassphrase(passphrase);
  }

  public boolean isUseKeyPair() {
    return myRemoteSdkDataHolder.isUseKeyPair();
  }

  public void setUseKeyPair(boolean useKeyPair) {
    myRemoteSdkDataHolder.setUseKeyPair(useKeyPair);
  }

  public void addRemoteRoot(final String remoteRoot) {
    myRemoteSdkDataHolder.addRemoteRoot(remoteRoot);
  }

  public void clearRemoteRoots() {
    myRemoteSdkDataHolder.clearRemoteRoots();
  }

  public List<String> getRemoteRoots() {
    return myRemoteSdkDataHolder.getRemoteRoots();
  }

  public void setRemoteRoots(List<String> remoteRoots) {
    myRemoteSdkDataHolder.setRemoteRoots(remoteRoots);
  }

  /**
   * Replaces the field with a fresh instance filled from the argument, so later changes to the
   * caller's settings do not reach this object; null leaves an empty mapping.
   */
  public void setGemsMappings(@Nullable PathMappingSettings gemsMappings) {
    myGemsMappings = new PathMappingSettings();
    if (gemsMappings != null) {
      myGemsMappings.addAll(gemsMappings);
    }
  }

  /**
   * Returns a new copy on each call, so changes made by the caller don't alter the stored
   * mappings.
   */
  @NotNull
  public PathMappingSettings getGemsMappings() {
    PathMappingSettings result = new PathMappingSettings();
    result.addAll(myGemsMappings);
    return result;
  }

  public boolean isHelpersVersionChecked() {
    return myRemoteSdkDataHolder.isHelpersVersionChecked();
  }

  public void setHelpersVersionChecked(boolean helpersVersionChecked) {
    myRemoteSdkDataHolder.setHelpersVersionChecked(helpersVersionChecked);
  }

  public boolean isInitialized() {
    return myRemoteSdkDataHolder.isInitialized();
  }

  public void setInitialized(boolean initialized) {
    myRemoteSdkDataHolder.setInitialized(initialized);
  }

  /**
   * Writes superclass data first, then the holder's remote settings, then the gem mappings, all
   * into the same element; loadRemote reads the holder data and mappings back from such an
   * element.
   */
  @Override
  public void save(@NotNull Element rootElement) {
    super.save(rootElement);
    myRemoteSdkDataHolder.saveRemoteSdkData(rootElement);
    PathMappingSettings.writeExternal(rootElement, getGemsMappings());
  }

  /**
   * Runs the superclass load step on this instance with the current interpreter path, no parent
   * SDK and no XML element.
   */
  public void completeInitialization() {
    load(this, getInterpreterPath(), null, null);
  }

  /**
   * Example: '/usr/bin/ruby' has its last '/' at index 8, giving '/usr/bin'; a path with no '/'
   * falls back to the superclass.
   */
  @Nullable
  @Override
  protected String getBinPath(@NotNull final String interpreterPath) {
    // remote interpreter paths always use '/' as separator
    final int idx = interpreterPath.lastIndexOf("/");
    if (idx >= 0) {
      return interpreterPath.substring(0, idx);
    }
    return super.getBinPath(interpreterPath);
  }

  /**
   * Builds the object from the path, then, only when an element is given, fills the holder's
   * settings and gem mappings from it, and finally runs the superclass load with all arguments;
   * with a null element only the path and the superclass load apply.
   */
  @NotNull
  public static RubyRemoteSdkAdditionalData loadRemote(@NotNull final String path,
                                                       @Nullable final Sdk parentSdk,
                                                       @Nullable final Element rootElement) {
    final RubyRemoteSdkAdditionalData data = new RubyRemoteSdkAdditionalData(path);

    if (rootElement != null) {
      data.myRemoteSdkDataHolder.loadRemoteSdkData(rootElement);
      data.setGemsMappings(PathMappingSettings.readExternal(rootElement));
    }

    load(data, path, parentSdk, rootElement);

    return data;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    try {
      final RubyRemoteSdkAdditionalData copy = (RubyRemoteSdkAdditionalData)super.clone();
      assert copy != null;
      // The shallow copy shares the gem mapping reference. Copying through setGemsMappings gives
      // the copy its own instance. The copy also gets its own holder before the settings are copied.
      copy.myRemoteSdkDataHolder = new RemoteSdkDataHolder(getDefaultHelpersName());
      copyTo(copy);
      return copy;
    } catch (CloneNotSupportedException e) {
      return null;
    }
  }

  /**
   * Copies every holder setting and the gem mappings into another instance through its setters;
   * the gem mappings pass through two copies, one made by getGemsMappings and one by
   * setGemsMappings.
   */
  public void copyTo(@NotNull final RubyRemoteSdkAdditionalData copy) {
    copy.setHost(getHost());
    copy.setPort(getPort());
    copy.setAnonymous(isAnonymous());
    copy.setUserName(getUserName());
    copy.setPassword(getPassword());
    copy.setPrivateKeyFile(getPrivateKeyFile());
    copy.setKnownHostsFile(getKnownHostsFile());
    copy.setPassphrase(getPassphrase());
    copy.setUseKeyPair(isUseKeyPair());

    copy.setInterpreterPath(getInterpreterPath());
    copy.setStorePassword(isStorePassword());
    copy.setStorePassphrase(isStorePassphrase());
    copy.setHelpersPath(getHelpersPath());
    copy.setHelpersVersionChecked(isHelpersVersionChecked());
    copy.setRemoteRoots(getRemoteRoots());
    copy.setGemsMappings(getGemsMappings());
    copy.setInitialized(isInitialized());
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("RubyRemoteSdkAdditionalData");
    sb.append("{myRemoteSdkDataHolder=").append(myRemoteSdkDataHolder);
    sb.append(", myGemsMappings=").append(myGemsMappings);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Only the holder is compared, so two instances that differ only in gem mappings are equal;
   * hashCode also uses only the holder, which keeps the two consistent.
   */
  @Override
  public boolean equals(@Nullable final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final RubyRemoteSdkAdditionalData data = (RubyRemoteSdkAdditionalData)o;
    return myRemoteSdkDataHolder.equals(data.myRemoteSdkDataHolder);
  }

  @Override
  public int hashCode() {
    return myRemoteSdkDataHolder.hashCode();
  }

  /**
   * Each call asks RemoteRunner for a runner built from this data and the given project, which may
   * be null.
   */
  @NotNull
  @Override
  public RemoteRunner getRunner(@Nullable final Project project) {
    return RemoteRunner.getRunner(this, project);
  }

  /**
   * Creates a new accessor for the given sdk on every call; only the sdk is passed to it, not this
   * object.
   */
  @NotNull
  public RubySdkSystemAccessor getSdkSystemAccessor(@NotNull final Sdk sdk) {
    return new RemoteRubySdkSystemAccessor(sdk);
  }
}
