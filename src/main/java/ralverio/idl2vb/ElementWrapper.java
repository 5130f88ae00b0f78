/*
 * Wraps a parsed element so that name and flag mapping, state checks and header and content
 * writing all pass straight to the inherited delegate, while readiness also needs the wrapper's
 * own load to have finished. The factory opens a context, registers the wrapper, then loads it.
 */
package ralverio.idl2vb;

import java.io.IOException;

import ralverio.util.TxtReadException;
import ralverio.util.TokenSource;
import ralverio.util.Token;

public class ElementWrapper extends Base implements Parent
{
  public static ElementWrapper create(Parent parent,Registry registry,Token token,TokenSource es)
   throws TxtReadException
  {
    Context context = Context.open(registry,token);
    ElementWrapper wrap = new ElementWrapper(context,parent);
    // Registration comes before loading, so the registry already holds the wrapper while its
    // tokens are read.
    registry.add(wrap);
    wrap.load(es);
    return wrap;
  }
  private boolean resolved;
  protected ElementWrapper(Context context,Parent p)
  {
    super(context,p);
  }
  @Override
  public Token load(TokenSource es) throws TxtReadException
  {
    Token tk = super.load(es);
    // Set only after the inherited load returns; if that load throws, resolved stays false and
    // isReady reports false.
    resolved = true;
    getRegistry().markLoaded(this);
    return tk;
  }
  @Override
  public String describe()
  {
    return getToken().toString();
  }
  @Override
  public boolean isReady()
  {
    return delegate.isReady() && resolved;
  }
  public Parent getDelegate()
  {
    return delegate;
  }
  @Override
  public String mapName(String name)
  {
    return delegate.mapName(name);
  }
  @Override
  public String mapFlag(boolean flag)
  {
    return delegate.mapFlag(flag);
  }
  @Override
  public boolean checkState()
  {
    return delegate.checkState();
  }
  @Override
  public void writeHeader(Output out,String indent) throws IOException
  {
    delegate.writeHeader(out,indent);
  }
  @Override
  public void writeContent(Output out,String indent) throws IOException
  {
    delegate.writeContent(out,indent);
  }
}
