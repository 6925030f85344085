/* Firebase replacement: the Firebase ktx object that the remote-config ktx functions extend. */
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
