/*
 * Gathers static helpers for remote web deployment: testing a server connection under a
 * cancellable progress dialog, turning Commons VFS exception chains into short messages and
 * classifying them, asking for missing credentials, building the shared VFS manager that opens
 * HTTP URLs, and showing balloon notifications. testConnection validates the server, then connects
 * on a pooled thread while the progress thread polls for cancellation. ensureAuthSpecified lets
 * concurrent callers share one login dialog per server and modality through the LOGIN_SERVERS map
 * and its monitor. openUrl and fetchUrl all resolve through getManager, which builds the manager
 * on first use and drops it when the application is disposed.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.notification.NotificationGroup;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.util.ClassLoaderUtil;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.StreamUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.GuiUtils;
import com.intellij.util.EventDispatcher;
import com.intellij.util.ThrowableRunnable;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.util.containers.hash.HashMap;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.KeyPair;
import com.jcraft.jsch.SftpException;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;
import com.jetbrains.plugins.webDeployment.ui.LoginDialog;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.swing.JComponent;

import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.vfs2.CacheStrategy;
import org.apache.commons.vfs2.FileContentInfo;
import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystem;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.cache.SoftRefFilesCache;
import org.apache.commons.vfs2.impl.DefaultFileSystemManager;
import org.apache.commons.vfs2.impl.StandardFileSystemManager;
import org.apache.commons.vfs2.provider.HostFileNameParser;
import org.apache.commons.vfs2.provider.http.HttpFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.local.DefaultLocalFileProvider;
import org.apache.commons.vfs2.provider.local.LocalFileName;
import org.apache.commons.vfs2.provider.local.LocalFileSystem;
import org.apache.commons.vfs2.provider.sftp.SftpFileProvider;
import org.apache.commons.vfs2.provider.webdav.WebdavFileSystemConfigBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PublishUtils {
  private static final Logger LOG = Logger.getInstance(PublishUtils.class.getName());

  /**
   * Built on the first getManager call and reset to null when the application is disposed, so a
   * later call builds a new one.
   */
  private static DefaultFileSystemManager ourFilesystemManager;

  /**
   * Read once at class load; true only when the system property's value is "true". When set, the
   * manager uses ON_RESOLVE caching and RefreshingLocalFileProvider skips its explicit refresh.
   */
  public static boolean DISABLE_FILESYSTEM_CACHE = Boolean.getBoolean("com.jetbrains.plugins.webDeployment.noCache");

  /**
   * Milliseconds the progress thread waits on the worker's semaphore before it checks for
   * cancellation again.
   */
  private static final long TEST_CONNECTION_POLL_TIMEOUT = 100;

  /**
   * Socket timeout in milliseconds for openUrl(String), that is 20 seconds.
   */
  private static final int DEFAULT_HTTP_RESPONSE_TIMEOUT = 20000;

  public static final String WEB_DEPLOYMENT_BALLOON_GROUP = WDBundle.message("web.deployment.balloon.group.id");

  /**
   * Returns the current directory of the connection's resolved root for protocol-based access
   * types, or null when the access type is not protocol-based. Throws ProcessCanceledException if
   * the user cancels the progress, and rethrows any FileSystemException that the worker thread
   * recorded.
   */
  @Nullable
  public static String testConnection(final WebServerConfig server, final JComponent parentComponent,
                                      final String title, final boolean checkUrl) throws FileSystemException {
    // The anonymous runnables can only assign to final locals, so results leave them through these
    // Refs.
    final Ref<FileSystemException> error = new Ref<FileSystemException>();
    final Ref<String> homePath = new Ref<String>();
    Runnable runnable = new Runnable() {
      public void run() {
        final ProgressIndicator pi = ProgressManager.getInstance().getProgressIndicator();

        // Precondition: the fast validation must already pass before this method is called.
        LOG.assertTrue(server.getFileTransferConfig().validateFast(false) == null);
        try {
          pi.setText(WDBundle.message("validating.server"));
          // A non-null result is an error text; it is stored for the outer method to throw, and no
          // connection is attempted.
          final String e = server.getFileTransferConfig().validateSlow(-1, false);
          if (e != null) {
            error.set(new CustomFileSystemException(e));
            return;
          }
        }
        catch (TimeoutException e) {
          // A timeout during slow validation is only logged, and the connection attempt still goes
          // ahead.
          LOG.error(e);
        }

        // Taken at once so that waitFor blocks until the worker's finally block calls up, whether
        // the worker succeeds or fails.
        final Semaphore done = new Semaphore();
        done.down();
        // Handed to openConnection; firing forceDisconnect on it lets the progress thread abort a
        // connection that is blocked on the network.
        final EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> forceDisconnectDispatcher =
          EventDispatcher.create(RemoteConnectionManager.ForceDisconnectListener.class);
        // Network work runs on a pooled thread so the progress thread stays free to poll for
        // cancellation.
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
          public void run() {
            try {
              if (server.getFileTransferConfig().getAccessType().isProtocolBased()) {
                pi.setText(WDBundle.message("connecting.by.0", server.getFileTransferConfig().getAccessType().getTitle()));

                final RemoteConnection connection =
                  RemoteConnectionManager.getInstance().openConnection(parentComponent, title, server,
                                                                       FileTransferConfig.Origin.Unchanged,
                                                                       forceDisconnectDispatcher, pi);
                try {
                  connection.executeServerOperation(new ThrowableRunnable<FileSystemException>() {
                    public void run() throws FileSystemException {
                      homePath.set(connection.resolveRoot().getCurrentDir());
                    }
                  }, pi);
                }
                finally {
                  // Released in finally, so the connection is given back even when resolving the
                  // root throws.
                  connection.release();
                }
              }
              // The URL check runs for every access type and uses an empty web path, so the server
              // URL itself is checked.
              if (checkUrl) {
                doCheckUrl(server, "", pi);
              }
            }
            catch (FileSystemException e) {
              // Only FileSystemException is recorded; any other exception leaves error null.
              error.set(e);
            }
            finally {
              done.up();
            }
          }
        });

        // Checks cancellation every 100 ms; on cancel it forces a disconnect and stops waiting
        // without waiting for the worker to finish.
        while (!done.waitFor(TEST_CONNECTION_POLL_TIMEOUT)) {
          if (pi.isCanceled()) {
            forceDisconnectDispatcher.getMulticaster().forceDisconnect();
            break;
          }
        }
      }
    };
    // The process is cancellable; a false result means the user cancelled, and that is reported
    // before any recorded error.
    boolean complete = ProgressManager.getInstance().runProcessWithProgressSynchronously(runnable, title, true, null, parentComponent);
    if (!complete) {
      throw new ProcessCanceledException();
    }
    if (!error.isNull()) {
      throw error.get();
    }
    return homePath.get();
  }

  /**
   * Opens the server URL joined with webPath and throws "page not found" unless VFS reports a FILE
   * there. The progress label says HTTPS only when the URL starts with lowercase "https:".
   */
  public static void doCheckUrl(final WebServerConfig server, final String webPath, final ProgressIndicator pi)
    throws FileSystemException {
    pi.setText(WDBundle.message("connecting.by.0", server.getUrl().startsWith("https:") ? "HTTPS" : "HTTP"));

    FileObject httpFile = openUrl(DeploymentPathUtils.joinWebPath(server.getUrl(), webPath));

    if (httpFile.getType() != FileType.FILE) {
      throw new CustomFileSystemException(WDBundle.message("page.not.found"));
    }
  }

  /**
   * Picks the most telling message from an exception chain. It first descends to the last
   * FileSystemException in an unbroken run of FileSystemException causes, then to an FTP
   * closed-connection cause or a set-permissions cause if present. For network causes it prefers
   * the message of the cause's own cause. For example, a FileSystemException "Could not connect"
   * caused by a JSchException wrapping an UnknownHostException gives the localized host-not-found
   * text; with full=true the result is "Could not connect (that text)".
   */
  public static String getMessage(Throwable throwable, boolean full) {
    while (throwable.getCause() instanceof FileSystemException && throwable.getCause() != throwable) {
      throwable = throwable.getCause();
    }
    if (throwable.getCause() instanceof FTPConnectionClosedException) {
      throwable = throwable.getCause();
    }
    if (throwable instanceof FileSystemException && "vfs.provider/set-permissions.error".equals(((FileSystemException) throwable).getCode()) &&
        throwable.getCause() != null) {
      throwable = throwable.getCause();
    }

    String reason = throwable.getMessage();
    if (throwable.getCause() != throwable &&
        (throwable.getCause() instanceof SftpException || throwable.getCause() instanceof JSchException ||
         throwable.getCause() instanceof ConnectException || throwable.getCause() instanceof UnknownHostException)) {
      // A two-level network chain uses the deeper cause; if that gives no message, or there is no
      // deeper cause, the direct cause is used, and last of all the outer message.
      if (throwable.getCause().getCause() != null) {
        reason = getNetworkExceptionMessage(throwable.getCause().getCause());
      }
      if (reason == null || throwable.getCause().getCause() == null) {
        reason = getNetworkExceptionMessage(throwable.getCause());
      }
      if (reason == null) {
        reason = throwable.getMessage();
      }
    }
    if (reason == null) {
      reason = WDBundle.message("unknown.reason");
    }
    // With full, the outer message is joined with a different reason in parentheses; otherwise
    // only the reason is returned. Line breaks are removed in both single-text results.
    if (full) {
      if (!reason.equals(throwable.getMessage())) {
        return MessageFormat.format("{0} ({1})", throwable.getMessage(), reason);
      }
      else {
        return throwable.getMessage().replace("\n", "").replace("\r", "");
      }
    }
    else {
      return reason.replace("\n", "").replace("\r", "");
    }
  }

  /**
   * An UnknownHostException is replaced by localized host-not-found text; any other throwable
   * gives its own message, which may be null.
   */
  private static String getNetworkExceptionMessage(Throwable t) {
    if (t instanceof UnknownHostException) {
      return WDBundle.message("host.not.found");
    }
    return t.getMessage();
  }

  /**
   * Walks through consecutive FileSystemExceptions and returns true if any error code contains
   * "connect.error". It stops at the first cause that is not a FileSystemException, at null, or at
   * a self-cause.
   */
  public static boolean isFatal(Throwable t) {
    while (t instanceof FileSystemException) {
      String code = ((FileSystemException)t).getCode();
      if (code != null && code.contains("connect.error")) {
        return true;
      }
      if (t.getCause() == t) {
        break;
      }
      t = t.getCause();
    }
    return false;
  }

  /**
   * Picks the parent for a possible login dialog: a non-null object that is not a Project is cast
   * to Component, while a Project or null goes to the Project constructor. The dialog is created
   * lazily, only when prompting is needed. Returns false if no credentials were obtained.
   */
  public static boolean ensureAuthSpecified(@NotNull final WebServerConfig target, @Nullable final Object projectOrComponent, final boolean modal) {
    if (target == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/jetbrains/plugins/webDeployment/PublishUtils.ensureAuthSpecified must not be null");
    }
    if (!(projectOrComponent instanceof Project) && projectOrComponent != null) {
      return ensureAuthSpecified(target, new Computable<LoginDialog>() {
        public LoginDialog compute() {
          return new LoginDialog(target, (Component)projectOrComponent, modal);
        }
      }, modal);
    }
    else {
      return ensureAuthSpecified(target, new Computable<LoginDialog>() {
        public LoginDialog compute() {
          return new LoginDialog(target, (Project)projectOrComponent, modal);
        }
      }, modal);
    }
  }

  /**
   * Reports whether credentials are available without asking. With storedOnly only the Store state
   * counts; otherwise Specified counts as well. Anonymous access always passes.
   */
  public static boolean hasPassword(final boolean storedOnly, final FileTransferConfig fileTransferConfig) {
    if (fileTransferConfig.isAnonymous()) {
      return true;
    }
    final EnumSet<FileTransferConfig.PasswordState> allowedStates = storedOnly 
                                                                    ? EnumSet.of(FileTransferConfig.PasswordState.Store)
                                                                    : EnumSet.of(FileTransferConfig.PasswordState.Store,
                                                                                 FileTransferConfig.PasswordState.Specified);
    if (fileTransferConfig.isUseKeyPair()) {
      try {
        // The state test comes first, so the key file is loaded only when no passphrase is
        // available. An unencrypted key then passes whatever the passphrase state is.
        if (!allowedStates.contains(fileTransferConfig.getPassphraseState()) &&
            KeyPair.load(new JSch(), fileTransferConfig.getPrivateKeyFile()).isEncrypted()) {
          return false;
        }
      }
      catch (JSchException e) {
        // A key file that cannot be loaded counts as having no credentials.
        LOG.error(e);
        return false;
      }
    }
    else if (!allowedStates.contains(fileTransferConfig.getPasswordState())) {
      return false;
    }
    return true;
  }


  /**
   * Per-caller holder for the credentials a login dialog produced. It has no equals override, so
   * waiting callers find their own instance by identity.
   */
  private static class AuthPair {
    public String username;
    public String password;
  }
  /**
   * A key present here means a login dialog for that server and modality is in progress; its list
   * holds the pairs of callers waiting on it. All access holds this map's monitor, which is also
   * used for wait and notifyAll.
   */
  private static final Map<Pair<WebServerConfig, Boolean>, Collection<AuthPair>> LOGIN_SERVERS
    = new HashMap<Pair<WebServerConfig, Boolean>, Collection<AuthPair>>();

  /**
   * Returns true at once when the access type is not protocol-based or credentials are already
   * available. Otherwise the first caller for a key shows the dialog, and later concurrent callers
   * register a pair and block until that first caller removes the key and copies the result into
   * their pairs.
   */
  private static boolean ensureAuthSpecified(final WebServerConfig target, final Computable<LoginDialog> dialog, final boolean modal) {
    if (target.getFileTransferConfig().getAccessType().isProtocolBased() && !hasPassword(false, target.getFileTransferConfig())) {
      final AuthPair resultPair = new AuthPair();
      final Pair<WebServerConfig, Boolean> targetKey = Pair.create(target, modal);
      boolean needToShow;
      synchronized (LOGIN_SERVERS) {
        final Collection<AuthPair> refs = LOGIN_SERVERS.get(targetKey);
        if (refs == null) {
          needToShow = true;
          LOGIN_SERVERS.put(targetKey, new ArrayList<AuthPair>());
        }
        else {
          needToShow = false;
          refs.add(resultPair);
          try {
            Collection<AuthPair> pairs;
            // notifyAll wakes waiters of every key, so each waiter re-checks and leaves only once
            // its key is gone or its pair is no longer listed. An interrupt also ends the wait.
            while ((pairs = LOGIN_SERVERS.get(targetKey)) != null && pairs.contains(resultPair)) {
              LOGIN_SERVERS.wait();
            }
          }
          catch (InterruptedException ignored) {
          }
        }
      }

      if (needToShow) {
        // The dialog must be shown on the event dispatch thread; other threads hand it over with
        // invokeAndWait and then wait for the result.
        final boolean needsSync = !ApplicationManager.getApplication().isDispatchThread();
        final Semaphore done = new Semaphore();
        Runnable runnable = new Runnable() {
          public void run() {
            final LoginDialog d = dialog.compute();
            AsyncResult<Boolean> result = d.showAndGetResult();
            result.doWhenDone(new AsyncResult.Handler<Boolean>() {
              public void run(Boolean ok) {
                // On cancel the pair keeps null fields, so this caller and every waiter return
                // false.
                if (ok) {
                  resultPair.username = d.getUsername();
                  resultPair.password = d.getPassword();
                }
                // Saving the password updates the global server list later on the event thread:
                // the server with the same id gets the user name and the secret with its store
                // flag set, and the list is written back and a config change is published.
                if (ok && d.isSavePassword()) {
                  ApplicationManager.getApplication().invokeLater(new Runnable() {
                    public void run() {
                      boolean found = false;
                      final List<WebServerConfig> serversList = WebServersConfigManager.getInstance().getServers(false);
                      WebServerConfig[] servers = serversList.toArray(new WebServerConfig[serversList.size()]);
                      String id = target.getId();
                      for (WebServerConfig server : servers) {
                        if (id.equals(server.getId())) {
                          FileTransferConfig config = server.getFileTransferConfig();
                          config.setUserName(resultPair.username);
                          if (config.isUseKeyPair()) {
                            config.setPassphrase(resultPair.password, false);
                            config.setStorePassphrase(true);
                          }
                          else {
                            config.setPassword(resultPair.password, false);
                            config.setStorePassword(true);
                          }
                          found = true;
                          break;
                        }
                      }
                      if (found) {
                        WebServersConfigManager.getInstance().setServers(Arrays.asList(servers));
                        ApplicationManager.getApplication().getMessageBus().syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG)
                          .deploymentConfigChanged();
                      }
                    }
                  });
                }

                // Runs on cancel as well: removing the key and notifying is what releases the
                // waiting callers, and each waiter gets a copy of the owner's credentials.
                synchronized (LOGIN_SERVERS) {
                  for (AuthPair pair : LOGIN_SERVERS.remove(targetKey)) {
                    pair.username = resultPair.username;
                    pair.password = resultPair.password;
                  }
                  LOGIN_SERVERS.notifyAll();
                }
                // Only a caller off the dispatch thread is blocked on the semaphore.
                if (needsSync) {
                  done.up();
                }
              }
            });
          }
        };
        if (needsSync) {
          // Taken before the dialog is scheduled, because the result handler may run after
          // invokeAndWait returns; waitFor then blocks until that handler calls up.
          done.down();
          try {
            GuiUtils.invokeAndWait(runnable);
          }
          catch (InvocationTargetException e) {
            LOG.error(e.getTargetException());
          }
          catch (InterruptedException ignored) {
          }
          done.waitFor();
        }
        else {
          runnable.run();
        }
      }

      // A missing user name or secret means the dialog was cancelled or gave nothing.
      if (resultPair.username == null || resultPair.password == null) {
        return false;
      }
      else {
        // Puts the credentials into the caller's own config, separately from any saved copy in the
        // global list.
        FileTransferConfig config = target.getFileTransferConfig();
        config.setUserName(resultPair.username);
        if (config.isUseKeyPair()) {
          config.setPassphrase(resultPair.password, true);
        }
        else {
          config.setPassword(resultPair.password, true);
        }
        return true;
      }
    }
    return true;
  }

  /**
   * Synchronized so that concurrent first calls build only one manager. Returns null if
   * initialization fails.
   */
  public synchronized static FileSystemManager getManager() {
    if (ourFilesystemManager == null) {
      ourFilesystemManager = new StandardFileSystemManager() {
        public void init() throws FileSystemException {
          // The provider list comes from an XML resource packaged beside this class.
          setConfiguration(PublishUtils.class.getResource("commons-vfs-providers.xml"));
          // MANUAL caching keeps resolved files until they are refreshed; ON_RESOLVE, used when
          // caching is disabled, refreshes on every resolve.
          setCacheStrategy(DISABLE_FILESYSTEM_CACHE ? CacheStrategy.ON_RESOLVE : CacheStrategy.MANUAL);
          setFilesCache(new SoftRefFilesCache() {
            // Returning false means clearing the file cache does not close the open file systems.
            protected boolean shouldCloseFilesystemOnClear(Map files) {
              return false;
            }
          });
          super.init();
        }
      };

      Disposer.register(ApplicationManager.getApplication(), new Disposable() {
        public void dispose() {
          ourFilesystemManager = null;
        }
      });

      try {
        // Initialization runs with this plugin's class loader as the context loader, so the
        // provider classes named in the XML can be loaded.
        ClassLoaderUtil.runWithClassLoader(PublishUtils.class.getClassLoader(), new ThrowableRunnable<FileSystemException>() {
          public void run() throws FileSystemException {
            ourFilesystemManager.init();
          }
        });
      }
      catch (FileSystemException e) {
        LOG.error("Failed to initialize filesystem manager", e);
        return null;
      }

      // The logger is set only after initialization succeeds.
      ourFilesystemManager.setLogger(new LogWrapper(LOG));
    }

    return ourFilesystemManager;
  }

  /**
   * The key becomes the WebDAV creator name, and the timeout becomes the HTTP socket timeout in
   * milliseconds; openUrl passes the URL itself as the key.
   */
  private static FileSystemOptions createHttpOptions(final String key, int timeout) {
    final FileSystemOptions options = new FileSystemOptions();

    ((WebdavFileSystemConfigBuilder)WebdavFileSystemConfigBuilder.getInstance()).setCreatorName(options, key);
    HttpFileSystemConfigBuilder.getInstance().setSocketTimeout(options, timeout);
    return options;
  }

  /**
   * Looks only at the direct cause, not deeper in the chain.
   */
  public static boolean isProcessCanceledException(FileSystemException e) {
    return e.getCause() instanceof ProcessCanceledException;
  }

  public static FileObject openUrl(String url) throws FileSystemException {
    return openUrl(url, DEFAULT_HTTP_RESPONSE_TIMEOUT);
  }

  /**
   * Builds new options on every call, so each resolve gets its own timeout.
   */
  public static FileObject openUrl(String url, int timeout) throws FileSystemException {
    return PublishUtils.getManager().resolveFile(url, PublishUtils.createHttpOptions(url, timeout));
  }

  /**
   * Returns the body only when the URL resolves to a file whose content type is exactly
   * "text/html". Failures are rethrown as IOException with a message from getMessage: the short
   * form for resolve errors, the full form for read errors.
   */
  public static String fetchUrl(String url) throws IOException {
    FileObject httpFile;
    try {
      httpFile = openUrl(url);
      if (httpFile.getType() != FileType.FILE) {
        throw new IOException(WDBundle.message("autodetect.error.404", url));
      }
      FileContentInfo info = httpFile.getContent().getContentInfo();
      LOG.debug("content type: " + info.getContentType() + ", encoding: " + info.getContentEncoding());

      if (!"text/html".equals(info.getContentType())) {
        throw new IOException(WDBundle.message("autodetect.invalid.content.type", info.getContentType()));
      }
    }
    catch (FileSystemException e) {
      LOG.warn(e);
      throw new IOException(getMessage(e, false));
    }

    BufferedReader reader = null;
    try {
      // InputStreamReader with no charset decodes using the platform's default charset.
      reader = new BufferedReader(new InputStreamReader(httpFile.getContent().getInputStream()));
      StringBuilder result = new StringBuilder();
      result.append(StreamUtil.readTextFrom(reader));
      LOG.debug("fetch result: [" + result + "]");
      return result.toString();
    }
    catch (IOException e) {
      LOG.warn(e);
      throw new IOException(getMessage(e, true));
    }
    finally {
      // The reader is closed in finally; errors while closing are ignored so they do not replace
      // the result or the original error.
      if (reader != null) {
        try {
          reader.close();
        }
        catch (IOException ignore) {
        }
      }
    }
  }

  /**
   * Uses the same descent as getMessage, then recognizes an SSH failure by the JSch message "Auth
   * fail" or an FTP failure by the login error code.
   */
  public static boolean isAuthFail(Throwable throwable) {
    while (throwable.getCause() instanceof FileSystemException && throwable.getCause() != throwable) {
      throwable = throwable.getCause();
    }
    if (throwable.getCause() instanceof JSchException && "Auth fail".equals(throwable.getCause().getMessage())) {
      return true;
    }
    if (throwable instanceof FileSystemException && "vfs.provider.ftp/login.error".equals(((FileSystemException)throwable).getCode())) {
      return true;
    }
    return false;
  }

  public static void clearPasswordIfNotStored(FileTransferConfig fileTransferConfig) {
    // Only protocol-based access whose secret is not in the Store state is affected; an
    // unencrypted key pair passes hasPassword, so nothing is cleared for it.
    if (fileTransferConfig.getAccessType().isProtocolBased() && !hasPassword(true, fileTransferConfig)) {
      if (fileTransferConfig.isAnonymous()) {
        return;
      }
      if (fileTransferConfig.isUseKeyPair()) {
        fileTransferConfig.setPassphrase(null, false);
      } else {
        fileTransferConfig.setPassword(null, false);
      }
    }
  }

  /**
   * Local provider whose file system refreshes each resolved file unless caching is disabled, so
   * that under MANUAL caching changes on disk are seen.
   */
  public static class RefreshingLocalFileProvider extends DefaultLocalFileProvider {
    protected FileSystem doCreateFileSystem(final FileName name, final FileSystemOptions fileSystemOptions) throws FileSystemException {
      final LocalFileName rootName = (LocalFileName)name;
      return new LocalFileSystem(rootName, rootName.getRootFile(), fileSystemOptions) {
        public synchronized FileObject resolveFile(FileName name) throws FileSystemException {
          FileObject file = super.resolveFile(name);
          if (!DISABLE_FILESYSTEM_CACHE && file != null) {
            file.refresh();
          }
          return file;
        }
      };
    }
  }

  public static class PatchedSftpFileProvider extends SftpFileProvider {
    public PatchedSftpFileProvider() {
      // Makes 22 the default port when an SFTP URL gives none.
      setFileNameParser(new HostFileNameParser(22));
    }
  }

  /**
   * With the named tool window present, the notification is attached to it and posted through the
   * tool window manager's invokeLater; otherwise it is shown at once as a plain balloon. A null
   * title becomes an empty string.
   */
  public static void notifyWithBalloon(@Nullable final String title,
                                       final String message,
                                       final NotificationType messageType,
                                       @Nullable final NotificationListener listener,
                                       final Project project,
                                       final String toolWindowId) {
    ToolWindowManager mgr = ToolWindowManager.getInstance(project);
    ToolWindow toolWindow = mgr.getToolWindow(toolWindowId);
    if (toolWindow != null) {
      final ToolWindowManager manager = ToolWindowManager.getInstance(project);
      manager.invokeLater(new Runnable() {
        public void run() {
          NotificationGroup.toolWindowGroup(WEB_DEPLOYMENT_BALLOON_GROUP, toolWindowId, false)
            .createNotification(StringUtil.notNullize(title), message, messageType, listener)
            .notify(project);
        }
      });
    }
    else {
      final NotificationGroup notificationGroup = NotificationGroup.balloonGroup(WEB_DEPLOYMENT_BALLOON_GROUP);
      notificationGroup.createNotification(StringUtil.notNullize(title), message, messageType, listener).notify(project);
    }
  }
}
