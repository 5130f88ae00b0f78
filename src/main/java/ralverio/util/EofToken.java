/*
 * Marks the end of input: both constructors force FLAG_EOF into the flags, and one also records
 * the token source that ran out.
 */
package ralverio.util;

public class EofToken extends Token
{
    public EofToken(SourceLocation location, int flags)
    {
        super(location, flags | FLAG_EOF);
    }

    public EofToken(SourceLocation location, int flags, TokenSource tokenSource)
    {
        super(location, flags | FLAG_EOF);

        _tokenSource = tokenSource;
    }

    /**
     * Any two end tokens with the same flags are equal; the stored source takes no part.
     */
    public boolean equals(Object obj)
    {
        if (super.equals(obj) && (obj instanceof EofToken))
        {
            return true;
        }

        return false;
    }

    public String toString()
    {
        return super.toString() + "<EOF>";
    }

    public TokenSource getSource()
    {
        return _tokenSource;
    }

    private TokenSource _tokenSource;
}
