/*
 * Checks that ObjectList keeps 20 added values in order, and that toArray returns a separate array
 * of size() elements that later adds leave unchanged.
 */
package ralverio.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ObjectListTest
{
    @Test
    void growsInOrderAndToArrayTrims()
    {
        ObjectList list = new ObjectList();
        for (int i = 0; i < 20; i++)
            list.add(i);

        Object[] values = list.toArray();
        assertEquals(20, values.length);
        for (int i = 0; i < 20; i++)
            assertEquals(i, values[i]);

        list.add(20);
        assertEquals(21, list.size());
        assertEquals(20, values.length);
        assertEquals(19, values[19]);
    }
}
