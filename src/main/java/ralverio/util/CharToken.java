/*
 * A token carrying one character; it equals another only when both flags and character match, and
 * prints after its whitespace prefix.
 */
package ralverio.util;

public class CharToken extends Token
{
	public CharToken(SourceLocation location, int flags, char ch)
	{
		super(location, flags);

		_char = ch;
	}

	public boolean equals(Object obj)
	{
		if (super.equals(obj) && (obj instanceof CharToken))
		{
			CharToken charToken = (CharToken)obj;

			if (charToken._char!=_char)
				return false;

			return true;
		}

		return false;
	}

	public String toString()
	{
		return super.toString() + _char;
	}

	public char getChar()
	{
		return _char;
	}

	private char _char;
}
