/*
 * Helpers for the database UI: refreshing a data source's metadata with a progress task and
 * reporting the result, showing balloon notifications with long text shortened, and loading vendor
 * descriptions from a bundled XML resource. refreshDatasource picks a modal or background task and
 * returns an ActionCallback that ends when the task finishes. The shared success handler builds
 * one result message, then shows it as a dialog or a notification. Notifications go through
 * truncatePopupMessageIfNeeded, whose hyperlink opens the full text in a dialog. All members are
 * static, and the private constructor stops instances from being created.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.CommonBundle;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationGroup;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vcs.changes.BackgroundFromStartOption;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.psi.DbPsiFacade;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DataSourceUiUtil
{

    private DataSourceUiUtil()
    {
    }

    public static final Logger LOG = Logger.getInstance("com.intellij.javaee.module.view.dataSource.DataSourceUiUtil");

    public static final String URL_TEMPLATES_LOCATION = "/com/intellij/javaee/module/view/dataSource/jdbcVendors.xml";
    /**
     * Balloon notifications tied to the database tool window; showNotification posts through this
     * group.
     */
    public static final NotificationGroup NOTIFICATION_GROUP =
            NotificationGroup.toolWindowGroup("Database", DbPsiFacade.DATABASE_TOOLWINDOW_ID, true);

    public static final NotificationGroup DATABASE_LOG_GROUP =
            NotificationGroup.logOnlyGroup("Database log");

    /**
     * Runs in the background only when the current modality is NON_MODAL. Inside any modal state
     * it falls back to a modal task, and it never suppresses notifications.
     */
    public static ActionCallback refreshDatasource(final Project project,
                                                   final LoaderContext context) {
        boolean background = ApplicationManager.getApplication().getCurrentModalityState() == ModalityState.NON_MODAL;
        return refreshDatasource(project, background, false, context);
    }

    /**
     * Reloads the data source metadata in a progress task and reports the outcome. The returned
     * callback is set to done when the error handler's summary is empty after the run. It is
     * rejected when the summary holds any text or when the user cancels. The callback is returned
     * at once, before the task finishes.
     */
    public static ActionCallback refreshDatasource(@NotNull final Project project, final boolean backgroundable, final boolean suppressNotification,
                                                   final LoaderContext context)
    {
       // Runs before the task is built, so the context is configured before refreshMetaData sees
       // it.
       context.setUpdateUi(project, null);
        final DataSource dataSource = context.getDataSource();
        final String title = dataSource.getName();
        final ActionCallback result = new ActionCallback();
        // The timestamp is taken before the task starts, so the reported time includes waiting in
        // the progress queue as well as the load itself.
        final long startTime = System.currentTimeMillis();
        final Runnable successRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // The error handler's summary decides success: any non-empty text counts as an
                // error and becomes the whole message.
                String info = context.getErrorHandler().getSummary();
                boolean isError = !info.isEmpty();
                // Whole seconds, cut off by integer division: 3500 ms becomes 3.
                long elapsedTime = (System.currentTimeMillis() - startTime) / 1000;
                final List<DatabaseTableData> tables = dataSource.getTables();
                boolean testConnection = context.loadNothing();
                // Example for a modal refresh with no errors that loaded 42 tables in 3500 ms: the
                // driver and database info line, a blank line, then "42 tables available (3 s)". A
                // background refresh leaves out the info line. When context.loadNothing() is true,
                // only "Connection successful" is added.
                String message =
                    isError ?
                        info :
                        (backgroundable || isError ? "" : DatabaseMessages.message("message.text.datasource.info",
                                dataSource.getDatabaseProductName(), dataSource.getDatabaseProductVersion(),
                                dataSource.getDriverName(), dataSource.getDriverVersion(), dataSource.getJDBCVersion()) + "\n\n") +
                            (testConnection ? "Connection successful" : (tables.size() + " tables available (" + elapsedTime + " s)"));
                // Unless notifications are suppressed, background runs report through a balloon.
                // Modal runs use a dialog: an information dialog on success, and a warning dialog
                // with the connection-error title on error.
                if (!suppressNotification)
                {
                    if (backgroundable)
                    {
                        showNotification(project, title, message, isError);
                    }
                    else
                    {
                        if (!isError)
                        {
                            Messages.showMessageDialog(project, message, title, Messages.getInformationIcon());
                        }
                        else
                        {
                            Messages.showIdeaMessageDialog(project, message, DatabaseMessages.message("message.title.connection.error"),
                                    new String[]{CommonBundle.getOkButtonText()}, 0, Messages.getWarningIcon(), null);
                        }
                    }
                }
                // Even when notifications are suppressed, errors are still posted as a balloon, so
                // only success is silent.
                if (suppressNotification && isError)
                {
                    showNotification(project, title, message, isError);
                }
                if (isError)
                {
                    result.setRejected();
                }
                else
                {
                    result.setDone();
                }
            }
        };


        // Both task kinds hand the same successRunnable to onSuccess and reject the callback in
        // onCancel. They differ only in how they appear and in the project-close listener that the
        // background variant uses.
        final Task task =
                backgroundable
                        ?
                        new Task.Backgroundable(project, title, true, BackgroundFromStartOption.getInstance())
                        {
                            // Assigned in run() and read in onCancel(), so onCancel uses the
                            // listener from the run that was cancelled.
                            ProjectCloseListener myListener;

                            @Override
                            public void onSuccess()
                            {
                                successRunnable.run();
                            }

                            @Override
                            public void onCancel()
                            {
                                result.setRejected();
                                myListener.scheduleProjectCloseIfRequested();
                            }

                            @Override
                            public void run(@NotNull final ProgressIndicator indicator)
                            {
                                myListener =
                                        new ProjectCloseListener(getProject(), indicator, title, DatabaseMessages.message(
                                                "warning.title.database.connection.active.on.project.close"));
                                try
                                {
                                    // The listener is registered only for the duration of
                                    // refreshMetaData and removed in finally, so it is detached
                                    // even if the load throws.
                                    ProjectManager.getInstance().addProjectManagerListener(myListener);
                                    dataSource.refreshMetaData(project, null, context);
                                }
                                finally
                                {
                                    ProjectManager.getInstance().removeProjectManagerListener(myListener);
                                }
                            }
                        }
                        :
                        new Task.Modal(project, title, true)
                        {

                            @Override
                            public void onCancel()
                            {
                                result.setRejected();
                            }

                            @Override
                            public void onSuccess()
                            {
                                successRunnable.run();
                            }

                            @Override
                            public void run(@NotNull final ProgressIndicator indicator)
                            {
                                dataSource.refreshMetaData(project, null, context);
                            }
                        };
        // ProgressManager decides where run() executes; this method does not wait for it and
        // returns the pending callback.
        ProgressManager.getInstance().run(task);
        return result;
    }



    /**
     * Posts a balloon in NOTIFICATION_GROUP. Errors use the WARNING type, and the connection-error
     * title is used for the dialog behind the hyperlink. Messages over 120 characters are
     * shortened first, with a link that opens the full text.
     */
    public static void showNotification(@Nullable final Project project, final String title, final String message,
                                        final boolean error)
    {
        final Pair<String, HyperlinkListener> pair =
                truncatePopupMessageIfNeeded(message, error ? DatabaseMessages.message("message.title.connection.error") : title,
                        error ? Messages.getErrorIcon() : Messages.getInformationIcon());
        NOTIFICATION_GROUP.createNotification(
                title,
                pair.first,
                error ? NotificationType.WARNING : NotificationType.INFORMATION,
                new NotificationListener()
                {
                    @Override
                    public void hyperlinkUpdate(@NotNull final Notification notification, @NotNull final HyperlinkEvent event)
                    {
                        // Link events are forwarded to the listener from
                        // truncatePopupMessageIfNeeded. A hyperlink appears in the text only when
                        // the message was truncated, which is also the only case where that
                        // listener is set.
                        pair.second.hyperlinkUpdate(event);
                    }
                }
        ).notify(project);
    }

    /**
     * Parses the bundled vendor XML into one VendorInfo per "jdbc-vendor" element, in document
     * order. Any failure, such as a missing resource or bad XML, is logged at info level and makes
     * the method return null rather than an empty list, so callers must handle null.
     */
    public static List<VendorInfo> loadVendorsInfo()
    {
        try
        {
            Document doc = JDOMUtil.loadDocument(DataSourcePropertiesDialog.class
                    .getResourceAsStream(URL_TEMPLATES_LOCATION));
            ArrayList<VendorInfo> result = new ArrayList<VendorInfo>();
            List<Element> children = doc.getRootElement().getChildren("jdbc-vendor");
            for (Element element : children)
            {
                String id = element.getAttributeValue("id");
                // Vendors without an id attribute are skipped entirely, along with their URLs,
                // templates and driver classes.
                if (id == null)
                {
                    continue;
                }
                String name = element.getAttributeValue("name");
                String icon = element.getAttributeValue("icon");
                // The icon attribute is a resource path resolved through IconLoader.findIcon; when
                // the attribute is absent, the icon is null.
                VendorInfo info = new VendorInfo(id, name, icon == null ? null : IconLoader.findIcon(icon));

                for (Element e : (List<Element>)element.getChildren("vendor-url"))
                {
                    String title = e.getAttributeValue("title");
                    // A vendor URL without its own title falls back to the vendor's name, so each
                    // pair is (label, trimmed URL text).
                    info.vendorUrls.add(Pair.create(title == null ? name : title, e.getTextTrim()));
                }

                for (Element e : (List<Element>)element.getChildren("url-template"))
                {
                    info.jdbcUrlTemplates.add(e.getTextTrim());
                }

                for (Element e : (List<Element>)element.getChildren("driver-class"))
                {
                    String text = e.getTextTrim();
                    if (text != null)
                    {
                        info.driverClasses.add(text);
                    }
                }
                result.add(info);
            }
            return result;
        }
        catch (Exception e)
        {
            LOG.info(e);
            return null;
        }
    }

    /**
     * Description of one JDBC vendor. The id, name and icon are fixed at construction, and the
     * three lists start empty. loadVendorsInfo fills the lists after construction, and the private
     * constructor means only this outer class creates instances.
     */
    public static class VendorInfo
    {
        final String id;
        final String name;
        final Icon icon;
        final List<Pair<String, String>> vendorUrls = new ArrayList<Pair<String, String>>();
        final List<String> driverClasses = new ArrayList<String>();
        final List<String> jdbcUrlTemplates = new ArrayList<String>();

        private VendorInfo(final String id, final String name, final Icon icon)
        {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }
    }

    public static Pair<String, HyperlinkListener> truncatePopupMessageIfNeeded(final String origMessage, final String dialogTitle,
                                                                               final Icon icon)
    {
        // The limit is a strict 120 characters: a 120-character message is returned unchanged,
        // with a null listener.
        final boolean truncate = origMessage.length() > 120;
        if (!truncate)
        {
            return Pair.create(origMessage, (HyperlinkListener) null);
        }
        final String hyperlinkText =
                "<a href=\"more\">" + DatabaseMessages.message("message.hyperlink.click.for.more") + "</a>";
        // For a 200-character message, the balloon shows the first 120 characters, then " ... ",
        // then the "click for more" link whose href is "more".
        final String baloonMessage =
                origMessage.substring(0, 120) + " ... " + hyperlinkText;
        // Only the full text shown in the dialog has each tab replaced by two spaces; the
        // shortened balloon text keeps the original characters.
        final String message = origMessage.replace("\t", "  ");
        final HyperlinkListener listener = new HyperlinkListener()
        {
            @Override
            public void hyperlinkUpdate(final HyperlinkEvent e)
            {
                // Hover events are ignored; the full-message dialog opens only on an actual click
                // (ACTIVATED). It has no parent project and a single OK button.
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                {
                    Messages.showIdeaMessageDialog(
                            null,
                            message,
                            dialogTitle,
                            new String[]{CommonBundle.getOkButtonText()},
                            0,
                            icon,
                            null);
                }
            }
        };

        return Pair.create(baloonMessage, listener);
    }

}
