/*
 * Orders Document objects by delegating to Document.compareDocuments. The private constructor
 * means the shared INSTANCE is the only instance. The remaining methods forward to the Comparator
 * interface defaults, so reversed and chained comparators wrap this instance. A chained comparator
 * consults its next key only when compareDocuments returns zero.
 */
package com.google.firebase.firestore.model;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class DocumentComparator implements Comparator {
  public static final DocumentComparator INSTANCE = new DocumentComparator();

  private DocumentComparator() {}

  @Override
  public int compare(Object doc1, Object doc2) {
    // The casts throw ClassCastException when either argument is not a Document, since the raw
    // Comparator type gives no compile-time check.
    return Document.compareDocuments((Document) doc1, (Document) doc2);
  }

  @Override
  public Comparator reversed() {
    // Default Comparator methods build the composed comparator around this instance.
    return Comparator.super.reversed();
  }

  @Override
  public Comparator thenComparing(Comparator other) {
    return Comparator.super.thenComparing(other);
  }

  @Override
  public Comparator thenComparing(Function keyExtractor) {
    return Comparator.super.thenComparing(keyExtractor);
  }

  @Override
  public Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
    return Comparator.super.thenComparing(keyExtractor, keyComparator);
  }

  @Override
  public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
    return Comparator.super.thenComparingDouble(keyExtractor);
  }

  @Override
  public Comparator thenComparingInt(ToIntFunction keyExtractor) {
    return Comparator.super.thenComparingInt(keyExtractor);
  }

  @Override
  public Comparator thenComparingLong(ToLongFunction keyExtractor) {
    return Comparator.super.thenComparingLong(keyExtractor);
  }
}
