/*
 * Installs a process-wide handler for uncaught exceptions. The handler prints the stack trace to a
 * string, starts the given report activity with that text in a fresh task, then kills the process.
 */
package com.drasanix.brazil.crushhandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

public class HandleAppCrash {

    public static final String EXTRA_ERROR = "error";

    /** An uncaught exception opens the report activity with its stack trace and ends the app. */
    public static void deploy(final Activity activity, final Class<?> reportActivity) {
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            StringWriter stackTrace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stackTrace));
            Intent intent = new Intent(activity, reportActivity);
            intent.putExtra(EXTRA_ERROR, stackTrace.toString());
            // CLEAR_TASK works only together with NEW_TASK; together they put the report in a new
            // task with the crashed screens removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            Process.killProcess(Process.myPid());
        });
    }
}
