package ralverio.util;

// Wraps a token source and reports the end of the current line as an end-of-file token.
public class LineTokenSource implements TokenSource
{
    public LineTokenSource(TokenSource source)
    {
        super();

        _source = source;
    }

    /**
     * Ordinary tokens pass through unchanged. A newline or end of file becomes one EofToken that
     * keeps the original flags, so a newline stays visible.
     */
    public Token nextToken() throws TxtReadException
    {
        Token token = _source.nextToken();

        if (!token.isEof() && !token.isNewline())
        {
            return token;
        }

        // Moves the wrapped source past the line before the check, so this happens even when the
        // read then throws.
        _source.nextLine();

        if (_afterEol)
        {
            throw new TxtReadException(token.getLocation(),
                                       "Cannot read after end of line");
        }

        _afterEol = true;

        return new EofToken(token.getLocation(), token.getFlags());
    }

    /**
     * The only way to clear the end-of-line state and read the next line. nextToken has already
     * moved the wrapped source past the line end.
     */
    public void nextLine() throws TxtReadException
    {
        _afterEol = false;
    }

    public SourceLocation getLocation()
    {
        return _source.getLocation();
    }

    private boolean     _afterEol;
    private TokenSource _source;
}
