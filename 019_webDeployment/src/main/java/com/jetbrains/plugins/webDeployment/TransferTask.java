/*
 * Runs a manual transfer between the project and a server in two phases. A subclass builds the
 * operation list and the errors found while building it; executeOperations prints exclusions and
 * errors, then prepares and executes each operation in order. It updates the progress indicator
 * and console, and ends with a summary line and a balloon. A counter of failures spans both phases
 * and decides the result. The operations see a wrapping context that answers the single-operation
 * and cancellable questions from this task's settings.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.ui.MessageType;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;

/** Transfers between the project and a server. */
public class TransferTask {
  /**
   * A transfer that first lists its operations (uploads, downloads, folders to create, items to delete), then runs
   * them in turn, telling each on the console; a failed operation is reported and the next one runs, unless the
   * options say to stop at the first error or the connection is lost. A summary ends the run.
   */
  public abstract static class ListBased extends RemoteHostTask {
    /**
     * Copied onto the run's context before the list is built, so both the listing and the
     * operations see it.
     */
    private final boolean myServerSideModification;
    /**
     * Read by the context wrapper: a single-operation task reports that it is not running multiple
     * operations.
     */
    private final boolean mySingleOperation;
    /**
     * When false, the loop never checks for cancellation and the wrapper reports the run as not
     * cancellable.
     */
    private final boolean myCancellable;

    /** The operations to run, and what was refused or left out while they were listed. */
    public static class ResultWithErrors {
      /**
       * Run in list order; the list may be empty.
       */
      public final List<TransferOperation> operations;
      /**
       * Exclusions are only printed; errors are printed and each counts as one failure.
       */
      public final DeploymentPathUtils.ErrorsAndExclusions errors;

      public ResultWithErrors(List<TransferOperation> operations, DeploymentPathUtils.ErrorsAndExclusions errors) {
        this.operations = operations;
        this.errors = errors;
      }
    }

    public ListBased(Object projectOrComponent, boolean serverSideModification, PublishConfig publishConfig, WebServerConfig server,
                     String title, boolean background, boolean singleOperation, boolean cancellable,
                     @NotNull DeploymentRevisionTracker revisionTracker) {
      super(projectOrComponent, server, publishConfig, title, background, revisionTracker, DeploymentMode.MANUAL);
      myServerSideModification = serverSideModification;
      mySingleOperation = singleOperation;
      myCancellable = cancellable;
    }

    /**
     * Called once per run, with the wrapping context; throwing ends the run before any operation
     * executes.
     */
    protected abstract ResultWithErrors buildOperationsList(ExecutionContext context) throws FileSystemException;

    /**
     * Returns true only when listing succeeded, the listing reported no errors, and no operation
     * failed.
     */
    protected boolean executeOperations(final ExecutionContextBase base, RemoteConnection connection) {
      // Every call from the listing and the operations goes through this wrapper, so they see this
      // task's flags while the rest forwards to the base.
      ExecutionContextBase context = new ExecutionContextDelegate(base);
      context.setServerSideModification(myServerSideModification);
      ProgressIndicator indicator = context.getProgressIndicator();
      ResultWithErrors list;
      try {
        list = buildOperationsList(context);
      }
      catch (FileSystemException e) {
        // A cancellation wrapped in a file-system exception is rethrown as a cancellation rather
        // than reported as a failure.
        if (PublishUtils.isProcessCanceledException(e)) throw new ProcessCanceledException();
        String message = WDBundle.message("operation.failed", getTitle(), PublishUtils.getMessage(e, true));
        print(message, ConsoleViewContentType.ERROR_OUTPUT);
        showBalloon(MessageType.ERROR, message, true);
        // Listing failed as a whole: nothing runs and no summary is printed.
        return false;
      }
      for (String excluded : list.errors.getExcluded()) {
        print(WDBundle.message("excluded.0", excluded), ConsoleViewContentType.NORMAL_OUTPUT);
      }
      // Failures start at the listing's error count: two unmapped files plus one failed copy give
      // 3 in the summary and a false result.
      int failed = list.errors.getErrors().size();
      for (String error : list.errors.getErrors()) {
        print(error, ConsoleViewContentType.ERROR_OUTPUT);
      }
      List<TransferOperation> operations = list.operations;
      for (int i = 0; i < operations.size(); i++) {
        TransferOperation operation = operations.get(i);
        // Checked before each operation, so a cancel takes effect between operations, not during
        // one.
        if (myCancellable) indicator.checkCanceled();
        // Set before the operation runs: with 4 operations the bar shows 0, 0.25, 0.5 and 0.75.
        indicator.setFraction((double)i / operations.size());
        try {
          // Prepare is inside the try, so a failing prepare counts as a failed operation and
          // execute is skipped.
          operation.prepare(context);
          indicator.setText(operation.getProgressText(context));
          print(operation.getDetailedText(context), ConsoleViewContentType.SYSTEM_OUTPUT);
          operation.execute(context);
        }
        catch (FileSystemException e) {
          if (PublishUtils.isProcessCanceledException(e)) throw new ProcessCanceledException();
          failed++;
          print(operation.getErrorMessage(context, PublishUtils.getMessage(e, true)), ConsoleViewContentType.ERROR_OUTPUT);
          // Breaking leaves the remaining operations unrun and uncounted; the summary still
          // follows.
          if (context.getConfig().isStopOnFirstError() || PublishUtils.isFatal(e)) break;
        }
      }
      List<String> details = new ArrayList<String>();
      // Each counter key is itself a message key, formatted with its count into one detail.
      for (Map.Entry<String, Integer> counter : context.getCounters().entrySet()) {
        details.add(WDBundle.message(counter.getKey(), counter.getValue()));
      }
      // Both keys get the title, the failure count and the details joined with commas.
      String summary = WDBundle.message(failed == 0 ? "operation.succeeded" : "operation.failed.items", getTitle(), failed,
                                        String.join(", ", details));
      print(summary, failed == 0 ? ConsoleViewContentType.NORMAL_OUTPUT : ConsoleViewContentType.ERROR_OUTPUT);
      showBalloon(failed == 0 ? MessageType.INFO : MessageType.ERROR, summary, true);
      return failed == 0;
    }

    /** The run's context as this task tells it: one operation or many, cancellable or not. */
    private class ExecutionContextDelegate extends ExecutionContextBase {
      /**
       * Supplies the progress indicator, server, mode, remote lookups and the collection of
       * affected roots and selections.
       */
      private final ExecutionContextBase myBase;

      ExecutionContextDelegate(ExecutionContextBase base) {
        myBase = base;
      }

      /**
       * Forwarded, so roots touched during this run are recorded on the caller's context.
       */
      public void addAffectedRoot(org.apache.commons.vfs2.FileName affectedRoot, boolean isRemote) {
        myBase.addAffectedRoot(affectedRoot, isRemote);
      }

      public ProgressIndicator getProgressIndicator() {
        return myBase.getProgressIndicator();
      }

      public org.apache.commons.vfs2.FileObject findRemoteFile(WebServerConfig.RemotePath remotePath, boolean refreshUpRecursively)
        throws FileSystemException {
        return myBase.findRemoteFile(remotePath, refreshUpRecursively);
      }

      public WebServerConfig getServer() {
        return myBase.getServer();
      }

      public DeploymentMode getDeploymentMode() {
        return myBase.getDeploymentMode();
      }

      public void scheduleForSelection(WebServerConfig.RemotePath remotePath, Object requester) {
        myBase.scheduleForSelection(remotePath, requester);
      }

      /**
       * The only answers that come from the task rather than the base.
       */
      @Override
      public boolean isMultipleOperations() {
        return !mySingleOperation;
      }

      @Override
      public boolean isCancellable() {
        return myCancellable;
      }
    }
  }
}
