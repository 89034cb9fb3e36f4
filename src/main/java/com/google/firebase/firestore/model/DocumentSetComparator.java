/*
 * Compares two Documents using a caller-supplied comparator, handing both to
 * DocumentSet.compareDocumentsWith, which decides how that comparator is applied. Unlike the two
 * singletons, each instance keeps its own comparator in a public final field fixed at
 * construction. The remaining methods forward to the Comparator defaults.
 */
package com.google.firebase.firestore.model;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class DocumentSetComparator implements Comparator {
  /**
   * Not checked for null here. Whatever it holds is passed unchanged on every compare call.
   */
  public final Comparator comparator;

  public DocumentSetComparator(Comparator comparator) {
    this.comparator = comparator;
  }

  @Override
  public int compare(Object doc1, Object doc2) {
    // Both arguments are cast to Document first, so other types throw ClassCastException before
    // compareDocumentsWith is reached.
    return DocumentSet.compareDocumentsWith(comparator, (Document) doc1, (Document) doc2);
  }

  @Override
  public Comparator reversed() {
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
