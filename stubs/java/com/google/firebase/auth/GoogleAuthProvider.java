// Stand-in for the Firebase Auth SDK's Google provider, written for this project: Google sign-in is not
// rebuilt, so its credential carries no account and signing in with it fails (see FirebaseAuth).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(null, null);
    }
}
