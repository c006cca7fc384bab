package com.dorberix.neteaseim.im.common.crash;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to "crash/crash-&lt;time&gt;.log" in the app's
 * cache folder, then hands the exception to the handler that was installed before. It installs
 * itself once, when first created; later getInstance calls only update the context.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    private static AppCrashHandler instance;

    private Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private AppCrashHandler(Context context) {
        this.context = context;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new AppCrashHandler(app);
        } else {
            instance.context = app;
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }

    private void saveCrashLog(Throwable ex) {
        try {
            File dir = new File(context.getCacheDir(), "crash");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
            try (PrintStream out = new PrintStream(new FileOutputStream(new File(dir, "crash-" + time + ".log")))) {
                ex.printStackTrace(out);
            }
        } catch (Exception ignored) {
            // the log is best effort; the previous handler still gets the exception
        }
    }
}
