// Stand-in for Firebase Firestore, which no registry here serves. Documents are read from
// firestore.json beside this file (collection, then document id, then fields); nothing is written.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
