// Part of the app backend stand-in: the relations between accounts, by user id, over the follows and
// blocks maps of BackendState: who follows whom (following, fans, and friends = both ways), who
// blocked whom, and who visited whose profile.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Relations {
    private final Map<Integer, Set<Integer>> follows;
    private final Map<Integer, Set<Integer>> blocks;
    /** Visited user -> visitors, the latest visit first. */
    private final Map<Integer, List<Integer>> visitors = new HashMap<>();

    /**
     * Start relations from the profiles section of the start data: "follows", "blocks" and
     * "visitors" as [from, to] pairs (a visit from `from` to `to`, oldest first).
     */
    public Relations(Map<Integer, Set<Integer>> follows, Map<Integer, Set<Integer>> blocks, JsonObject section) {
        this.follows = follows;
        this.blocks = blocks;
        for (int[] pair : pairs(section, "follows")) {
            follow(pair[0], pair[1]);
        }
        for (int[] pair : pairs(section, "blocks")) {
            block(pair[0], pair[1]);
        }
        for (int[] pair : pairs(section, "visitors")) {
            visit(pair[0], pair[1]);
        }
    }

    private static List<int[]> pairs(JsonObject section, String key) {
        List<int[]> pairs = new ArrayList<>();
        if (section != null && section.has(key)) {
            for (JsonElement element : section.getAsJsonArray(key)) {
                JsonArray pair = element.getAsJsonArray();
                pairs.add(new int[]{pair.get(0).getAsInt(), pair.get(1).getAsInt()});
            }
        }
        return pairs;
    }

    /** True when the follow is new. */
    public synchronized boolean follow(int from, int to) {
        return from != to && follows.computeIfAbsent(from, k -> new HashSet<>()).add(to);
    }

    /** True when there was a follow to end. */
    public synchronized boolean unfollow(int from, int to) {
        Set<Integer> set = follows.get(from);
        return set != null && set.remove(to);
    }

    public synchronized boolean follows(int from, int to) {
        Set<Integer> set = follows.get(from);
        return set != null && set.contains(to);
    }

    public synchronized boolean friends(int a, int b) {
        return follows(a, b) && follows(b, a);
    }

    /** The users `user` follows, in the order followed, without those hidden from `user`. */
    public synchronized List<Integer> following(int user) {
        List<Integer> list = new ArrayList<>();
        for (int other : follows.getOrDefault(user, Set.of())) {
            if (!hidden(user, other)) {
                list.add(other);
            }
        }
        return list;
    }

    /** The users who follow `user`, without those hidden from `user`. */
    public synchronized List<Integer> fans(int user) {
        List<Integer> list = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> entry : follows.entrySet()) {
            if (entry.getValue().contains(user) && !hidden(user, entry.getKey())) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

    /** The users `user` follows who follow back. */
    public synchronized List<Integer> friends(int user) {
        List<Integer> list = new ArrayList<>();
        for (int other : following(user)) {
            if (follows(other, user)) {
                list.add(other);
            }
        }
        return list;
    }

    public synchronized void block(int from, int to) {
        blocks.computeIfAbsent(from, k -> new HashSet<>()).add(to);
    }

    public synchronized boolean blocked(int from, int to) {
        Set<Integer> set = blocks.get(from);
        return set != null && set.contains(to);
    }

    /** Whether either user blocked the other: then neither is shown in the other's lists. */
    public synchronized boolean hidden(int a, int b) {
        return blocked(a, b) || blocked(b, a);
    }

    /** Records a profile visit; a user visiting their own profile is not a visitor. */
    public synchronized void visit(int visitor, int visited) {
        if (visitor == visited) {
            return;
        }
        List<Integer> list = visitors.computeIfAbsent(visited, k -> new ArrayList<>());
        list.remove((Integer) visitor);
        list.add(0, visitor);
    }

    /** Who visited `user`, the latest first, without those hidden from `user`. */
    public synchronized List<Integer> visitors(int user) {
        List<Integer> list = new ArrayList<>();
        for (int other : visitors.getOrDefault(user, List.of())) {
            if (!hidden(user, other)) {
                list.add(other);
            }
        }
        return list;
    }
}
