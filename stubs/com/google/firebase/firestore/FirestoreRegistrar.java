// Stand-in for Firestore's component registrar: one Firestore client per app.
package com.google.firebase.firestore;

import java.util.HashMap;

import unnamed.AppHandle;
import unnamed.ComponentScope;
import unnamed.FirestoreClientRef;

public final class FirestoreRegistrar {
    private static final HashMap<AppHandle, FirestoreClientRef> clients = new HashMap<>();

    public static synchronized FirestoreClientRef getClient(ComponentScope scope) {
        return clients.computeIfAbsent(scope.app, app -> new FirestoreClientRef());
    }
}
