// Stand-in for the Firebase Firestore SDK class DocumentKey, written for this project.
package com.google.firebase.firestore.model;

import java.util.Arrays;

/** A document's path, split into segments ("user/abc" -> [user, abc]). */
public final class DocumentKey implements Comparable<DocumentKey> {
  private final String[] segments;

  private DocumentKey(String[] segments) {
    this.segments = segments;
  }

  public static DocumentKey fromPath(String path) {
    return new DocumentKey(path.split("/"));
  }

  /** Segment by segment, lexicographically; a prefix sorts before the longer path. */
  @Override
  public int compareTo(DocumentKey other) {
    int n = Math.min(segments.length, other.segments.length);
    for (int i = 0; i < n; i++) {
      int r = segments[i].compareTo(other.segments[i]);
      if (r != 0) {
        return r;
      }
    }
    return Integer.compare(segments.length, other.segments.length);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DocumentKey && Arrays.equals(segments, ((DocumentKey) o).segments);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(segments);
  }

  @Override
  public String toString() {
    return String.join("/", segments);
  }
}
