// Stand-in for the Firebase Firestore SDK's listener registration, written for this project.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
