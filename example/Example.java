// Example: reads "typedef TYPE NAME;" statements from the IDL file named on the command line,
// wraps a Parent of its own for each base type in an ElementWrapper, and prints the wrappers.
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import ralverio.idl2vb.*;
import ralverio.util.*;

public class Example
{
  static final Map<String,String> TYPES = new HashMap<>();
  static
  {
    TYPES.put("long","Long");
    TYPES.put("short","Integer");
    TYPES.put("BSTR","String");
    TYPES.put("double","Double");
  }
  // The element a wrapper stands for: an IDL base type and its Visual Basic name.
  static Parent baseType(String idl,String vb)
  {
    return new Parent()
    {
      public boolean isReady() { return true; }
      public String mapName(String name) { return name; }
      public String mapFlag(boolean flag) { return flag ? "True" : "False"; }
      public boolean checkState() { return true; }
      public void writeHeader(Output out,String indent) throws IOException { out.writeLine(indent,"' IDL " + idl); }
      public void writeContent(Output out,String indent) throws IOException { out.writeLine(indent,"As " + vb); }
    };
  }
  public static void main(String[] args) throws IOException
  {
    Registry registry = new Registry();
    Output out = new Output(new OutputStreamWriter(System.out));
    try
    {
      JavaTokenizer in = new JavaTokenizer(args[0]);
      for (Token tk = in.nextToken(); !tk.isEof(); tk = in.nextToken())
      {
        String type = in.nextToken().toString().trim();
        if (!tk.toString().trim().equals("typedef") || !TYPES.containsKey(type))
          throw new TxtReadException(tk.getLocation(),"Expected typedef and a known type");
        ElementWrapper wrap = ElementWrapper.create(baseType(type,TYPES.get(type)),registry,in.nextToken(),in);
        // create loads the wrapper, which reads the token after the name; nextLine gives it again.
        in.nextLine();
        Token end = in.nextToken();
        if (!(end instanceof CharToken) || ((CharToken)end).getChar() != ';')
          throw new TxtReadException(end.getLocation(),"Expected ;, found " + end.toString().trim());
        out.writeLine("",wrap.describe().trim());
        wrap.writeHeader(out,"  ");
        wrap.writeContent(out,"  ");
        out.flush();
      }
    }
    catch (TxtReadException e)
    {
      for (ChainException c = e; c != null; c = c.getNext())
        System.out.println(c.getMessage());
      for (Base b : registry.getUnresolved())
        System.out.println("unresolved: " + b.describe().trim());
      System.exit(1);
    }
  }
}
