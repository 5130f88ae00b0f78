/*
 * Produces tokens, advances to the next line and reports its location.
 */
package ralverio.util;

public interface TokenSource
{
	Token nextToken() throws TxtReadException;
	void nextLine() throws TxtReadException;
	SourceLocation getLocation();
}
