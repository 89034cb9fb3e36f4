// Stand-in for the Firebase Auth SDK's credential, written for this project (see FirebaseAuth).
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
