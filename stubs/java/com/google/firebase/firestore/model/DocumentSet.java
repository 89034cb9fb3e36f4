// Stand-in for the Firebase Firestore SDK class DocumentSet, written for this project.
package com.google.firebase.firestore.model;

import java.util.Comparator;

public final class DocumentSet {
  private DocumentSet() {}

  /** Compares with the given comparator; where it finds a tie, falls back to key order. */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static int compareDocumentsWith(Comparator comparator, Document a, Document b) {
    int r = comparator.compare(a, b);
    return r != 0 ? r : Document.compareDocuments(a, b);
  }
}
