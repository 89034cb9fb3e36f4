/*
 * Checks how documents and document keys are ordered by sorting small lists and comparing the
 * result, read back as paths or ranks, with expected lists. Each test document carries one integer
 * field, rank. The tests sort by key, by rank with key order on ties, and through reversed and
 * chained comparators, where a tie-breaker matters only among documents with the same key.
 */
package com.google.firebase.firestore.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ComparatorsTest {
  private static Document doc(String path, int rank) {
    return new Document(DocumentKey.fromPath(path), Collections.singletonMap("rank", rank));
  }

  private static int rank(Object d) {
    return (Integer) ((Document) d).getData().get("rank");
  }

  private static List<String> paths(List<?> docs) {
    List<String> out = new ArrayList<>();
    for (Object d : docs) {
      out.add(((Document) d).getKey().toString());
    }
    return out;
  }

  private static List<Integer> ranks(List<?> docs) {
    List<Integer> out = new ArrayList<>();
    for (Object d : docs) {
      out.add(rank(d));
    }
    return out;
  }

  private static List<Document> docs() {
    return Arrays.asList(doc("user/c", 1), doc("user/a", 2), doc("user/b", 1), doc("room/z", 3));
  }

  @Test
  public void sortsDocumentsAndKeys() {
    List<Document> list = new ArrayList<>(docs());
    list.sort(DocumentComparator.INSTANCE);
    // Key order puts room/z first because room sorts before user, then the user documents by their
    // second segment.
    assertEquals(Arrays.asList("room/z", "user/a", "user/b", "user/c"), paths(list));

    // By rank, ties (user/c and user/b, both rank 1) fall back to key order.
    list.sort(new DocumentSetComparator(Comparator.comparingInt(ComparatorsTest::rank)));
    assertEquals(Arrays.asList("user/b", "user/c", "user/a", "room/z"), paths(list));

    List<DocumentKey> keys =
        new ArrayList<>(
            Arrays.asList(
                DocumentKey.fromPath("user/b"),
                DocumentKey.fromPath("user"),
                DocumentKey.fromPath("user/a/posts/1"),
                DocumentKey.fromPath("user/a")));
    // The expected order puts a path before any longer path it starts with, so user precedes
    // user/a, which precedes user/a/posts/1, which precedes user/b because a sorts before b.
    keys.sort(DocumentKeyComparator.INSTANCE);
    assertEquals(
        Arrays.asList(
            DocumentKey.fromPath("user"),
            DocumentKey.fromPath("user/a"),
            DocumentKey.fromPath("user/a/posts/1"),
            DocumentKey.fromPath("user/b")),
        keys);
  }

  @Test
  public void composesComparators() {
    List<Document> list = new ArrayList<>(docs());
    list.sort(DocumentComparator.INSTANCE.reversed());
    assertEquals(Arrays.asList("user/c", "user/b", "user/a", "room/z"), paths(list));

    // The document comparators only tie on equal keys, so tie-breakers act on same-key versions.
    List<Document> versions =
        Arrays.asList(doc("user/a", 2), doc("user/b", 0), doc("user/a", 3), doc("user/a", 1));
    // Without the tie-breaker a stable sort would give ranks [2, 3, 1, 0].

    java.util.function.Function<Object, Integer> rankKey = ComparatorsTest::rank;
    list = new ArrayList<>(versions);
    list.sort(DocumentComparator.INSTANCE.thenComparing(rankKey));
    // Trace: key order puts the three user/a versions (ranks 2, 3, 1) before user/b (rank 0), and
    // rank then orders them 1, 2, 3, giving [1, 2, 3, 0].
    assertEquals(Arrays.asList(1, 2, 3, 0), ranks(list));

    Comparator rankDesc = Comparator.comparingInt(ComparatorsTest::rank).reversed();
    list = new ArrayList<>(versions);
    // The inner comparator always ties, so the order comes from the key fallback, and rankDesc
    // then orders the user/a versions 3, 2, 1.
    list.sort(new DocumentSetComparator((a, b) -> 0).thenComparing(rankDesc));
    assertEquals(Arrays.asList(3, 2, 1, 0), ranks(list));

    java.util.function.ToIntFunction<Object> negRank = d -> -rank(d);
    list = new ArrayList<>(versions);
    // Ascending by negated rank is descending by rank, so this expects the same list as the
    // rankDesc case.
    list.sort(DocumentComparator.INSTANCE.thenComparingInt(negRank));
    assertEquals(Arrays.asList(3, 2, 1, 0), ranks(list));
  }
}
