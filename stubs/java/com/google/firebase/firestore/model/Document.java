// Stand-in for the Firebase Firestore SDK class Document, written for this project.
package com.google.firebase.firestore.model;

import java.util.Map;

/** A document: its key plus its field data. */
public final class Document {
  private final DocumentKey key;
  private final Map<String, Object> data;

  public Document(DocumentKey key, Map<String, Object> data) {
    this.key = key;
    this.data = data;
  }

  public DocumentKey getKey() {
    return key;
  }

  public Map<String, Object> getData() {
    return data;
  }

  /** Orders documents by key. */
  public static int compareDocuments(Document a, Document b) {
    return a.key.compareTo(b.key);
  }
}
