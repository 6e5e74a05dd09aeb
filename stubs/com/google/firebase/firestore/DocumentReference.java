// Stand-in for Firebase Firestore (see FirebaseFirestore): get() reads the document from
// firestore.json on the main thread's next turn, as a Task of play-services-tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.call(() -> {
            try (InputStream in = FirebaseFirestore.class.getResourceAsStream("firestore.json")) {
                JSONObject documents = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .optJSONObject(collection);
                return new DocumentSnapshot(documents == null ? null : documents.optJSONObject(id));
            }
        });
    }
}
