/*
 * Checks that token equality compares flags and value but not location. It also checks that
 * NumberToken.intValue gives 0 when the digits do not fit in an int.
 */
package ralverio.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TokenTest
{
    @Test
    void equalityIgnoresTheLocation()
    {
        SourceLocation here = new SourceLocation("f", 1, 1);
        assertEquals(new CharToken(here, Token.FLAG_SPACE, '+'), new CharToken(null, Token.FLAG_SPACE, '+'));
        assertNotEquals(new CharToken(here, Token.FLAG_SPACE, '+'), new CharToken(here, 0, '+'));
        // Number text is compared as written, so "07" and "7" differ.
        assertNotEquals(new NumberToken(here, 0, "07"), new NumberToken(here, 0, "7"));
        assertEquals(new EofToken(here, Token.FLAG_NEWLINE), new EofToken(null, Token.FLAG_NEWLINE, null));
        // String tokens with different quote characters are unequal even when their text matches.
        assertNotEquals(new StringToken(here, 0, '"', "c"), new StringToken(here, 0, '\'', "c"));
    }

    @Test
    void intValueOutOfRangeIsZero()
    {
        assertEquals(42, new NumberToken(null, 0, "42").intValue());
        assertEquals(0, new NumberToken(null, 0, "9999999999").intValue());
    }
}
