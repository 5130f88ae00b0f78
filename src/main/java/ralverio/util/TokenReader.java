/*
 * Reads tokens from a source with one token of pushback: ungetToken stores a token that the next
 * readToken returns instead of asking the source.
 */
package ralverio.util;

public class TokenReader
{
    public Token readToken(TokenSource tokenSource) throws TxtReadException
    {
        Token result;

        if (_ungotToken==null)
        {
            result = tokenSource.nextToken();
        }
        else
        {
            result = _ungotToken;
            _ungotToken = null;
        }

        return result;
    }

    public void ungetToken(Token token) throws TxtReadException
    {
        // A second unget before a read fails.
        if (_ungotToken!=null)
        {
            throw new TxtReadException(_ungotToken.getLocation(), "Cannot unget Token twice");
        }

        _ungotToken = token;
    }

    private Token _ungotToken;
}
