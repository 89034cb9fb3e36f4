// Stand-in for the Firebase Firestore SDK's collection, written for this project (see FirebaseFirestore).
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * A null id here just makes a key ending in "null", whereas the SDK rejects a null path.
     */
    public DocumentReference document(String id) {
        String key = path + "/" + id;
        synchronized (firestore.documents) {
            DocumentReference document = firestore.documents.get(key);
            if (document == null) {
                document = new DocumentReference();
                firestore.documents.put(key, document);
            }
            return document;
        }
    }
}
