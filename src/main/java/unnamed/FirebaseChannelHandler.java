/*
 * One class filling several roles, picked by the constructor's kind. As a channel handler,
 * dispatch routes each incoming message to a Firebase app, Auth or Storage operation and answers
 * through a typed reply callback. Arguments arrive as a List whose first element names or
 * references the app. Each branch either replies at once or hands the callback to background work
 * or a Task that replies when it completes. The other roles are separate: apply picks Firestore
 * persistence components, then turns a cache read into a document or an error, and getComponents
 * fetches the Firestore client. Kind is final, so each instance serves one dispatch branch.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirestoreRegistrar;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.Unit;

public final class FirebaseChannelHandler implements ChannelMessageHandler, ObjectTransform, Continuation, ComponentFactory, ValueConsumer {
    /**
     * Chooses the dispatch branch. Kinds with no case of their own (11 to 15, negatives, 26 and
     * above) run the default resume branch.
     */
    public final int kind;

    public FirebaseChannelHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onValue(Object value) {
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be a FirestoreConfig. Anything else fails the cast with
        // ClassCastException.
        FirestoreConfig config = (FirestoreConfig) obj;
        // Once cache settings exist, the persistence flag is ignored. For example, a non-disk
        // cache setting with persistenceEnabled true still gives MemoryComponents, while null
        // settings with the flag true give SqliteComponents.
        CacheConfig cacheSettings = config.cacheSettings;
        // An explicit cache setting decides; otherwise the persistence flag does
        if (cacheSettings != null ? cacheSettings instanceof DiskCacheConfig : config.persistenceEnabled) {
            return new SqliteComponents(config);
        }
        return new MemoryComponents(config);
    }

    @Override
    public void dispatch(Object arguments, ChannelReply reply) {
        // Each branch reads its arguments by position and returns right after sending its reply or
        // handing the callback to asynchronous work. No branch falls through into another.
        switch (this.kind) {
            case 0: {
                List list = (List) arguments;
                String appName = (String) list.get(0);
                // The flag is unboxed, so a null entry throws NullPointerException before any task
                // is started.
                boolean enabled = (Boolean) list.get(1);
                ReplyCallback callback = new ReplyCallback(0, reply);
                TaskCompletionSource source = new TaskCompletionSource<>();
                // The task runs on the shared Flutter cached thread pool and settles the
                // completion source. forward links that source to the callback, so the reply comes
                // when the task finishes, not on this thread.
                FlutterFirebasePlugin.cachedThreadPool.execute(new AppFlagTask(appName, enabled, source, 1));
                TaskForwarding.forward(source, callback);
                return;
            }
            case 1: {
                List list = (List) arguments;
                String appName = (String) list.get(0);
                boolean enabled = (Boolean) list.get(1);
                ReplyCallback callback = new ReplyCallback(2, reply);
                TaskCompletionSource source = new TaskCompletionSource<>();
                // Same flow as kind 0, except the task gets 0 as its last argument and the reply
                // uses callback kind 2.
                FlutterFirebasePlugin.cachedThreadPool.execute(new AppFlagTask(appName, enabled, source, 0));
                TaskForwarding.forward(source, callback);
                return;
            }
            case 2: {
                String appName = (String) ((List) arguments).get(0);
                ReplyCallback callback = new ReplyCallback(1, reply);
                TaskCompletionSource source = new TaskCompletionSource<>();
                // TaskRunnable kind 10 gets only the app name and the source. The reply follows
                // the source's Task, as in the two flag branches.
                FlutterFirebasePlugin.cachedThreadPool.execute(new TaskRunnable(10, appName, source));
                TaskForwarding.forward(source, callback);
                return;
            }
            case 3: {
                List list = (List) arguments;
                AuthAppRef app = (AuthAppRef) list.get(0);
                String languageCode = (String) list.get(1);
                ReplyCallback callback = new ReplyCallback(23, reply);
                try {
                    FirebaseAuth auth = AuthLookup.getAuth(app);
                    // A null code resets the language to LanguageDefaults.appLanguage(). A
                    // non-null code must pass checkNotEmpty, so an empty one throws and the catch
                    // answers with a failure.
                    if (languageCode == null) {
                        // Both writes hold auth.languageCodeLock, so they are serialized with any
                        // other code that locks the same object.
                        synchronized (auth.languageCodeLock) {
                            auth.languageCode = LanguageDefaults.appLanguage();
                        }
                    } else {
                        Checks.checkNotEmpty(languageCode);
                        synchronized (auth.languageCodeLock) {
                            auth.languageCode = languageCode;
                        }
                    }
                    // The reply carries the value read back after the write, and a null code is
                    // sent as an empty string.
                    String current = auth.getLanguageCode();
                    callback.invoke(Result.box_impl(Result.constructor_impl(current == null ? "" : current)));
                } catch (Exception e) {
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(e))));
                }
                return;
            }
            case 4: {
                List list = (List) arguments;
                AuthAppRef app = (AuthAppRef) list.get(0);
                AuthSettingsMessage message = (AuthSettingsMessage) list.get(1);
                ReplyCallback callback = new ReplyCallback(7, reply);
                try {
                    AuthSettings settings = AuthLookup.getAuth(app).settings;
                    // appVerificationDisabled is always copied. forceRecaptchaFlow changes only
                    // when the message carries it, so a null keeps the previous setting.
                    settings.appVerificationDisabled = message.appVerificationDisabled;
                    Boolean forceRecaptchaFlow = message.forceRecaptchaFlow;
                    if (forceRecaptchaFlow != null) {
                        settings.forceRecaptchaFlow = forceRecaptchaFlow;
                    }
                    String phoneNumber = message.testPhoneNumber;
                    // The test phone number and SMS code are applied only as a pair. If either is
                    // null, both settings keep their old values.
                    if (phoneNumber != null) {
                        String smsCode = message.testSmsCode;
                        if (smsCode != null) {
                            settings.testPhoneNumber = phoneNumber;
                            settings.testSmsCode = smsCode;
                        }
                    }
                    callback.invoke(Result.box_impl(Result.constructor_impl(null)));
                } catch (Exception e) {
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(e))));
                }
                return;
            }
            case 5: {
                List list = (List) arguments;
                AuthAppRef app = (AuthAppRef) list.get(0);
                String code = (String) list.get(1);
                ReplyCallback callback = new ReplyCallback(21, reply);
                // This branch has no try/catch, so an exception from getAuth or from checkNotEmpty
                // on an empty code leaves dispatch instead of becoming a failure reply.
                FirebaseAuth auth = AuthLookup.getAuth(app);
                Checks.checkNotEmpty(code);
                String tenantId = auth.tenantId;
                AuthApiClient client = auth.apiClient;
                AppHandle firebaseApp = auth.app;
                // ActionCodeCall mode 3 carries the code and the auth tenant id. It is bound to
                // the auth instance's app before the API client runs it, and AuthReplyListener
                // kind 13 turns the Task's completion into the reply.
                AuthApiCall call = new ActionCodeCall(3, code, tenantId);
                call.attachApp(firebaseApp);
                client.execute(call).addOnCompleteListener(new AuthReplyListener(callback, 13));
                return;
            }
            case 6: {
                List list = (List) arguments;
                AuthAppRef app = (AuthAppRef) list.get(0);
                String code = (String) list.get(1);
                new ReplyCallback(14, reply).invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                return;
            }
            case 7: {
                List list = (List) arguments;
                AuthAppRef app = (AuthAppRef) list.get(0);
                String host = (String) list.get(1);
                long port = (Long) list.get(2);
                ReplyCallback callback = new ReplyCallback(11, reply);
                try {
                    // The port arrives as a Long and is narrowed by an int cast, so a value
                    // outside int range wraps. For example, 4294967297 becomes port 1.
                    AuthLookup.getAuth(app).useEmulator((int) port, host);
                    callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } catch (Exception e) {
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(e))));
                }
                return;
            }
            case 8: {
                List list = (List) arguments;
                AuthAppRef app = (AuthAppRef) list.get(0);
                String code = (String) list.get(1);
                ReplyCallback callback = new ReplyCallback(18, reply);
                FirebaseAuth auth = AuthLookup.getAuth(app);
                Checks.checkNotEmpty(code);
                String tenantId = auth.tenantId;
                AuthApiClient client = auth.apiClient;
                AppHandle firebaseApp = auth.app;
                // Same flow as kind 5, using call mode 1 and listener kind 11.
                AuthApiCall call = new ActionCodeCall(1, code, tenantId);
                call.attachApp(firebaseApp);
                client.execute(call).addOnCompleteListener(new AuthReplyListener(callback, 11));
                return;
            }
            case 9: {
                AuthAppRef app = (AuthAppRef) ((List) arguments).get(0);
                ReplyCallback callback = new ReplyCallback(16, reply);
                try {
                    FirebaseAuth auth = AuthLookup.getAuth(app);
                    // Before signing out, the current user's cached session is removed from the
                    // per-app map, keyed first by app name and then by uid. If the app has no map,
                    // nothing is removed.
                    if (auth.getCurrentUser() != null) {
                        Map<String, UserSession> sessions = UserSessionCache.sessionsByApp.get(app.appName);
                        if (sessions != null) {
                            AuthUser user = auth.getCurrentUser();
                            sessions.remove(user.profile.uid);
                        }
                    }
                    // signOut runs whether or not a user was signed in.
                    auth.signOut();
                    callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } catch (Exception e) {
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(e))));
                }
                return;
            }
            case 10: {
                List list = (List) arguments;
                AuthAppRef app = (AuthAppRef) list.get(0);
                String code = (String) list.get(1);
                ReplyCallback callback = new ReplyCallback(12, reply);
                FirebaseAuth auth = AuthLookup.getAuth(app);
                Checks.checkNotEmpty(code);
                String tenantId = auth.tenantId;
                AuthApiClient client = auth.apiClient;
                AppHandle firebaseApp = auth.app;
                // Same flow as kind 5, using call mode 2 and listener kind 6.
                AuthApiCall call = new ActionCodeCall(2, code, tenantId);
                call.attachApp(firebaseApp);
                client.execute(call).addOnCompleteListener(new AuthReplyListener(callback, 6));
                return;
            }
            case 16: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                long handle = (Long) list.get(1);
                TaskStateCallback callback = new TaskStateCallback(2, reply);
                // The Long handle is narrowed to int for the lookup. An unknown handle is answered
                // with a map holding status false, not with an error.
                StorageTaskEntry entry = StorageTaskLookup.find((int) handle);
                if (entry == null) {
                    HashMap result = new HashMap<>();
                    result.put("status", Boolean.FALSE);
                    callback.invoke(Result.box_impl(Result.constructor_impl(result)));
                } else {
                    try {
                        TransferTask task = entry.storageTask;
                        // The state change is tried with the codes 256 and 32 and the flag true.
                        // Its boolean result becomes status, and only a successful change adds a
                        // snapshot map.
                        boolean cancelled = task.tryChangeState(new int[]{256, 32}, true);
                        HashMap result = new HashMap<>();
                        result.put("status", cancelled);
                        if (cancelled) {
                            result.put("snapshot", StorageTaskLookup.snapshotToMap(entry.snapshot()));
                        }
                        callback.invoke(Result.box_impl(Result.constructor_impl(result)));
                    } catch (Exception e) {
                        // StorageErrors.fromException converts the exception, so the failure
                        // carries a storage error rather than the raw exception.
                        StorageError error = StorageErrors.fromException(e);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    }
                }
                return;
            }
            case 17: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                long millis = (Long) list.get(1);
                StorageCallback callback = new StorageCallback(16, reply);
                // Sets the operation retry limit in milliseconds on this app's storage instance.
                // The download-URL branch (kind 22) reads it when building its RetryHelper.
                StorageInstances.getStorage(app).maxOperationRetryMillis = millis;
                callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                return;
            }
            case 18: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                long millis = (Long) list.get(1);
                StorageCallback callback = new StorageCallback(24, reply);
                // Sets the upload retry limit, stored the same way as the other two.
                StorageInstances.getStorage(app).maxUploadRetryMillis = millis;
                callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                return;
            }
            case 19: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                long millis = (Long) list.get(1);
                StorageCallback callback = new StorageCallback(23, reply);
                // Sets the download retry limit, which kinds 21 and 24 pass to their RetryHelper.
                StorageInstances.getStorage(app).maxDownloadRetryMillis = millis;
                callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                return;
            }
            case 20: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                String host = (String) list.get(1);
                long port = (Long) list.get(2);
                StorageCallback callback = new StorageCallback(14, reply);
                try {
                    // Each call replaces the emulator address. The port is narrowed to int as in
                    // kind 7.
                    StorageInstances.getStorage(app).emulator = new EmulatorAddress(host, (int) port, 1);
                    callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } catch (Exception e) {
                    StorageError error = StorageErrors.fromException(e);
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }
            case 21: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                StorageRefMessage refMessage = (StorageRefMessage) list.get(1);
                StorageCallback callback = new StorageCallback(20, reply);
                // The reference is resolved from the message's full path. A mode 0
                // StorageOperation then runs on the storage command executor and settles the
                // source, whose completion is turned into the reply.
                StorageRef ref = StorageInstances.getStorage(app).getReference(refMessage.fullPath);
                TaskCompletionSource source = new TaskCompletionSource<>();
                StorageOperation operation = new StorageOperation(0);
                operation.reference = ref;
                operation.completion = source;
                StorageService storage = ref.storage;
                AppHandle firebaseApp = storage.app;
                // checkNotDeleted is called before the app context is read and before anything is
                // queued.
                firebaseApp.checkNotDeleted();
                Context context = firebaseApp.applicationContext;
                AuthTokenSource authProvider = storage.authProvider();
                AppCheckTokenSource appCheckProvider = storage.appCheckProvider();
                // This branch uses the download retry limit set by kind 19.
                long retryMillis = storage.maxDownloadRetryMillis;
                operation.retryHelper = new RetryHelper(context, authProvider, appCheckProvider, retryMillis);
                StorageExecutors.commandExecutor.execute(operation);
                source.getTask().addOnCompleteListener(new CompletionReplyListener(callback, 4));
                return;
            }
            case 22: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                StorageRefMessage refMessage = (StorageRefMessage) list.get(1);
                StorageCallback callback = new StorageCallback(28, reply);
                StorageRef ref = StorageInstances.getStorage(app).getReference(refMessage.fullPath);
                TaskCompletionSource source = new TaskCompletionSource<>();
                StorageOperation operation = new StorageOperation(1);
                operation.reference = ref;
                operation.completion = source;
                // Clearing the path gives the bucket root URI. The last segment of its path is
                // compared with the reference's name, and if lastIndexOf finds no slash, the whole
                // path is compared.
                Uri rootUri = ref.uri.buildUpon().path("").build();
                StorageService storage = ref.storage;
                Checks.checkArgument("storageUri cannot be null", rootUri != null);
                String rootPath = rootUri.getPath();
                int lastIndexOf = rootPath.lastIndexOf('/');
                // The bucket root itself has no download URL
                if (!(lastIndexOf != -1 ? rootPath.substring(lastIndexOf + 1) : rootPath).equals(ref.getName())) {
                    AppHandle firebaseApp = storage.app;
                    firebaseApp.checkNotDeleted();
                    Context context = firebaseApp.applicationContext;
                    AuthTokenSource authProvider = storage.authProvider();
                    AppCheckTokenSource appCheckProvider = storage.appCheckProvider();
                    // This branch uses the operation retry limit set by kind 17, not the download
                    // limit.
                    long retryMillis = storage.maxOperationRetryMillis;
                    operation.retryHelper = new RetryHelper(context, authProvider, appCheckProvider, retryMillis);
                    StorageExecutors.commandExecutor.execute(operation);
                    source.getTask().addOnCompleteListener(new CompletionReplyListener(callback, 5));
                } else {
                    // For the root reference, nothing is queued and no listener is attached.
                    // Failures.illegalState is called with the message instead.
                    Failures.illegalState("getDownloadUrl() is not supported at the root of the bucket.");
                }
                return;
            }
            case 23: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                String path = (String) list.get(1);
                String bucket = (String) list.get(2);
                // The reference is built from the path alone, and the reply is sent synchronously
                // in message form.
                new StorageCallback(29, reply).invoke(Result.box_impl(Result.constructor_impl(StorageInstances.toReferenceMessage(StorageInstances.getStorage(app).getReference(path)))));
                return;
            }
            case 24: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                StorageRefMessage refMessage = (StorageRefMessage) list.get(1);
                long maxSize = (Long) list.get(2);
                StorageCallback callback = new StorageCallback(17, reply);
                StorageRef ref = StorageInstances.getStorage(app).getReference(refMessage.fullPath);
                TaskCompletionSource source = new TaskCompletionSource<>();
                StreamDownloadTask download = new StreamDownloadTask();
                // The stream fields start empty, at offset 0, before the download is configured.
                download.stream = null;
                download.streamOffset = 0;
                download.reference = ref;
                StorageService storage = ref.storage;
                AppHandle firebaseApp = storage.app;
                firebaseApp.checkNotDeleted();
                Context context = firebaseApp.applicationContext;
                AuthTokenSource authProvider = storage.authProvider();
                AppCheckTokenSource appCheckProvider = storage.appCheckProvider();
                long retryMillis = storage.maxDownloadRetryMillis;
                download.retryHelper = new RetryHelper(context, authProvider, appCheckProvider, retryMillis);
                LimitedByteCollector collector = new LimitedByteCollector(maxSize, source);
                // checkState requires that no processor is set yet, so the collector is installed
                // exactly once and before queue().
                Checks.checkState(download.processor == null);
                download.processor = collector;
                // The success and failure listeners are registered before queue() starts the
                // download. Both forward into the same source whose Task the reply listener
                // watches.
                SuccessForwarder onSuccess = new SuccessForwarder(source);
                download.successListeners.addListener(null, null, onSuccess);
                FailureForwarder onFailure = new FailureForwarder(source, 0);
                download.failureListeners.addListener(null, null, onFailure);
                download.queue();
                source.getTask().addOnCompleteListener(new CompletionReplyListener(callback, 6));
                return;
            }
            case 25: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                long handle = (Long) list.get(1);
                TaskStateCallback callback = new TaskStateCallback(1, reply);
                StorageTaskEntry entry = StorageTaskLookup.find((int) handle);
                if (entry == null) {
                    HashMap result = new HashMap<>();
                    result.put("status", Boolean.FALSE);
                    callback.invoke(Result.box_impl(Result.constructor_impl(result)));
                } else {
                    try {
                        boolean paused = false;
                        TransferTask task = entry.storageTask;
                        // A pause is tried only while bit 0x10 of the task state is clear. For
                        // example, state 0x14 skips the pause and answers status false with no
                        // snapshot.
                        if ((task.state & 0x10) == 0) {
                            paused = entry.storageTask.pause();
                        }
                        HashMap result = new HashMap<>();
                        result.put("status", paused);
                        if (paused) {
                            result.put("snapshot", StorageTaskLookup.snapshotToMap(entry.snapshot()));
                        }
                        callback.invoke(Result.box_impl(Result.constructor_impl(result)));
                    } catch (Exception e) {
                        StorageError error = StorageErrors.fromException(e);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    }
                }
                return;
            }
            default: {
                List list = (List) arguments;
                StorageAppRef app = (StorageAppRef) list.get(0);
                long handle = (Long) list.get(1);
                // Resume branch, also reached by every kind that has no case of its own.
                TaskStateCallback callback = new TaskStateCallback(0, reply);
                StorageTaskEntry entry = StorageTaskLookup.find((int) handle);
                if (entry == null) {
                    HashMap result = new HashMap<>();
                    result.put("status", Boolean.FALSE);
                    callback.invoke(Result.box_impl(Result.constructor_impl(result)));
                } else {
                    try {
                        boolean resumed = false;
                        TransferTask task = entry.storageTask;
                        // Resume is the mirror of pause and is tried only when bit 0x10 is set.
                        // For example, state 0x10 calls resume, while state 0x04 answers status
                        // false.
                        if ((task.state & 0x10) != 0) {
                            resumed = entry.storageTask.resume();
                        }
                        HashMap result = new HashMap<>();
                        result.put("status", resumed);
                        if (resumed) {
                            result.put("snapshot", StorageTaskLookup.snapshotToMap(entry.snapshot()));
                        }
                        callback.invoke(Result.box_impl(Result.constructor_impl(result)));
                    } catch (Exception e) {
                        StorageError error = StorageErrors.fromException(e);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    }
                }
                return;
            }
        }
    }

    @Override
    public Object then(Task task) throws FirestoreFailure {
        // getResult on a failed Task throws, so a failed cache read propagates before these
        // checks. A found document passes through, a document known to be missing yields null, and
        // any other state fails with UNAVAILABLE.
        LocalDocument document = (LocalDocument) task.getResult();
        if (document.isFound()) {
            return document;
        }
        if (document.isMissing()) {
            return null;
        }
        throw new FirestoreFailure("Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)", FirestoreErrorCode.UNAVAILABLE);
    }

    @Override
    public Object getComponents(ComponentScope scope) {
        // Resolves the Firestore client from the given component scope.
        return FirestoreRegistrar.getClient(scope);
    }

    public FirebaseChannelHandler(Object obj, int kind) {
        this.kind = kind;
    }
}
