package com.google.firebase.firestore.model;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

import unnamed.$r8$wrapper$java$util$function$Function$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToIntFunction$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToLongFunction$_V_WRP;

/**
 * Orders documents by passing the stored comparator to DocumentSet.compareDocumentsWith. It has no
 * other state.
 */
public final class DocumentSetComparator implements Comparator {
  /**
   * Set once in the constructor and read on every compare call. The constructor does not check it
   * for null.
   */
  public final java.util.Comparator comparator;

  public DocumentSetComparator(java.util.Comparator keyComparator) {
    this.comparator = keyComparator;
  }

  @Override
  public int compare(Object doc1, Object doc2) {
    // Both arguments must be Document, or the casts throw ClassCastException before any comparison
    // runs.
    return DocumentSet.compareDocumentsWith(comparator, (Document) doc1, (Document) doc2);
  }

  @Override
  public Comparator reversed() {
    // reversed and thenComparing wrap this instance, so the result still compares with the same
    // stored comparator.
    return Comparator$_CC.$default$reversed(this);
  }

  /**
   * These j$.util.function overloads are the targets that the java.util.function overloads below
   * convert into.
   */
  public Comparator thenComparing(Function keyExtractor) {
    return Comparator$_CC.$default$thenComparing(this, keyExtractor);
  }

  public Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
    return Comparator$_CC.$default$thenComparing(this, keyExtractor, keyComparator);
  }

  @Override
  public Comparator thenComparing(Comparator other) {
    return Comparator$_CC.$default$thenComparing(this, other);
  }

  // java.util.function overloads are forwarded to the desugared j$ versions.
  @Override
  public Comparator thenComparing(java.util.function.Function keyExtractor) {
    // The key extractor is converted to the j$ type, so both overload families produce the same
    // composed comparator.
    return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(keyExtractor));
  }

  @Override
  public Comparator thenComparing(java.util.function.Function keyExtractor, Comparator keyComparator) {
    return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(keyExtractor), keyComparator);
  }

  public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
    return Comparator$_CC.$default$thenComparingDouble(this, keyExtractor);
  }

  @Override
  public Comparator thenComparingDouble(java.util.function.ToDoubleFunction keyExtractor) {
    return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(keyExtractor));
  }

  public Comparator thenComparingInt(ToIntFunction keyExtractor) {
    return Comparator$_CC.$default$thenComparingInt(this, keyExtractor);
  }

  @Override
  public Comparator thenComparingInt(java.util.function.ToIntFunction keyExtractor) {
    return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(keyExtractor));
  }

  public Comparator thenComparingLong(ToLongFunction keyExtractor) {
    return Comparator$_CC.$default$thenComparingLong(this, keyExtractor);
  }

  @Override
  public Comparator thenComparingLong(java.util.function.ToLongFunction keyExtractor) {
    return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(keyExtractor));
  }
}
