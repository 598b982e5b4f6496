// Stand-in for Firebase Auth's sign-in service of one app: its user, settings, language and emulator.
package com.google.firebase.auth;

import unnamed.AppHandle;
import unnamed.AuthApiClient;
import unnamed.AuthSettings;
import unnamed.AuthUser;

public class FirebaseAuth {
    public final AppHandle app;
    public final AuthApiClient apiClient = new AuthApiClient();
    public final AuthSettings settings = new AuthSettings();
    public final Object languageCodeLock = new Object();
    public String languageCode;
    public String tenantId;
    public AuthUser user;
    public String emulatorHost;
    public int emulatorPort;

    public FirebaseAuth(AppHandle app) {
        this.app = app;
    }

    public AuthUser getCurrentUser() {
        return user;
    }

    public String getLanguageCode() {
        synchronized (languageCodeLock) {
            return languageCode;
        }
    }

    /**
     * Only nulls the user; Firebase also notifies auth listeners.
     */
    public void signOut() {
        user = null;
    }

    /**
     * Port before host, unlike Firebase's useEmulator(host, port).
     */
    public void useEmulator(int port, String host) {
        emulatorHost = host;
        emulatorPort = port;
    }
}
