/*
 * Callbacks for tokens arriving from a source, for resets and for text messages.
 */
package ralverio.util;

public interface TokenListener
{
    void onToken(TokenSource tokenSource) throws TxtReadException;
    void onReset();
    void onMessage(String msg);
}
