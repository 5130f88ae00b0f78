/*
 * Tests JavaTokenizer on strings and files. It checks the token kinds and spacing flags it gives,
 * and the locations and messages of its errors. It also covers reading past buffer refills and
 * included files that hand back to their includer at the end. The last tests put tokens back with
 * nextLine, TokenReader and LineTokenSource.
 */
package ralverio.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavaTokenizerTest
{
    /**
     * JUnit gives each test a fresh temporary directory, so files written by different tests do
     * not clash.
     */
    @TempDir
    File dir;

    /**
     * Writes the text as UTF-8 into the temporary directory and returns the path for a tokenizer
     * to open.
     */
    private String write(String name, String text) throws Exception
    {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /**
     * Returns the message of the TxtReadException that the next read must throw; the test fails if
     * no exception is thrown.
     */
    private static String error(TokenSource source)
    {
        return assertThrows(TxtReadException.class, source::nextToken).getMessage();
    }

    @Test
    void tokenizesAString() throws Exception
    {
        // The flags record what came before each token: FLAG_OTHER for the first token, FLAG_SPACE
        // after blanks, 0 when tokens touch, and FLAG_WHITESPACE after blanks mixed with line
        // breaks.
        JavaTokenizer t = new JavaTokenizer("t", "name 42 \"a\\\"b\" 'c'+\n/* x\n */ // y\n  ab\\\ncd");

        assertEquals(new StringToken2(null, Token.FLAG_OTHER, "name"), t.nextToken());
        Token number = t.nextToken();
        assertEquals(new NumberToken(null, Token.FLAG_SPACE, "42"), number);
        assertEquals("t:1(6)", number.getLocation().toString());
        // The string token keeps the backslash escape as written.
        assertEquals(new StringToken(null, Token.FLAG_SPACE, '"', "a\\\"b"), t.nextToken());
        assertEquals(new StringToken(null, Token.FLAG_SPACE, '\'', "c"), t.nextToken());
        assertEquals(new CharToken(null, 0, '+'), t.nextToken());
        Token joined = t.nextToken();
        // The backslash before the line break joins "ab" and "cd" into one token.
        assertEquals(new StringToken2(null, Token.FLAG_WHITESPACE, "abcd"), joined);
        assertEquals("t:4(3)", joined.getLocation().toString());
        assertEquals(new EofToken(null, 0), t.nextToken());
        // Reading past the end fails with only the source name as location.
        assertEquals("t: Cannot read after end of file", error(t));
    }

    @Test
    void reportsUnterminatedCommentAndString() throws Exception
    {
        JavaTokenizer t = new JavaTokenizer("t", "a\n/* open");
        t.nextToken();
        // An open comment is reported at the line where it starts, with no column.
        assertEquals("t:2: Unterminated Comment", error(t));

        // The line-break warning is thrown and the error is chained behind it; the warning's
        // message is shortened against the error, which carries the location.
        TxtReadException warning = assertThrows(TxtReadException.class,
                                                new JavaTokenizer("t", "\"ab\ncd")::nextToken);
        assertEquals("Warning: String or character constant with line break", warning.getMessage());
        // The error carries the position of the opening quote.
        assertEquals("t:1(1): Unterminated string or character constant", warning.getNext().getMessage());
    }

    @Test
    void tokenizesAFileAcrossBufferRefills() throws Exception
    {
        // Three-character blank lines are appended until the text reaches 8188 characters: 6 + 3 ×
        // 2728 = 8190. This leaves line at 2730, which is the line that holds "across".
        StringBuilder text = new StringBuilder("first\n");
        int line = 2;
        for (; text.length() < 8188; line++)
            text.append("  \n");
        text.append("across\nlast");

        JavaTokenizer t = new JavaTokenizer(write("big.idl", text.toString()));
        assertEquals(1, t.nextToken().getLocation().getLine());
        Token across = t.nextToken();
        assertEquals(new StringToken2(null, Token.FLAG_WHITESPACE, "across"), across);
        assertEquals(line, across.getLocation().getLine());
        Token last = t.nextToken();
        // Only a line break precedes "last", so it gets FLAG_NEWLINE rather than FLAG_WHITESPACE.
        assertEquals(new StringToken2(null, Token.FLAG_NEWLINE, "last"), last);
        assertEquals(line + 1, last.getLocation().getLine());
        assertTrue(t.nextToken().isEof());

        String missing = new File(dir, "missing.idl").getPath();
        // A missing file fails in the constructor, and the message gives the path followed by
        // "File not found".
        TxtReadException e = assertThrows(TxtReadException.class, () -> new JavaTokenizer(missing));
        assertEquals(missing + ": File not found", e.getMessage());
    }

    @Test
    void includedFileHandsBackItsSourceAndReportsTheChain() throws Exception
    {
        JavaTokenizer outer = new JavaTokenizer("main", "include \"inc.idl\" next");
        outer.nextToken();
        SourceLocation at = outer.nextToken().getLocation();

        JavaTokenizer inner = new JavaTokenizer(write("inc.idl", "x"), at, outer);
        assertEquals(new StringToken2(null, Token.FLAG_OTHER, "x"), inner.nextToken());
        EofToken eof = (EofToken)inner.nextToken();
        // At its end, the inner tokenizer's EofToken hands back the outer source, so reading goes
        // on with "next".
        assertSame(outer, eof.getSource());
        assertEquals(new StringToken2(null, Token.FLAG_SPACE, "next"), eof.getSource().nextToken());

        String broken = write("broken.idl", "\n/* open");
        // An error inside the included file is prefixed by the include site and ",\n".
        assertEquals("main:1(9),\n" + broken + ":2: Unterminated Comment",
                     error(new JavaTokenizer(broken, at, outer)));
    }

    @Test
    void readsATokenAgain() throws Exception
    {
        JavaTokenizer t = new JavaTokenizer("t", "a\nb c");
        Token a = t.nextToken();
        // nextLine puts back the token just read, and the next read returns that same object.
        t.nextLine();
        assertSame(a, t.nextToken());
        t.nextLine();
        // With nothing left to put back, a second nextLine throws at the location of a.
        TxtReadException e = assertThrows(TxtReadException.class, t::nextLine);
        assertEquals("t:1(1): Missing Token to unread", e.getMessage());

        t.nextToken();
        Token b = t.nextToken();
        t.nextLine();
        t.setPosition(10, null);
        assertSame(b, t.nextToken());
        assertEquals("t:10(1)", b.getLocation().toString());

        TokenReader reader = new TokenReader();
        Token c = reader.readToken(t);
        reader.ungetToken(c);
        // TokenReader holds one token at a time, so a second unget throws at c's location t:10(3).
        e = assertThrows(TxtReadException.class, () -> reader.ungetToken(c));
        assertEquals("t:10(3): Cannot unget Token twice", e.getMessage());
        assertSame(c, reader.readToken(t));
        assertTrue(reader.readToken(t).isEof());
    }

    @Test
    void lineTokenSourceEndsAtTheLineBreak() throws Exception
    {
        JavaTokenizer t = new JavaTokenizer("t", "a b\nc d\ne");
        LineTokenSource line = new LineTokenSource(t);

        assertEquals(new StringToken2(null, Token.FLAG_OTHER, "a"), line.nextToken());
        assertEquals(new StringToken2(null, Token.FLAG_SPACE, "b"), line.nextToken());
        Token end = line.nextToken();
        // At the line break the line source returns an end token flagged FLAG_NEWLINE instead of
        // c.
        assertEquals(new EofToken(null, Token.FLAG_NEWLINE), end);
        assertTrue(end.isNewline());
        // The error gives c's location, and c itself stays with the tokenizer, as the next read
        // shows.
        assertEquals("t:2(1): Cannot read after end of line", error(line));
        assertEquals(new StringToken2(null, Token.FLAG_NEWLINE, "c"), t.nextToken());

        // nextLine clears the end of line without moving the tokenizer again, so no line is skipped.
        line.nextLine();
        assertEquals(new StringToken2(null, Token.FLAG_SPACE, "d"), line.nextToken());
        assertTrue(line.nextToken().isEof());
        line.nextLine();
        // e likewise stays with the tokenizer after the second line ends.
        assertEquals(new StringToken2(null, Token.FLAG_NEWLINE, "e"), t.nextToken());
    }
}
