/*
 * Orders DocumentKey values by their natural order through DocumentKey.compareTo. The constructor
 * is private, so INSTANCE is the only instance. Its other methods forward to the Comparator
 * defaults, so a reversed comparator swaps the arguments. A thenComparing chain consults its next
 * comparison only on ties.
 */
package com.google.firebase.firestore.model;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class DocumentKeyComparator implements Comparator {
  public static final DocumentKeyComparator INSTANCE = new DocumentKeyComparator();

  private DocumentKeyComparator() {}

  @Override
  public int compare(Object key1, Object key2) {
    // The sign follows compareTo: negative when key1 sorts first, zero for equal keys, positive
    // otherwise. Arguments that are not DocumentKey fail the cast.
    return ((DocumentKey) key1).compareTo((DocumentKey) key2);
  }

  @Override
  public Comparator reversed() {
    // Default Comparator methods compose around this instance.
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
