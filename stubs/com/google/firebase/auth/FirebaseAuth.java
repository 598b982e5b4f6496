// Stand-in for Firebase Auth's sign-in service of one app: its user, settings, language and emulator.
package com.google.firebase.auth;

import unnamed.AppHandle;
import unnamed.AuthApiClient;
import unnamed.AuthSettings;
import unnamed.AuthUser;

public class FirebaseAuth {
    public final AppHandle a;
    public final AuthApiClient e = new AuthApiClient();
    public final AuthSettings g = new AuthSettings();
    public final Object h = new Object();
    public String i;
    public String k;
    public AuthUser user;
    public String emulatorHost;
    public int emulatorPort;

    public FirebaseAuth(AppHandle app) {
        a = app;
    }

    public AuthUser e() {
        return user;
    }

    public String f() {
        synchronized (h) {
            return i;
        }
    }

    public void m() {
        user = null;
    }

    public void n(int port, String host) {
        emulatorHost = host;
        emulatorPort = port;
    }
}
