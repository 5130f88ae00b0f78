/*
 * Checks how TxtReadException builds its message: the location as name, name:line or
 * name:line(column), then ": " and the text, with an include chain printed outer first. When
 * another exception is chained behind it, the locations the two share are left out.
 */
package ralverio.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TxtReadExceptionTest
{
    @Test
    void messageCarriesTheLocation()
    {
        assertEquals("f: m", new TxtReadException("f", "m").getMessage());
        assertEquals("f:3: m", new TxtReadException("f", 3, "m").getMessage());
        assertEquals("f:3(4): m", new TxtReadException(new SourceLocation("f", 3, 4), "m").getMessage());
    }

    @Test
    void chainedMessagesShortenTheSharedLocations()
    {
        SourceLocation outer = new SourceLocation("o", 1, 2);
        SourceLocation inner = new SourceLocation("i", 3, 4, outer);

        TxtReadException alone = new TxtReadException(inner, "m");
        // The outer location comes first, ended by ",\n".
        assertEquals("o:1(2),\ni:3(4): m", alone.getMessage());

        TxtReadException shortened = new TxtReadException(inner, "m");
        shortened.chainTo(new TxtReadException(outer, "n"));
        // The exception behind it holds the outer location, so only the inner one is printed.
        assertEquals("i:3(4): m", shortened.getMessage());

        TxtReadException same = new TxtReadException(inner, "m");
        same.chainTo(new TxtReadException(inner, "n"));
        // Behind it is the same location, so the message stands alone.
        assertEquals("m", same.getMessage());

        // A location equal in name, line, column and parents counts as the same one.
        TxtReadException equal = new TxtReadException(new SourceLocation("i", 3, 4, outer), "m");
        equal.chainTo(new TxtReadException(new SourceLocation("i", 3, 4, outer), "n"));
        assertEquals("m", equal.getMessage());

        TxtReadException unrelated = new TxtReadException(inner, "m");
        unrelated.chainTo(new TxtReadException("z", "n"));
        // Nothing is shared with "z", so the full chain stays.
        assertEquals("o:1(2),\ni:3(4): m", unrelated.getMessage());
    }

    @Test
    void chainToAppendsAtTheTail()
    {
        ChainException a = new ChainException("a");
        ChainException b = new ChainException("b");
        ChainException c = new ChainException("c");
        a.chainTo(b);
        // chainTo walks to the end of the chain, so c lands behind b instead of replacing it.
        a.chainTo(c);
        assertSame(b, a.getNext());
        assertSame(c, b.getNext());
    }
}
