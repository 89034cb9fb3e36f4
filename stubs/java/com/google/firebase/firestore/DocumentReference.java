// Stand-in for the Firebase Firestore SDK's document, written for this project (see FirebaseFirestore).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private Map<String, Object> data;
    private final List<EventListener<DocumentSnapshot>> listeners = new ArrayList<>();

    public Task<Void> set(Map<String, Object> values) {
        List<EventListener<DocumentSnapshot>> current;
        synchronized (this) {
            data = new HashMap<>(values);
            current = new ArrayList<>(listeners);
        }
        for (EventListener<DocumentSnapshot> listener : current) {
            deliver(listener);
        }
        // The task returned here is already complete, whereas the SDK's write task completes only
        // once the backend has committed the write.
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        deliver(listener);
        return () -> {
            synchronized (DocumentReference.this) {
                listeners.remove(listener);
            }
        };
    }

    private void deliver(EventListener<DocumentSnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DocumentSnapshot snapshot;
            synchronized (DocumentReference.this) {
                if (!listeners.contains(listener)) {
                    return;
                }
                snapshot = new DocumentSnapshot(data == null ? null : new HashMap<>(data));
            }
            listener.onEvent(snapshot, null);
        });
    }
}
