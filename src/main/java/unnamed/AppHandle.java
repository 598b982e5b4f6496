/*
 * Keeps a process-wide registry of named apps, each with its application context, default storage
 * bucket and a few flags. initialize registers a name once, getInstance looks it up, and delete
 * unregisters it and marks the handle deleted. The static methods and delete share one lock, the
 * AppHandle class.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class AppHandle {
    /**
     * Keyed by app name and read or written only while holding the AppHandle class lock.
     */
    private static final HashMap<String, AppHandle> apps = new HashMap<>();
    public final String name;
    public final Context applicationContext;
    public final String storageBucket;
    public boolean dataCollectionEnabled = true;
    public boolean resourceManagementEnabled;
    public boolean deleted;

    private AppHandle(String name, Context applicationContext, String storageBucket) {
        this.name = name;
        this.applicationContext = applicationContext;
        this.storageBucket = storageBucket;
    }

    // What the Dart side's initialise call does
    public static synchronized AppHandle initialize(String name, Context context, String storageBucket) {
        // Initializing a name a second time throws IllegalStateException and leaves the first
        // handle registered.
        Checks.checkState(!apps.containsKey(name));
        // Keeps the application context rather than the context it was given, so the handle does
        // not hold on to a shorter-lived context such as an activity.
        AppHandle app = new AppHandle(name, context.getApplicationContext(), storageBucket);
        apps.put(name, app);
        return app;
    }

    public static synchronized AppHandle getInstance(String name) {
        AppHandle app = apps.get(name);
        if (app == null) {
            // Always throws, so the return below is reached only with a non-null handle.
            Failures.illegalState("FirebaseApp with name " + name + " doesn't exist.");
        }
        return app;
    }

    public void checkNotDeleted() {
        Checks.checkState(!deleted);
    }

    public void delete() {
        synchronized (AppHandle.class) {
            apps.remove(name);
        }
        // Set after removal, so the name can be initialized again while any old handle still held
        // elsewhere fails checkNotDeleted.
        deleted = true;
    }
}
