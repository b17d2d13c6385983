package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend data: a tree of JSON documents. A path alternates collection names
 * and item ids (users/1/trainings/5/parts/2); an item shows its sub-collections as array fields,
 * and a collection may instead hold a single object (users/1/settings).
 */
final class DocumentStore {

    /** A stored object with its sub-collections. */
    static final class Item {
        final long id;
        final JsonObject fields;
        final Map<String, Collection> children = new LinkedHashMap<>();

        Item(long id, JsonObject fields) {
            this.id = id;
            this.fields = fields;
            // an id that is a name (a muscle's statistics) stays as the app reads it
            if (!isName(fields.get("id"))) {
                fields.addProperty("id", id);
            }
        }

        /**
         * A list stored inline with the object (a training part's exercises) becomes the
         * sub-collection of that name the first time a path reaches into it.
         */
        Collection child(String name) {
            return children.computeIfAbsent(name, n -> {
                Collection collection = new Collection();
                JsonElement inline = fields.get(n);
                if (inline != null && inline.isJsonArray() && inline.getAsJsonArray().size() > 0) {
                    for (JsonElement element : inline.getAsJsonArray()) {
                        if (!element.isJsonObject()) {
                            return collection;
                        }
                    }
                    fields.remove(n);
                    for (JsonElement element : inline.getAsJsonArray()) {
                        collection.add(element.getAsJsonObject());
                    }
                }
                return collection;
            });
        }

        JsonObject render() {
            JsonObject out = fields.deepCopy();
            for (Map.Entry<String, Collection> e : children.entrySet()) {
                if (!LINK_LISTS.contains(e.getKey())) {
                    out.add(e.getKey(), e.getValue().render());
                }
            }
            return out;
        }
    }

    // a user's social lists are read at their own paths: on the user, "following" is the flag
    // whether the viewer follows him; so are the likers of a post or a comment
    private static final List<String> LINK_LISTS = Arrays.asList("following", "followers", "blocks", "likes");

    /** Items in insertion order, or one object set as a whole. */
    static final class Collection {
        final LinkedHashMap<Long, Item> items = new LinkedHashMap<>();
        JsonObject single;
        long nextId = 1;

        Item add(JsonObject fields) {
            long id = fields.has("id") && fields.get("id").isJsonPrimitive()
                    && !isName(fields.get("id")) ? fields.get("id").getAsLong() : 0;
            if (id <= 0 || items.containsKey(id)) {
                id = nextId;
            }
            nextId = Math.max(nextId, id + 1);
            Item item = new Item(id, fields);
            items.put(id, item);
            return item;
        }

        List<Item> list() {
            return new ArrayList<>(items.values());
        }

        Long idOfTempId(String tempId) {
            for (Item candidate : items.values()) {
                JsonElement value = candidate.fields.get("temp_id");
                // an item whose id is a name is addressed by that name too
                value = isName(candidate.fields.get("id")) ? candidate.fields.get("id") : value;
                if (value != null && value.isJsonPrimitive() && tempId.equals(value.getAsString())) {
                    return candidate.id;
                }
            }
            return null;
        }

        JsonElement render() {
            if (single != null) {
                return single.deepCopy();
            }
            JsonArray array = new JsonArray();
            for (Item item : items.values()) {
                array.add(item.render());
            }
            return array;
        }
    }

    private final Map<String, Collection> mRoots = new LinkedHashMap<>();

    /** Where a path leads: a collection, and an item of it when the path ends with an id. */
    static final class Target {
        final Collection collection;
        final String name;
        final Long id;

        Target(Collection collection, String name, Long id) {
            this.collection = collection;
            this.name = name;
            this.id = id;
        }

        Item item() {
            return id == null ? null : collection.items.get(id);
        }
    }

    synchronized Collection root(String name) {
        return mRoots.computeIfAbsent(name, n -> new Collection());
    }

    /**
     * The item of that id in the root collection of that name, or else in one whose name ends
     * with it (a plan of "nutritions/plans" for "plans"); null when none holds it.
     */
    synchronized Item find(String name, long id) {
        Item item = root(name).items.get(id);
        for (Map.Entry<String, Collection> e : mRoots.entrySet()) {
            if (item == null && e.getKey().endsWith("/" + name)) {
                item = e.getValue().items.get(id);
            }
        }
        return item;
    }

    /**
     * Walks the segments. Consecutive names form one collection name ("trainings/set_types"), a
     * number picks an item. Returns null when an item on the way does not exist.
     */
    synchronized Target resolve(List<String> segments) {
        Collection collection = null;
        Item item = null;
        StringBuilder name = new StringBuilder();
        Long id = null;
        for (String segment : segments) {
            Long tempItemId = !isId(segment) && name.length() > 0 ? idOfTempId(item, name.toString(), segment) : null;
            if ((isId(segment) || tempItemId != null) && name.length() > 0) {
                collection = item == null ? root(name.toString()) : item.child(name.toString());
                id = tempItemId != null ? tempItemId : Long.parseLong(segment);
                item = collection.items.get(id);
                if (item == null && name.toString().endsWith("sets")) {
                    // sets are addressed by their index in the list
                    List<Item> byIndex = collection.list();
                    item = id < byIndex.size() ? byIndex.get(id.intValue()) : null;
                    id = item == null ? id : item.id;
                }
                name.setLength(0);
            } else {
                if (id != null && item == null) {
                    return null;
                }
                if (name.length() > 0) {
                    name.append('/');
                }
                name.append(segment);
                id = null;
            }
        }
        if (name.length() > 0) {
            return new Target(item == null ? root(name.toString()) : item.child(name.toString()), name.toString(), null);
        }
        String last = segments.size() >= 2 ? segments.get(segments.size() - 2) : "";
        return new Target(collection, last, id);
    }

    /**
     * The id of the item that the app created with this temporary id (its "temp_id"), or null: the
     * app goes on addressing a part or a training that it made offline by that id.
     */
    synchronized Long idOfTempId(Item parent, String name, String tempId) {
        Collection collection = parent == null ? mRoots.get(name)
                : parent.children.containsKey(name) || parent.fields.has(name) ? parent.child(name) : null;
        return collection == null ? null : collection.idOfTempId(tempId);
    }

    static boolean isId(String segment) {
        return !segment.isEmpty() && segment.chars().allMatch(Character::isDigit);
    }

    /** Whether an item's "id" is a name rather than a number ("chest"). */
    static boolean isName(JsonElement id) {
        return id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isString()
                && !id.getAsString().matches("-?\\d+");
    }

    /** Copies every field of the patch onto the object (a JSON merge at the top level). */
    static void merge(JsonObject target, JsonObject patch) {
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            if (!"id".equals(e.getKey())) {
                target.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }
}
