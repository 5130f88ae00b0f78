/*
 * A token carrying a string value; equality needs matching flags and equal values, and toString
 * puts the whitespace prefix before the value.
 */
package ralverio.util;

public class StringToken2 extends Token
{
    public StringToken2(SourceLocation location, int flags, String value)
    {
        super(location, flags);

        _value = value;
    }

    public boolean equals(Object obj)
    {
        if (super.equals(obj) && (obj instanceof StringToken2))
        {
            StringToken2 stringToken2 = (StringToken2)obj;

            return _value.equals(stringToken2._value);
        }

        return false;
    }

    public String toString()
    {
        return super.toString() + _value;
    }

    public String getValue()
    {
        return _value;
    }


    private String _value;
}
