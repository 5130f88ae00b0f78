/*
 * Base for lexer tokens: a source location plus a bit set of flags for space, newline, other and
 * end of input. The whitespace tests combine these bits, and toString renders them as the text
 * that subclasses print before their value. Subclasses add a value and extend equals and toString,
 * which here cover only the flags.
 */
package ralverio.util;

public abstract class Token implements Cloneable
{
    public static final int FLAG_SPACE      = 1;
    public static final int FLAG_NEWLINE    = 2;
    public static final int FLAG_WHITESPACE = FLAG_SPACE | FLAG_NEWLINE;
    public static final int FLAG_OTHER      = 4;
    public static final int FLAG_EOF        = 8;

    public Token(SourceLocation location, int flags)
    {
        _location = location;
        _flags = flags;
    }

    public SourceLocation getLocation()
    {
        return _location;
    }

    public void setLocation(SourceLocation location)
    {
        _location = location;
    }

    public int getFlags()
    {
        return _flags;
    }

    public void setFlags(int flags)
    {
        _flags = flags;
    }

    /**
     * Clears only the space bit; a newline bit stays set.
     */
    public void clearSpace()
    {
        _flags &= ~FLAG_SPACE;
    }

    public boolean isSpace()
    {
        return (_flags & FLAG_SPACE)!=0;
    }

    public boolean isNewline()
    {
        return (_flags & FLAG_NEWLINE)!=0;
    }

    public void setNewline(boolean value)
    {
        if (value)
        {
            _flags |= FLAG_NEWLINE;
        }
        else
        {
            _flags &= ~FLAG_NEWLINE;
        }
    }

    public boolean isWhitespace()
    {
        return (_flags & (FLAG_WHITESPACE))!=0;
    }

    /**
     * True for a newline or a FLAG_OTHER token, ignoring plain space.
     */
    public boolean isNewlineOrOther()
    {
        return (_flags & (FLAG_NEWLINE | FLAG_OTHER))!=0;
    }

    public boolean isEof()
    {
        return (_flags & FLAG_EOF)!=0;
    }

    /**
     * Location is ignored, so tokens at different places with the same flags are equal.
     */
    public boolean equals(Object obj)
    {
        if (obj==null || !(obj instanceof Token))
            return false;

        Token token = (Token)obj;

        if (token._flags!=_flags)
            return false;

        return true;
    }

    /**
     * Object.clone is shallow, so the clone shares its SourceLocation with the original.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError();
        }
    }

    public String toString()
    {
        // Newline wins over space: flags 3 render "\n ", flags 2 "\n", flags 1 " ", and anything
        // else an empty string.
        if (isNewline())
        {
            if (isSpace())
                return "\n ";
            else
                return "\n";
        }
        else if (isWhitespace())
        {
            return " ";
        }
        else
        {
            return "";
        }
    }

    private SourceLocation _location;
    private int       _flags;
}
