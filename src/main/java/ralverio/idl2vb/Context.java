package ralverio.idl2vb;

import ralverio.util.Token;

/**
 * An element's name token and the registry it belongs to.
 */
public class Context
{
  public static Context open(Registry registry,Token token)
  {
    return new Context(registry,token);
  }
  private final Registry registry;
  private final Token token;
  private Context(Registry registry,Token token)
  {
    this.registry = registry;
    this.token = token;
  }
  public Registry getRegistry()
  {
    return registry;
  }
  public Token getToken()
  {
    return token;
  }
}
