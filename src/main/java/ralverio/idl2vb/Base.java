package ralverio.idl2vb;

import ralverio.util.TxtReadException;
import ralverio.util.TokenSource;
import ralverio.util.Token;

/**
 * An element of the translation, named by the token of its context.
 */
public abstract class Base
{
  private final Context context;
  protected Parent delegate;
  protected Base(Context context,Parent delegate)
  {
    this.context = context;
    this.delegate = delegate;
  }
  public Token getToken()
  {
    return context.getToken();
  }
  public Registry getRegistry()
  {
    return context.getRegistry();
  }
  /**
   * Reads what follows the element's name. A plain element has nothing more, so this returns the
   * next token for the caller to go on with; a read error passes up.
   */
  public Token load(TokenSource es) throws TxtReadException
  {
    return es.nextToken();
  }
  public abstract String describe();
}
