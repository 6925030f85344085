/*
 * Checks that JSONArrayIterator returns a JSON array's items in order with their parsed types,
 * then reports no next item.
 */
package com.github.shadowsocks.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

@RunWith(RobolectricTestRunner.class)
public class JSONArrayIteratorTest {
    @Test
    public void iteratesEveryItemInOrderThenStops() throws Exception {
        JSONArrayIterator iterator = new JSONArrayIterator(new JSONArray("[1, \"a\", true]"));
        List<Object> items = new ArrayList<>();
        while (iterator.hasNext()) items.add(iterator.next());
        assertEquals(Arrays.asList(1, "a", true), items);
        // Past the end, next() throws NoSuchElementException, as the Iterator contract requires.
        assertThrows(NoSuchElementException.class, iterator::next);
    }
}
