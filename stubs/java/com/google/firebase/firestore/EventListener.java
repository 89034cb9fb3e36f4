// Stand-in for the Firebase Firestore SDK's listener, written for this project (see FirebaseFirestore).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
