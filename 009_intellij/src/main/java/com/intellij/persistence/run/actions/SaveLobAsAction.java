/*
 * Saves one cell of a query result to a local file chosen by the user. The action finds the
 * selected row and current column, loads that row again through the panel's data accessor, and
 * hands the fresh value to a progress task that writes it out. Byte arrays and strings are written
 * in one step, while Clob and Blob values are streamed in 20 KB chunks with progress and
 * cancellation checks. The thread that asked for the save blocks on a shared lock until the task
 * signals that it has finished.
 */
package com.intellij.persistence.run.actions;

import com.intellij.ide.actions.DeleteAction;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.fileChooser.FileSaverDescriptor;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFileWrapper;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.jdbc.LobInfo;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.ExceptionUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.sql.Blob;
import java.sql.Clob;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SaveLobAsAction extends DeleteAction implements DumbAware {

  public SaveLobAsAction() {
    super(null, null, null);
  }

  /**
   * The current column is 1-based, so column 1 reads values[0] and a column of 0 or -1 yields no
   * cell. The action is enabled for a LobInfo with length 0 or more, a non-empty byte array, or a
   * string longer than 64 characters.
   */
  public void update(AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    boolean visible = resultPanel != null;
    TabularDataHandler.Row row = resultPanel == null ? null : resultPanel.getTable().getSelectedObject();
    int column = row == null ? -1 : resultPanel.getCurrentColumn();
    Object cellObject = row == null || column <= 0 ? null : row.values[column - 1];
    boolean enabled = visible &&
                      resultPanel.isReady() &&
                      (
                        cellObject instanceof LobInfo && ((LobInfo)cellObject).length >= 0 ||
                        cellObject instanceof byte[] && ((byte[])cellObject).length > 0 ||
                        cellObject instanceof String && ((String)cellObject).length() > 64
                      );
    e.getPresentation().setEnabled(enabled);
    // A disabled action still shows in toolbar places, but it is hidden everywhere else, such as
    // in popup menus.
    e.getPresentation().setVisible(enabled || ActionPlaces.isToolbarPlace(e.getPlace()));
  }

  public void actionPerformed(final AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;

    final TabularDataHandler.Row row = resultPanel.getTable().getSelectedObject();
    final int column = row == null ? -1 : resultPanel.getCurrentColumn();
    Object cellObject = row == null || column == -1 ? null : row.values[column - 1];
    if (cellObject == null) return;

    final Project project = e.getProject();
    final VirtualFileWrapper wrapper = FileChooserFactory.getInstance().
      createSaveFileDialog(new FileSaverDescriptor("Save Data As...", "Save data in a local file.", new String[0]), project).
      save(null, null);

    // A null wrapper ends the action with no data loaded and no file written.
    if (wrapper == null) return;

    final TabularDataAccessor dataLoader = resultPanel.getDataLoader();
    // The value written is not the cell shown in the table. The row is loaded again by its rowNum
    // from the panel's query text, the adapter's page size of 1 limits that load to a single row,
    // and column - 1 of that row is saved.
    dataLoader.loadData(resultPanel.getQueryText(), row.rowNum, true, new TabularDataHandler.Adapter() {
      public void addRows(List<TabularDataHandler.Row> rows) {
        saveObject(rows.get(0), column - 1, wrapper, dataLoader.getOutputHandler(), project);
      }

      public int getPageSize() {
        return 1;
      }
    }, new ActionCallback());
  }

  /**
   * Schedules the write on the event dispatch thread through invokeLater, then blocks until the
   * task's finally block sets done[0]. The caller must therefore not be the event dispatch thread,
   * because the scheduled runnable needs that thread while this method waits.
   */
  private static void saveObject(final TabularDataHandler.Row row,
                                 final int column,
                                 final VirtualFileWrapper wrapper,
                                 final OutputHandler outputHandler,
                                 final Project project) {
    // The reloaded row can be shorter than the one the user clicked. For example, if a column was
    // dropped, the index goes past the end, so an error is shown and nothing is written.
    if (row.values.length <= column) {
      Notifications.Bus.notify(
        new Notification(
          "Save LOB", "Cannot save LOB data", "Table structure has been changed.",
          NotificationType.ERROR
        )
      );
      return;
    }

    // The lock and the one-element done array are shared by the waiting caller and the background
    // task. An array is used because the anonymous classes can only capture final locals.
    final Object lock = new Object();
    final boolean[] done = {false};
    ApplicationManager.getApplication().invokeLater(
      new Runnable() {
        public void run() {
          ProgressManager.getInstance().run(new Task.Backgroundable(project, "Saving LOB Data", true) {
            public void run(@NotNull ProgressIndicator indicator) {
              // Whether the file existed is recorded before writing, so a cancelled save deletes
              // only a file this task created.
              boolean destFileExists = wrapper.exists();
              try {
                indicator.setText("Saving " + wrapper.getFile().getPath() + "...");
                outputHandler.print(indicator.getText());
                saveObjectInner(row, column, wrapper, indicator);
                // getText2 holds the summary that saveObjectInner set last, such as the byte or
                // character count written.
                outputHandler.print(indicator.getText2());
              }
              catch (ProcessCanceledException e) {
                outputHandler.print("Cancelled");
                // delete file if just created
                if (!destFileExists) wrapper.getFile().delete();
                // The cancellation is rethrown so the progress framework sees it. The finally
                // block still releases the waiter.
                throw e;
              }
              finally {
                // Runs after success, cancellation or any other exception, so the caller waiting
                // in saveObject is always released.
                synchronized (lock) {
                  done[0] = true;
                  lock.notifyAll();
                }
              }
            }

            public boolean shouldStartInBackground() {
              return false;
            }
          });
        }
      });

    synchronized (lock) {
      // Interrupts are swallowed and the wait resumes; the method returns only after the save finishes.
      while (!done[0]) {
        try {
          lock.wait();
        }
        catch (InterruptedException ignored) {
        }
      }
    }
  }

  /**
   * Writes the value according to its type. Any value that is not a byte array, String, Clob or
   * Blob still leaves the destination file created, but empty.
   */
  private static void saveObjectInner(TabularDataHandler.Row row,
                                      int column,
                                      VirtualFileWrapper wrapper,
                                      ProgressIndicator indicator) {
    indicator.setIndeterminate(true);
    Object cellObject = row.values[column];
    File destFile = wrapper.getFile();
    // Missing parent directories are created first, so opening the FileOutputStream does not fail
    // because of them.
    FileUtil.createParentDirs(destFile);
    OutputStream dst = null;
    try {
      dst = new BufferedOutputStream(new FileOutputStream(destFile));
      if (cellObject instanceof byte[]) {
        byte[] bytes = (byte[])cellObject;
        dst.write(bytes);
        indicator.setText2(ExternalObjectConverter.getLengthString(bytes.length) + " bytes (100%) written");
      }
      else if (cellObject instanceof String) {
        String chars = (String)cellObject;
        // The string is encoded with the platform default charset. Closing the writer also closes
        // dst, so the later close in finally is a repeat whose failure is ignored.
        OutputStreamWriter writer = new OutputStreamWriter(dst);
        writer.write(chars);
        writer.close();
        indicator.setText2(ExternalObjectConverter.getLengthString(chars.length()) + " chars (100%) written");
      }
      else if (cellObject instanceof Clob) {
        Clob clob = (Clob)cellObject;
        try {
          OutputStreamWriter writer = new OutputStreamWriter(dst);
          long length = clob.length();
          // A known positive length switches the indicator to determinate progress. An unknown
          // (negative) or zero length keeps it indeterminate and shows a plain count.
          if (length > 0) indicator.setIndeterminate(false);
          int offset = 0;
          while (true) {
            indicator.checkCanceled();
            if (length > 0) {
              double fraction = (double)offset / length;
              indicator.setFraction(fraction);
              indicator.setText2(
                ExternalObjectConverter.getLengthString(offset) +
                " of " +
                ExternalObjectConverter.getLengthString(length) +
                " chars (" + (int)(100d * fraction) +  "%) written"
              );
            }
            else {
              indicator.setText2(ExternalObjectConverter.getLengthString(offset) + " chars written");
            }
            // getSubString positions are 1-based, hence offset + 1. For a length of 50000, the
            // requests are 20480, 20480 and 9040 characters, and then a request of 0 returns an
            // empty string. With an unknown length, fixed 20480-character chunks are read until an
            // empty string comes back.
            String chars = clob.getSubString(
              offset + 1,
              length < 0 ? 20*1024 : Math.min((int)(length - offset), 20*1024)
            );
            if (chars.length() == 0) break;
            writer.write(chars);
            offset += chars.length();
          }
          writer.close();
        }
        finally {
          // freeLob runs in finally, so the Clob is handed to it on cancellation and on read
          // failure as well.
          LobInfo.freeLob(clob);
        }
      }
      else if (cellObject instanceof Blob) {
        Blob blob = (Blob)cellObject;
        try {
          long length = blob.length();
          if (length > 0) {
            indicator.setIndeterminate(false);
            indicator.setText("Saving " + destFile.getPath() + "...");
          }
          int offset = 0;
          while (true) {
            indicator.checkCanceled();
            if (length > 0) {
              double fraction = (double)offset / length;
              indicator.setFraction(fraction);
              indicator.setText2(
                ExternalObjectConverter.getLengthString(offset) +
                " of " +
                ExternalObjectConverter.getLengthString(length) +
                " bytes (" + (int)(100d * fraction) +  "%) written"
              );
            }
            else {
              indicator.setText2(ExternalObjectConverter.getLengthString(offset) + " bytes written");
            }
            // For a length of 45000, the sizes are 20480, 20480 and 4040, and then 0 stops the
            // loop before getBytes is called. An unknown length always asks for 20480 bytes.
            int size = length < 0 ? 20*1024 : Math.min((int)(length - offset), 20*1024);
            if (size == 0) break;
            byte[] bytes = blob.getBytes(offset + 1, size);
            // An empty array ends the loop. This is the only way out when the length is unknown.
            if (bytes.length == 0) break;
            dst.write(bytes);
            offset += bytes.length;
          }
        }
        finally {
          LobInfo.freeLob(blob);
        }
      }
    }
    catch (ProcessCanceledException e) {
      throw e;
    }
    catch (Exception e) {
      // Other failures become an error notification with the user stack trace, its newlines turned
      // into HTML breaks. The method then returns normally, so the caller still prints the
      // indicator's second text.
      Notifications.Bus.notify(new Notification(
        "Save LOB", "Cannot save LOB data",
        ExceptionUtil.getUserStackTrace(e, DataSourceUiUtil.LOG).replace("\n", "<br>\n"),
        NotificationType.ERROR
      ));
    }
    finally {
      if (dst != null) try {
        dst.close();
      }
      catch (Exception ignored) {
      }
    }
  }
}
