package ralverio.util;

/**
 * A quoted string or character constant. The text is what stood between the quotes, escapes
 * kept. Equal only with the same flags, quote and text; the location is ignored.
 */
public class StringToken extends Token
{
    public StringToken(SourceLocation location, int flags, char quote, String text)
    {
        super(location, flags);

        _quote = quote;
        _text = text;
    }

    public boolean equals(Object obj)
    {
        if (super.equals(obj) && (obj instanceof StringToken))
        {
            StringToken stringToken = (StringToken)obj;

            return stringToken._quote==_quote && _text.equals(stringToken._text);
        }

        return false;
    }

    /**
     * Prints the whitespace prefix from the flags, then the text between its quotes.
     */
    public String toString()
    {
        return super.toString() + _quote + _text + _quote;
    }

    public char getQuote()
    {
        return _quote;
    }

    public String getText()
    {
        return _text;
    }

    private char   _quote;
    private String _text;
}
