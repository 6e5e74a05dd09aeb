// Stand-in for Firebase Firestore (see FirebaseFirestore).
package com.google.firebase.firestore;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

public class DocumentSnapshot {
    private final JSONObject data;

    DocumentSnapshot(JSONObject data) {
        this.data = data;
    }

    /** A new instance with its fields set from the document's fields; null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A key with no matching field throws here; Firestore skips such a key with a
                // warning.
                Field field = valueType.getDeclaredField(key);
                field.setAccessible(true);
                field.set(object, data.get(key));
            }
            return object;
        } catch (Exception e) {
            throw new RuntimeException("Cannot map document to " + valueType.getName(), e);
        }
    }
}
