// Stand-in for the desugaring runtime class j$.util.Comparator$-CC, written for this project.
package j$.util;

import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;
import java.util.Comparator;
import java.util.Objects;

/** Default Comparator methods as static helpers; each returns a comparator composed around c. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Comparator$_CC {
  private Comparator$_CC() {}

  public static Comparator $default$reversed(Comparator c) {
    return (a, b) -> c.compare(b, a);
  }

  public static Comparator $default$thenComparing(Comparator c, Comparator other) {
    Objects.requireNonNull(other);
    return (a, b) -> {
      int r = c.compare(a, b);
      return r != 0 ? r : other.compare(a, b);
    };
  }

  public static Comparator $default$thenComparing(Comparator c, Function key) {
    Objects.requireNonNull(key);
    return $default$thenComparing(
        c, (a, b) -> ((Comparable) key.apply(a)).compareTo(key.apply(b)));
  }

  public static Comparator $default$thenComparing(
      Comparator c, Function key, Comparator keyComparator) {
    Objects.requireNonNull(key);
    Objects.requireNonNull(keyComparator);
    return $default$thenComparing(c, (a, b) -> keyComparator.compare(key.apply(a), key.apply(b)));
  }

  public static Comparator $default$thenComparingDouble(Comparator c, ToDoubleFunction key) {
    Objects.requireNonNull(key);
    return $default$thenComparing(
        c, (a, b) -> Double.compare(key.applyAsDouble(a), key.applyAsDouble(b)));
  }

  public static Comparator $default$thenComparingInt(Comparator c, ToIntFunction key) {
    Objects.requireNonNull(key);
    return $default$thenComparing(
        c, (a, b) -> Integer.compare(key.applyAsInt(a), key.applyAsInt(b)));
  }

  public static Comparator $default$thenComparingLong(Comparator c, ToLongFunction key) {
    Objects.requireNonNull(key);
    return $default$thenComparing(
        c, (a, b) -> Long.compare(key.applyAsLong(a), key.applyAsLong(b)));
  }
}
