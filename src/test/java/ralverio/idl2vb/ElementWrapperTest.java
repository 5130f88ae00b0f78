/*
 * Tests ElementWrapper against a stub Parent. create reads the name token and loads the wrapper,
 * and the wrapper then answers isReady, mapName, mapFlag, checkState and both write methods by
 * calling the stub. A load that throws leaves the wrapper listed as unresolved in the registry.
 */
package ralverio.idl2vb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

import ralverio.util.CharToken;
import ralverio.util.JavaTokenizer;
import ralverio.util.Token;
import ralverio.util.TxtReadException;

class ElementWrapperTest
{
  // The caller's own element that a wrapper stands for.
  static class Element implements Parent
  {
    boolean ready = true;
    public boolean isReady() { return ready; }
    public String mapName(String name) { return "vb" + name; }
    public String mapFlag(boolean flag) { return flag ? "True" : "False"; }
    public boolean checkState() { return false; }
    public void writeHeader(Output out,String indent) throws IOException { out.writeLine(indent,"header"); }
    public void writeContent(Output out,String indent) throws IOException { out.writeLine(indent,"content"); }
  }

  @Test
  void loadsAndPassesOnToTheDelegate() throws Exception
  {
    Registry registry = new Registry();
    Element element = new Element();
    // Input "Name ;" gives the name token and then ';' with a blank before it.
    JavaTokenizer in = new JavaTokenizer("t","Name ;");
    ElementWrapper wrap = ElementWrapper.create(element,registry,in.nextToken(),in);
    // create must both add the wrapper and mark it loaded, because the failing test below shows
    // the wrapper is added even when loading throws.
    assertEquals(0,registry.getUnresolved().length);
    assertTrue(wrap.isReady());
    // create loaded the wrapper, which read the token after the name.
    in.nextLine();
    // The location is null here because token equality ignores it; FLAG_SPACE stands for the blank
    // before ';'.
    assertEquals(new CharToken(null,Token.FLAG_SPACE,';'),in.nextToken());
    // isReady is asked of the element on each call, so the change shows through the wrapper.
    element.ready = false;
    assertFalse(wrap.isReady());

    assertEquals("Name",wrap.describe());
    assertEquals("vbX",wrap.mapName("X"));
    assertEquals("True",wrap.mapFlag(true));
    assertFalse(wrap.checkState());
    StringWriter text = new StringWriter();
    Output out = new Output(text);
    wrap.writeHeader(out,"  ");
    wrap.writeContent(out,"    ");
    out.flush();
    assertEquals("  header\n    content\n",text.toString());
  }

  @Test
  void failedLoadStaysUnresolved() throws Exception
  {
    Registry registry = new Registry();
    // The string after the name is never closed, so the read that loading does throws.
    JavaTokenizer in = new JavaTokenizer("t","Name \"open");
    Token name = in.nextToken();
    assertThrows(TxtReadException.class,() -> ElementWrapper.create(new Element(),registry,name,in));
    Base[] open = registry.getUnresolved();
    assertEquals(1,open.length);
    assertEquals("Name",open[0].describe());
    // The stub still reports ready, yet the wrapper does not, so a wrapper whose load failed is
    // not ready.
    assertFalse(((ElementWrapper)open[0]).isReady());
  }
}
