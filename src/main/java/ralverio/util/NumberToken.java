/*
 * Holds a number token's digit text, which equals compares and intValue parses.
 */
package ralverio.util;

// Token for number
public class NumberToken extends Token {
    private String text;

    // Create a NumberToken given the digits that were read.

    public NumberToken(SourceLocation loc, int flags, String t) {
	super(loc, flags);
	text = t;
    }

    public boolean equals(Object o) {
	if(super.equals(o) && o instanceof NumberToken) {
	    NumberToken x  = (NumberToken) o;

	    return text.equals(x.text);
	}
	return false;
    }

    public String toString() {
	return super.toString() + text;
    }

    public String getText() {
	return text;
    }

    public int intValue()
    {
	int v;
	try {
	    v = Integer.parseInt(text);
	}
	catch (NumberFormatException e)
	{
	    // Text that does not fit an int, such as 9999999999, yields 0 instead of an exception.
	    v = 0;
	}
	return v;
    }
}
