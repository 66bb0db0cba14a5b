/*
 * Static helpers that link a remote SDK definition to an SSH host: they convert credentials
 * between RemoteSdkData and the deployment FileTransferConfig, verify the connection and the
 * remote interpreter and helpers folders, and start remote processes. checkRemoteConnection loops
 * over ensureAuthSpecified and testConnection until the connection succeeds or the user gives up.
 * testConnectionAndCreateHelpersPath runs doTestConnection on a pooled thread inside a cancellable
 * modal task, and the two threads hand back the error and result through shared Ref objects.
 * createRemoteProcess builds one shell command string with env, sudo and cd prefixes, runs it
 * through an SshRunProcessSession and writes any sudo password to its stdin.
 */
package com.jetbrains.plugins.remotesdk;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.ide.passwordSafe.ui.PasswordSafePromptDialog;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remotesdk.RemoteCancelledException;
import com.intellij.remotesdk.RemoteCredentials;
import com.intellij.remotesdk.RemoteFile;
import com.intellij.remotesdk.RemoteInterpreterException;
import com.intellij.remotesdk.RemoteSdkData;
import com.intellij.util.EventDispatcher;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jetbrains.plugins.remotesdk.transport.JschProcess;
import com.jetbrains.plugins.remotesdk.transport.SshRunProcessSession;
import com.jetbrains.plugins.remotesdk.transport.SshUtil;
import com.jetbrains.plugins.webDeployment.CustomFileSystemException;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;

import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteSdkUtil {
  /**
   * Environment variable that addRemoteRunToEnv sets to "1" on every command launched through
   * createRemoteProcess.
   */
  @NonNls private static final String JETBRAINS_REMOTE_RUN = "JETBRAINS_REMOTE_RUN";

  /**
   * Never instantiated; every member is static.
   */
  private RemoteSdkUtil() {
  }

  /**
   * Verifies the host first, which may prompt for credentials and fill them into data, and then
   * opens a separate JSch session for running processes. JSch failures are wrapped in
   * RemoteInterpreterException.
   */
  @NotNull
  public static SshRunProcessSession checkConnectionAndCreateSession(@Nullable Project project, @NotNull RemoteSdkData data)
    throws RemoteInterpreterException {
    if (checkRemoteConnection(project, data)) {
      try {
        return createRunProcessSession(project, data);
      }
      catch (JSchException e) {
        throw new RemoteInterpreterException(e.getMessage(), e);
      }
    }
    else {
      throw new RemoteInterpreterException("Connection failed");
    }
  }

  /**
   * Copies host, port, user, password, key and known-hosts settings into a new SFTP-typed config,
   * so deployment code such as PublishUtils can work with SDK credentials.
   */
  @NotNull
  public static FileTransferConfig createFromRemoteSdkData(@NotNull RemoteCredentials data) {
    FileTransferConfig config = new FileTransferConfig();
    config.setAccessType(AccessType.SFTP);

    config.setHost(data.getHost());
    config.setPort(data.getPort());

    config.setAnonymous(data.isAnonymous());
    config.setUserName(data.getUserName());

    config.setPassword(data.getPassword(), false);
    config.setStorePassword(data.isStorePassword());

    config.setPrivateKeyFile(data.getPrivateKeyFile());
    config.setKnownHostsFile(data.getKnownHostsFile());
    config.setPassphrase(data.getPassphrase(), false);
    config.setStorePassphrase(data.isStorePassphrase());
    config.setUseKeyPair(data.isUseKeyPair());
    return config;
  }

  /**
   * Reverse of createFromRemoteSdkData for the connection fields only; interpreter and helpers
   * paths in data are left untouched. A store flag becomes true only for PasswordState.Store, and
   * every other state maps to false.
   */
  public static void initRemoteSdkData(@NotNull RemoteSdkData data, @NotNull FileTransferConfig config) {
     data.setHost(config.getHost());
     data.setPort(config.getPort());

     data.setAnonymous(config.isAnonymous());
     data.setUserName(config.getUserName());

     data.setPassword(config.getPassword());
     data.setPrivateKeyFile(config.getPrivateKeyFile());
     data.setKnownHostsFile(config.getKnownHostsFile());
     data.setPassphrase(config.getPassphrase());
     data.setUseKeyPair(config.isUseKeyPair());
     data.setStorePassword(config.getPasswordState() == FileTransferConfig.PasswordState.Store);
     data.setStorePassphrase(config.getPassphraseState() == FileTransferConfig.PasswordState.Store);
   }

  /**
   * Returns a new list holding only the servers whose transfer access type is SFTP; the manager's
   * own list is not modified.
   */
  @NotNull
  public static List<WebServerConfig> getSftpServerList() {
    List<WebServerConfig> config = WebServersConfigManager.getInstance().getServers(true);
    Predicate<WebServerConfig> filter = new Predicate<WebServerConfig>() {
      @Override
      public boolean apply(WebServerConfig input) {
        return input.getFileTransferConfig().getAccessType() == AccessType.SFTP;
      }
    };
    return Lists.newArrayList(Iterables.filter(config, filter));
  }

  /**
   * Retries until a test connection succeeds. A false test result goes back to ensureAuthSpecified
   * for another prompt. On an "Auth fail" message the saved password or passphrase is cleared
   * first, so the next ensureAuthSpecified asks for it again rather than reusing the rejected one.
   * When the user declines to supply credentials the loop ends with result false and an exception
   * is thrown, so a normal return is always true.
   */
  public static boolean checkRemoteConnection(@Nullable Object projectOrComponent, @NotNull RemoteSdkData data)
    throws RemoteInterpreterException {
    boolean result = false;
    while (ensureAuthSpecified(projectOrComponent, data)) {
      try {
        result = testConnection(projectOrComponent, data, "Connecting to remote host");
        if (!result) continue;
      }
      catch (FileSystemException e) {
        if ("Auth fail".equals(e.getMessage())) {
          setPasswordOrPhrase(data, null);
          continue;
        }
        // Any other file system error ends the loop and is not retried.
        throw new RemoteInterpreterException(e.getMessage(), e);
      }
      break;
    }
    if (!result) {
      throw new RemoteInterpreterException("Can't connect to remote host.");
    }
    return result;
  }

  /**
   * Wraps the credentials in a temporary server config, named by its own id and built from the
   * full interpreter path, and lets PublishUtils fill in whatever is missing. On success only the
   * user name and the secret in use, passphrase for key pairs or password otherwise, are copied
   * back into data.
   */
  public static boolean ensureAuthSpecified(@Nullable Object projectOrComponent, @NotNull RemoteSdkData data) {
    FileTransferConfig fileTransferConfig = createFromRemoteSdkData(data);
    WebServerConfig config = new WebServerConfig(data.getFullInterpreterPath());
    config.setFileTransferConfig(fileTransferConfig);
    config.setName(config.getId());
    boolean result = PublishUtils.ensureAuthSpecified(config, projectOrComponent, false);
    if (result) {
      data.setUserName(fileTransferConfig.getUserName());
      if (data.isUseKeyPair()) {
        data.setPassphrase(fileTransferConfig.getPassphrase());
      }
      else {
        data.setPassword(fileTransferConfig.getPassword());
      }
    }
    return result;
  }


  /**
   * A null value clears whichever secret the current auth mode uses.
   */
  public static void setPasswordOrPhrase(@NotNull RemoteSdkData data, @Nullable String passWordOrPhrase) {
    if (data.isUseKeyPair()) {
      data.setPassphrase(passWordOrPhrase);
    }
    else {
      data.setPassword(passWordOrPhrase);
    }
  }

   /**
    * With no callback, doTestConnection skips the interpreter and helpers checks and only connects
    * and opens an SFTP channel.
    */
   public static boolean testConnection(@Nullable Object projectOrComponent,
                                      @NotNull RemoteSdkData data,
                                      String title) throws RemoteCancelledException, FileSystemException {
      return testConnectionAndCreateHelpersPath(projectOrComponent, data, title, null);
  }


  /**
   * Returns true only when the worker reached result.set(true). Cancellation surfaces as
   * RemoteCancelledException, and every other failure surfaces as FileSystemException, wrapped if
   * needed.
   */
  public static boolean testConnectionAndCreateHelpersPath(@Nullable final Object projectOrComponent,
                                       @NotNull final RemoteSdkData data,
                                       String title,
                                       @Nullable final RemoteSdkUpdatedCallback updatedCallback
                                       ) throws FileSystemException, RemoteCancelledException {

    // Shared with the pooled worker thread and the task's onCancel; result starts false so a
    // failed or interrupted test reports false.
    final Ref<Exception> error = new Ref<Exception>();
    final Ref<Boolean> result = new Ref<Boolean>();
    result.set(false);
    // The task is cancellable and is tied to a project only when the caller passed a Project.
    final Task.Modal task = new Task.Modal(projectOrComponent instanceof Project ? (Project)projectOrComponent : null, title, true) {
      @Override
      public void run(@NotNull final ProgressIndicator pi) {
        // The permit is taken before the worker starts, so waitFor below blocks until the worker's
        // finally releases it, whatever the outcome.
        final Semaphore done = new Semaphore();
        done.down();
        final EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> forceDisconnectDispatcher = EventDispatcher.create(
          RemoteConnectionManager.ForceDisconnectListener.class);
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
          @Override
          public void run() {
            try {
              pi.setText("Connecting to " + data.getHost() + "...");
              doTestConnection(projectOrComponent, data, error, result, updatedCallback);
            }
            catch (JSchException e) {
              // A JSch failure while connecting is stored rather than thrown, because an exception
              // on the pooled thread would not reach the caller.
              error.set(new CustomFileSystemException(e.getMessage(), e));
            } finally {
              done.up();
            }
          }
        });
        try {
          // Polls every TEST_CONNECTION_POLL_TIMEOUT so a user cancel is noticed while the worker
          // is still blocked in network I/O. checkCanceled throws out of the loop and does not
          // stop the worker.
          while (!done.waitFor(TEST_CONNECTION_POLL_TIMEOUT)) {
            pi.checkCanceled();
          }
        } finally {
          forceDisconnectDispatcher.getMulticaster().forceDisconnect();
        }
      }

      // Overwrites any error the worker stored, so a cancelled test is always reported as
      // RemoteCancelledException.
      public void onCancel() {
        error.set(new RemoteCancelledException("Connection was canceled."));
      }
    };
    // Without a current progress indicator the task is started through ProgressManager on the
    // event thread and waited for; inside an existing progress context its body runs directly on
    // that indicator.
    if (!ProgressManager.getInstance().hasProgressIndicator()) {
      UIUtil.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          ProgressManager.getInstance().run(task);
        }
      });
    } else {
      task.run(ProgressManager.getInstance().getProgressIndicator());
    }
    if (!error.isNull()) {
      Exception exception = error.get();
      if (exception instanceof RemoteCancelledException) {
        throw (RemoteCancelledException)exception;
      }
      if (exception instanceof FileSystemException) {
        throw (FileSystemException)exception;
      }
      // A non-file-system error, for example one from a callback, is wrapped so callers only deal
      // with the two declared types.
      throw new FileSystemException("Exception:", exception);
    }
    return result.get();
  }


  /**
   * The caller ignores the return value; the outcome travels only through error and result. When a
   * callback is given, the interpreter must exist and must not be a directory, and the helpers
   * directory is checked or created. If the helpers path is empty, a default directory under the
   * SFTP home is used or created, and the callback is told about the new path.
   */
  private static boolean doTestConnection(@Nullable Object projectOrComponent, @NotNull RemoteSdkData data, @NotNull Ref<Exception> error, @NotNull Ref<Boolean> result, @Nullable RemoteSdkUpdatedCallback updateCallback) throws JSchException {
    Session session = SshUtil.connectJSch(data, projectOrComponent);
    String interpreterPath = data.getInterpreterPath();
    String pathForHelpers = data.getHelpersPath();
    try {
      ChannelSftp channel = SshUtil.createSftpChannel(session);
      if (updateCallback != null) {
        SftpATTRS attrs = SshUtil.getAttrs(channel, interpreterPath);
        if (attrs == null || attrs.isDir()) {
          error.set(new CustomFileSystemException("Interpreter '" + interpreterPath + "' doesn't exist on remote server"));
          return false;
        }
        if (StringUtil.isEmpty(pathForHelpers)) {
          // The default path is saved on data before it is created, so the numbered retries below
          // derive from it.
          String path = new RemoteFile(channel.getHome(), data.getDefaultHelpersName()).getPath();
          data.setHelpersPath(path);
          attrs = SshUtil.getAttrs(channel, path);
          int i = 0;
          // try the default name first, then numbered variants of it
          while (attrs == null || !attrs.isDir()) {
            try {
              channel.mkdir(path);
              data.setHelpersPath(path);
            }
            catch (Exception e) {
              i++;
              path = data.getHelpersPath() + "_" + i;
              if (i > MAX_CREATE_DIR_ATTEMPTS) {
                throw e;
              }
              continue;
            }
            break;
          }
          updateCallback.updated(data);
        }
        else {
          // A helpers path the user set explicitly must already exist as a directory; it is never
          // created here.
          attrs = SshUtil.getAttrs(channel, pathForHelpers);
          if (attrs == null || !attrs.isDir()) {
            error.set(new CustomFileSystemException("Folder '" + pathForHelpers + "' doesn't exist on remote server"));
            return false;
          }
        }
      }
      result.set(true);
    }
    catch (Exception e) {
      error.set(new CustomFileSystemException(e.getMessage()));
      return true;
    }
    finally {
      // Runs on every path, so each test session is closed before the modal task ends.
      session.disconnect();
    }
    return true;
  }

  /**
   * Milliseconds that each waitFor call blocks before cancellation is checked again.
   */
  private static final long TEST_CONNECTION_POLL_TIMEOUT = 100;
  /**
   * Number of numbered helper folder names tried after the default one fails.
   */
  private static final int MAX_CREATE_DIR_ATTEMPTS = 5;

  /**
   * Called by doTestConnection after it has filled in a default helpers path on data.
   */
  public static interface RemoteSdkUpdatedCallback {
    public void updated(RemoteSdkData data);
  }

  /**
   * Returns true whenever the connection, channel or attribute lookup fails. Otherwise it returns
   * true only when the file exists, has the owner-write bit set (0x80, octal 0200) and is owned by
   * a non-zero uid. A missing file therefore gives false.
   */
  public static boolean ensureCanWriteFile(@Nullable Object projectOrComponent, @NotNull RemoteSdkData data, @NotNull String path) {
    Session session;
    try {
      session = SshUtil.connectJSch(data, projectOrComponent);
    } catch (Exception e) {
      return true;
    }
    try {
      ChannelSftp channel = SshUtil.createSftpChannel(session);
      SftpATTRS attrs = SshUtil.getAttrs(channel, path);
      return attrs != null && (attrs.getPermissions() & 0x80) != 0 && attrs.getUId() != 0; // file exists, writeable, not root
    } catch (Exception e) {
      return true; // ignore
    }
    finally {
      session.disconnect();
    }
  }

  /**
   * Order matters: the env marker is added before the command string is built, env and sudo
   * prefixes apply only to non-Windows interpreter paths, and cd is prepended last so it runs
   * before sudo. Example: "cd '/w'; sudo -S -p '' env \"A\"=\"1\" ... cmd". Every failure,
   * including a cancelled sudo prompt, is rethrown as RemoteInterpreterException.
   */
  @NotNull
  public static JschProcess createRemoteProcess(@NotNull SshRunProcessSession runProcessSession,
                                          @NotNull final RemoteSdkData data,
                                          @NotNull GeneralCommandLine commandLine,
                                          boolean allocatePty,
                                          boolean askForSudo,
                                          boolean chdir)
    throws RemoteInterpreterException
  {
    final JschProcess process;
    try {
      addRemoteRunToEnv(commandLine);
      String command = commandLine.getCommandLineString(data.getInterpreterPath());

      if (!RemoteFile.isWindowsPath(data.getInterpreterPath())) {
        command = addEnvCommand(commandLine, command);
        if (askForSudo) {
          command = "sudo -S -p '' " + command;
        }
      }

      if (chdir && commandLine.getWorkDirectory() != null) {
        String workingDir = commandLine.getWorkDirectory().getPath();
        // Converts the local-style working directory into the path form of the interpreter's
        // remote system.
        workingDir = RemoteFile.detectSystemByPath(data.getInterpreterPath()).createRemoteFile(workingDir).getPath();
        // Windows paths get double quotes. POSIX paths get single quotes, with each embedded quote
        // closed, escaped and reopened: it's becomes 'it'\''s'.
        String quotedDir = RemoteFile.isWindowsPath(data.getInterpreterPath())
                           ? "\"" + workingDir + "\""
                           : "'" + workingDir.replace("'", "'\\''") + "'";
        command = "cd " + quotedDir + "; " + command;
      }

      process = runProcessSession.exec(command, 60, allocatePty);


      // With -S, sudo reads the password from stdin. The prompt runs on the event thread only
      // after the process has started, and a null answer means the dialog was cancelled.
      if (askForSudo) {
        final Ref<String> sudoPassword = Ref.create(null);
        UIUtil.invokeAndWaitIfNeeded(new Runnable() {
          @Override
          public void run() {
            String password = PasswordSafePromptDialog
              .askPassword("Enter Root Password", "Sudo password required for host: " + data.getHost(), BaseRemoteProcessHandler.class,
                           data.getFullInterpreterPath(), false);
            sudoPassword.set(password);
          }
        });
        if (sudoPassword.get() == null) {
          throw new RemoteCancelledException("Sudo password dialog cancelled.");
        }

        // Closing the writer also closes the process's stdin after the single password line.
        PrintWriter pw = new PrintWriter(process.getOutputStream());
        try {
          pw.println(sudoPassword.get());
        } finally {
          pw.close();
        }
      }

    }
    catch (Exception e) {
      throw new RemoteInterpreterException(e.getMessage(), e);
    }
    return process;
  }


  /**
   * Creates and attaches an env map when the command line has none, so the marker is always
   * present. As a result the env prefix in addEnvCommand is never empty for commands from
   * createRemoteProcess.
   */
  private static void addRemoteRunToEnv(@NotNull GeneralCommandLine line) {
    Map<String, String> params = line.getEnvParams();
    if (params == null) {
      params = ContainerUtil.newHashMap();
      line.setEnvParams(params);
    }
    params.put(JETBRAINS_REMOTE_RUN, "1");
  }


  /**
   * Builds an env prefix with each key and value double-quoted and escaped. Entries with a null
   * value are skipped. -i is added when the parent environment is not passed, so the remote
   * command sees only these variables. Example: {A: "x$y"} with parent environment gives env
   * "A"="x\$y" cmd. With no entries the command is returned unchanged.
   */
  private static String addEnvCommand(GeneralCommandLine commandLine, String command) {
    StringBuilder params = new StringBuilder();
    if (commandLine.getEnvParams() != null) {
      for (Map.Entry<String, String> entry : commandLine.getEnvParams().entrySet()) {
        if (params.length() > 0) {
          params.append(" ");
        }
        String value = entry.getValue();
        if (value != null) {
          String key = escapeEnvParameter(entry.getKey());
          value = escapeEnvParameter(value);
          // ":$PATH" is appended after escaping, so the remote shell expands the existing PATH
          // while any $ in the user's value stays literal.
          if (commandLine.isPassParentEnvironment() && "PATH".equalsIgnoreCase(key)) {
            value = value + ":$PATH";
          }
          params.append("\"").append(key).append("\"").append("=").append("\"").append(value).append("\"");
        }
      }
    }
    if (params.length() > 0) {
      String env = "env ";
      if (!commandLine.isPassParentEnvironment()) {
        env += "-i ";
      }
      command = env + params.toString() + " " + command;
    }
    return command;
  }

  /**
   * Escapes only double quotes and dollar signs so the value can sit inside a double-quoted shell
   * word.
   */
  private static String escapeEnvParameter(String value) {
    return value.replace("\"", "\\\"").replace("$", "\\$");
  }


  /**
   * Opens a new connected JSch session on each call; the returned SshRunProcessSession wraps it
   * and the caller owns it.
   */
  public static SshRunProcessSession createRunProcessSession(@Nullable Project project,
                                                             RemoteSdkData props
  ) throws JSchException {
    Session s = SshUtil.connectJSch(props, project);
    return new SshRunProcessSession(s);
  }

  /**
   * Creates a server config carrying only the SDK's transfer credentials, under a fixed display
   * name.
   */
  public static WebServerConfig createWebServer(RemoteSdkData data) {
    WebServerConfig config = new WebServerConfig();
    config.setName("Remote host");
    config.setFileTransferConfig(RemoteSdkUtil.createFromRemoteSdkData(data));
    return config;
  }

  /**
   * Copies the connection fields plus interpreter path, helpers path, store flags, the
   * helpers-version flag and the remote roots onto copyTo.
   */
  public static void copyRemoteSdkData(@NotNull RemoteSdkData data, @NotNull RemoteSdkData copyTo) {
    copyTo.setHost(data.getHost());
    copyTo.setPort(data.getPort());

    copyTo.setAnonymous(data.isAnonymous());
    copyTo.setUserName(data.getUserName());

    copyTo.setPassword(data.getPassword());
    copyTo.setPrivateKeyFile(data.getPrivateKeyFile());
    copyTo.setKnownHostsFile(data.getKnownHostsFile());
    copyTo.setPassphrase(data.getPassphrase());
    copyTo.setUseKeyPair(data.isUseKeyPair());

    copyTo.setInterpreterPath(data.getInterpreterPath());
    copyTo.setHelpersPath(data.getHelpersPath());
    copyTo.setStorePassword(data.isStorePassword());
    copyTo.setStorePassphrase(data.isStorePassphrase());
    copyTo.setHelpersVersionChecked(data.isHelpersVersionChecked());
    copyTo.setRemoteRoots(data.getRemoteRoots());
  }
}
