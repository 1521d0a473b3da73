/*
 * Builds and wires the protocol stack on a singleton instance. The instance owns the IO executor,
 * an Extension loaded from manifest meta-data or a service registry, the AladdinHandler, the
 * ConnectionManager and an optional PushManager worker. Both init paths are guarded by the started
 * flag, so each runs at most once. Each sets up logging, statistics and foreground tracking, then
 * creates the connection manager and registers the command handlers and the "/push/lwp" and "/!"
 * subscriptions. The executor, extension and Aladdin getters return null until an init call has
 * claimed the flag. destroy tears down the manager and worker and drops the singleton.
 */
package com.selrovel.protocol;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.selrovel.protocol.android.AladdinHandler;
import com.selrovel.protocol.android.ConfCommandHandler;
import com.selrovel.protocol.android.ConnectionManager;
import com.selrovel.protocol.android.Extension;
import com.selrovel.protocol.android.ExecutorRegistry;
import com.selrovel.protocol.android.ExtensionProvider;
import com.selrovel.protocol.android.Foreground;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.LWPService;
import com.selrovel.protocol.android.LogCommandHandler;
import com.selrovel.protocol.android.ProcessUtils;
import com.selrovel.protocol.android.PushManager;
import com.selrovel.protocol.android.Receive;
import com.selrovel.protocol.android.ThreadIOExecutor;
import com.selrovel.protocol.android.log.StatisticsWorker;
import com.selrovel.protocol.android.log.TraceLogger;
import com.selrovel.protocol.android.lwp.quic.QuicHandler;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.ipc.ExtensionWrapper;
import com.selrovel.protocol.lang.Callback;
import com.selrovel.protocol.push.CommandHandler;
import com.selrovel.protocol.thread.IOExecutor;

import java.lang.reflect.Constructor;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ServiceLocator;

public class LWPBootstrap {

    /**
     * Action set on the Intent behind serviceIntent and restartIntent.
     */
    public static String keepAliveAction = "app_keep_alive";

    public Context context;

    /**
     * Service PendingIntent with request code 0; stays null when no service class is given. It is
     * handed to ConnectionManager and PushManager.
     */
    public PendingIntent serviceIntent;

    /**
     * Second PendingIntent for the same Intent, using request code 1 so Android keeps it distinct
     * from serviceIntent. It is only created on API 23 and up and is null otherwise.
     */
    public PendingIntent restartIntent;

    /**
     * Singleton slot; destroy clears it, so the next getInstance builds a new, unstarted
     * bootstrap.
     */
    public static LWPBootstrap instance;

    /**
     * Set by the first init call before any setup work and never cleared on this instance, so init
     * runs at most once per instance.
     */
    public AtomicBoolean started = new AtomicBoolean(false);

    public IOExecutor ioExecutor;

    public Extension extension;

    public AladdinHandler aladdinHandler;

    public ConnectionManager connectionManager;

    public PushManager worker;

    /**
     * Static accessor the anonymous log executors use to read ioExecutor when a task is submitted,
     * not when the executor object is built.
     */
    public static IOExecutor executorOf(LWPBootstrap bootstrap) {

        return bootstrap.ioExecutor;
    }

    /**
     * Synchronized so that concurrent first callers share one instance.
     */
    public static synchronized LWPBootstrap getInstance() {

        if (instance == null) {
            instance = new LWPBootstrap();
        }
        return instance;
    }

    /**
     * Returns null before init has claimed the started flag. The flag is set at the very start of
     * init, so a caller racing with init can still get a field that is not yet assigned.
     */
    public IOExecutor getIoExecutor() {

        if (!isStarted()) {
            return null;
        }
        return ioExecutor;
    }

    public AladdinHandler getAladdinHandler() {

        if (!isStarted()) {
            return null;
        }
        return aladdinHandler;
    }

    /**
     * Unlike the other getters this does not check started. It is null until init creates the
     * manager, and it stays null if the reflective construction in initWithServices fails.
     */
    public ConnectionManager getConnectionManager() {

        return connectionManager;
    }

    public Extension getExtension() {

        if (!isStarted()) {
            return null;
        }
        return extension;
    }

    /**
     * With the LWPSwitch flag on, a missing or failing manifest class falls back to the
     * ServiceLocator provider; with it off, only the manifest class is tried. A found extension's
     * vhost is copied into Config.vhost before returning.
     */
    public final Extension resolveExtension() {

        Extension ext;
        if (LWPSwitch.isExtensionProviderEnabled()) {
            ext = loadExtension(context);
        } else {
            ext = loadExtensionOrNull(context);
        }
        if (ext != null) {
            Config.vhost = ext.vhost();
        }
        return ext;
    }

    public boolean isStarted() {

        return started.get();
    }

    /**
     * Does not reset started, so a caller holding this old reference cannot run init on it again;
     * getInstance afterwards returns a fresh instance.
     */
    public void destroy() {

        if (null != connectionManager) {
            connectionManager.destroy();
        }
        stopWorker();
        instance = null;
    }

    /**
     * Creates and starts the PushManager lazily; repeat calls do nothing until stopWorker clears
     * it. Call it after init, because it captures the connection manager and PendingIntents as
     * they are at that moment.
     */
    public void startWorker() {

        if (null == worker) {
            worker = new PushManager(connectionManager, context, serviceIntent, restartIntent);
            worker.start();
        }
    }

    public void stopWorker() {
        if (null != worker) {
            worker.stop();
            worker = null;
        }
    }

    /**
     * Same as initWithService without a keep-alive service, so both PendingIntents stay null.
     */
    public void init(Application application, Context context) {
        initWithService(application, context, null);
    }

    public void initWithService(Application application, Context context,
                                Class<? extends LWPService> clazz) {
        // compareAndSet lets exactly one caller proceed, even when calls run concurrently. Later
        // callers return at once without waiting for that setup to finish.
        if (!started.compareAndSet(false, true)) {
            return;
        }
        this.context = context;
        ProcessUtils.init(this.context);
        ioExecutor = new ThreadIOExecutor("bootstrap-io");
        // Runs log work on the IO executor.
        Executor executor = new Executor() {
            @Override
            public void execute(final Runnable task) {
                executorOf(LWPBootstrap.this).post(new IOExecutor.Task("perflog") {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
            }
        };
        // Logging is set up before the extension is loaded, so that loadExtension can log its
        // failures.
        TraceLogger.init(this.context, executor, Config.FILE_LOG_LEVEL);
        StatisticsWorker.init();
        ExecutorRegistry.register(ioExecutor);
        // The extension must exist before AladdinHandler and ConnectionManager, which both take
        // it. It may be null when nothing is configured.
        extension = resolveExtension();
        aladdinHandler = new AladdinHandler(ioExecutor, extension);
        // Without an Application, Foreground is never set up here and its state stays at the
        // default of background.
        if (application != null) {
            Foreground.get().init(application);
        }
        // QUIC setup receives the same wrapped executor as TraceLogger, so its tasks also run as
        // "perflog" tasks on ioExecutor.
        QuicHandler.initQuic(context, executor);
        if (null != clazz) {
            Intent intent = new Intent(this.context, clazz);
            intent.setAction(LWPBootstrap.keepAliveAction);
            // Example: with a service class on API 23+, two distinct PendingIntents (codes 0 and
            // 1) wrap the same keep-alive Intent; below API 23, restartIntent stays null.
            serviceIntent = PendingIntent.getService(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                restartIntent = PendingIntent.getService(this.context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
            }
        }
        // Receives whichever PendingIntents were built above; both are null when no service class
        // is given.
        connectionManager = new ConnectionManager(ioExecutor, extension,
                aladdinHandler, this.context, serviceIntent, restartIntent);
        CommandHandler.register("log", new LogCommandHandler());
        CommandHandler.register("aladdin", aladdinHandler);
        CommandHandler.register("conf", new ConfCommandHandler(ioExecutor));
        LWP.subscribe("/push/lwp", new CommandHandler(ioExecutor));
        // The "/!" endpoint answers every request with an OK response built from that request,
        // without reading its content.
        LWP.subscribe("/!", new Receive<Request, Response>() {
            @Override
            public void apply(Request request, Callback<Response> callback) {

                callback.apply(Response.response(request, Constants.Status.OK).build());
            }
        });

        TraceLogger.i("[Init] LWP initialized done");
    }

    /**
     * Reads a class name from the "lwp.extension" meta-data and builds that class through its
     * public Context constructor. If the key is absent or any step throws (class not found, no
     * such constructor, wrong type), it falls back to loadExtensionFromRegistry.
     */
    public final Extension loadExtension(Context context) {
        try {
            String className = readMetaData("lwp.extension");
            if (className != null) {
                return (Extension) Class.forName(className).getConstructor(Context.class).newInstance(context);
            }
        } catch (Exception e) {
            TraceLogger.e("[Init] get extension error", e);
        }
        return loadExtensionFromRegistry();
    }

    /**
     * Same manifest lookup as loadExtension, but it returns null instead of consulting the
     * registry.
     */
    public final Extension loadExtensionOrNull(Context context) {
        try {
            String className = readMetaData("lwp.extension");
            if (className != null) {
                return (Extension) Class.forName(className).getConstructor(Context.class).newInstance(context);
            }
        } catch (Exception e) {
            TraceLogger.e("[Init] get extension error", e);
        }
        return null;
    }

    /**
     * Uses the stored context, so it must run after init assigns it. An unknown package name
     * yields null.
     */
    public final String readMetaData(String key) {
        try {
            PackageManager pm = context.getPackageManager();
            Bundle meta = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return meta.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns null when there is no ServiceLocator instance or it has no ExtensionProvider
     * registered.
     */
    public final Extension loadExtensionFromRegistry() {
        if (ServiceLocator.getInstance() != null) {
            ExtensionProvider provider = ServiceLocator.getInstance().getService(ExtensionProvider.class);
            if (provider != null) {
                return provider.getExtension();
            }
        }
        return null;
    }

    /**
     * No keep-alive service is given, so the connection manager receives null PendingIntents.
     */
    public void initWithServiceClass(Application application, Class<? extends ConnectionManager> managerClass) {
        initWithServices(application, null, managerClass);
    }

    public void initWithServices(Application application,
                                 Class<? extends LWPService> clazz, Class<? extends ConnectionManager> managerClass) {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        // started is already true at this point, so returning here leaves the instance marked
        // started with nothing set up, and any later init call on it also returns early.
        if (null == managerClass || null == application) {
            return;
        }

        // Uses the application context, not a caller-supplied one.
        context = application.getApplicationContext();
        ProcessUtils.init(context);
        ioExecutor = new ThreadIOExecutor();
        Executor executor = new Executor() {
            @Override
            public void execute(final Runnable task) {
                executorOf(LWPBootstrap.this).post(new IOExecutor.Task("perflog") {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
            }
        };

        // This one check decides the logger variant, the statistics mode, whether the extension is
        // wrapped, whether QUIC is set up and which command handlers are registered.
        boolean mainProcess = ProcessUtils.isMainProcess();
        if (mainProcess) {
            TraceLogger.init(context, executor, Config.FILE_LOG_LEVEL);
        } else {
            TraceLogger.initPushTrace(context, executor, Config.FILE_LOG_LEVEL);
        }
        StatisticsWorker.init(mainProcess);
        ExecutorRegistry.register(ioExecutor);
        // Foreground runs in multi-process mode here. The main process tracks activities, and
        // other processes learn the state through broadcasts.
        Foreground.get().init(application, true);
        // In non-main processes the resolved extension, possibly null, is wrapped in an
        // ExtensionWrapper.
        extension = mainProcess ? resolveExtension() : new ExtensionWrapper(resolveExtension());
        aladdinHandler = new AladdinHandler(ioExecutor, extension);
        // On this path QUIC is set up only outside the main process, whereas initWithService
        // always sets it up.
        if (!mainProcess) {
            QuicHandler.initQuic(context, executor);
        }
        if (null != clazz) {
            Intent intent = new Intent(context, clazz);
            intent.setAction(LWPBootstrap.keepAliveAction);
            serviceIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                restartIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
            }
        }

        try {
            // The manager class needs a public constructor with exactly these six parameter types,
            // in this order. Otherwise the exception is logged, connectionManager stays null, and
            // no handlers or subscriptions are registered.
            Constructor<? extends ConnectionManager> constructor = managerClass.getConstructor(IOExecutor.class,
                    Extension.class, AladdinHandler.class, Context.class, PendingIntent.class, PendingIntent.class);
            connectionManager = constructor.newInstance(ioExecutor, extension, aladdinHandler, context, serviceIntent, restartIntent);
            registerHandlers(mainProcess);
            TraceLogger.i("[Init] init done");
        } catch (Exception e) {
            TraceLogger.e("[Init] init exp: " ,e);
        }
    }

    /**
     * The "log" and "conf" handlers are registered only in the main process. The "aladdin"
     * handler, the "/push/lwp" command subscription and the "/!" OK responder are set up in every
     * process.
     */
    public final void registerHandlers(boolean mainProcess) {
        if (mainProcess) {
            CommandHandler.register("log", new LogCommandHandler());
            CommandHandler.register("conf", new ConfCommandHandler(ioExecutor));
        }
        CommandHandler.register("aladdin", aladdinHandler);
        LWP.subscribe("/push/lwp", new CommandHandler(ioExecutor));
        LWP.subscribe("/!", new Receive<Request, Response>() {
            @Override
            public void apply(Request request, Callback<Response> callback) {

                callback.apply(Response.response(request, Constants.Status.OK).build());
            }
        });
    }

}
