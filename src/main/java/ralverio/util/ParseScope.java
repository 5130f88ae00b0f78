/*
 * A parse scope linked to its enclosing scope through parent, holding a current string token and a
 * consumed flag that starts false and changes only through setConsumed.
 */
package ralverio.util;

public class ParseScope
{
    public ParseScope(ParseScope parent, StringToken2 token)
    {
        _parent = parent;
        _token = token;
    }

    public ParseScope getParent()
    {
        return _parent;
    }

    public void setToken(StringToken2 token)
    {
        _token = token;
    }

    public StringToken2 getToken()
    {
        return _token;
    }

    public void setConsumed(boolean b)
    {
        _consumed = b;
    }

    public boolean isConsumed()
    {
        return _consumed;
    }

    private ParseScope      _parent;
    private StringToken2 _token;
    private boolean         _consumed;
}
