/*
 * Checks several small pieces in isolation: a navigable key view over a TreeMap, the codes of a
 * config message's dynamicMethod, the unsupported-schema error and the installed schema chain,
 * listener slots, and two byte constants.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import org.junit.Test;

public class LibraryPiecesTest {
    @Test
    public void navigatesThroughTheMap() {
        TreeMap<Integer, String> map = new TreeMap<>();
        for (int k = 10; k <= 40; k += 10) map.put(k, "");
        NavigableKeySet keys = new NavigableKeySet(null, map);
        // With keys 10 to 40, ceiling(15) is 20 and floor(15) is 10. Higher and lower of 20 are 30
        // and 10. headSet(30) excludes 30, tailSet(20) includes 20, and the exclusive subSet(20,
        // 40) leaves only 30.
        assertEquals("[20, 10, 30, 10, [10, 20], [20, 30, 40], [30], [40, 30, 20, 10]]", List.of(keys.ceiling(15),
                keys.floor(15), keys.higher(20), keys.lower(20), keys.headSet(30), keys.tailSet(20),
                keys.subSet(20, false, 40, false), keys.descendingSet()).toString());
        // Each poll removes its key from the backing map, so the order matters: 10, then 40, then
        // 30 through the descending view, then 20. The last poll finds the map empty and gives
        // null.
        assertEquals("[10, 40, 30, 20, null, {}]", Arrays.asList(keys.pollFirst(), keys.pollLast(),
                keys.descendingSet().pollFirst(), keys.pollFirst(), keys.pollLast(), map).toString());
    }

    @Test
    public void configMessage() {
        LiteMessage m = new ConfigMessage();
        Object def = LiteMessage.defaults.get(ConfigMessage.class);
        // Expected per code: 1 gives the byte 1, 3 and 5 carry the registered default, 6 returns
        // it, and 7 gives null.
        assertEquals(Arrays.asList((byte) 1, def, def, def, null), Arrays.asList(m.dynamicMethod(1, null),
                ((MessageSchemaInfo) m.dynamicMethod(3, null)).defaultInstance,
                ((LiteBuilder) m.dynamicMethod(5, null)).defaultInstance, m.dynamicMethod(6, null), m.dynamicMethod(7, null)));
    }

    @Test
    public void unsupportedSchema() {
        assertTrue(assertThrows(RuntimeException.class, () -> UnsupportedSchema.INSTANCE.throwUnsupported("x9", 0))
                .getMessage().contains("x9"));
        var chain = new ArrayList<>();
        for (SchemaNode n = SchemaChains.installed; n != null; n = n.next) chain.add(n.value);
        assertEquals(List.of(SchemaNode.class, 3, SchemaNode.class, 2, SchemaNode.class, 1), chain);
    }

    @Test
    public void listenerSlotKinds() {
        CallbackHolder holder = new CallbackHolder();
        ListenerOwner owner = new ListenerOwner();
        ChangeListener listener = new ChangeListener() { };
        new ListenerSlot(holder, 0).setListener(listener);
        new ListenerSlot(owner, 1).setListener(listener);
        assertSame(listener, owner.listener);
        new ListenerSlot(holder, 0).clearListener(listener);
        assertNull(holder.listener);
    }

    @Test
    public void byteConstants() {
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", new String(Base64Alphabet.ALPHABET));
        assertEquals(0, ByteSlices.EMPTY.limit);
    }
}
