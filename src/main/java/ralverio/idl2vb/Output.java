/*
 * Writes lines to a caller's Writer as indent, then text, then a bare \n rather than the platform
 * line separator.
 */
package ralverio.idl2vb;

import java.io.IOException;
import java.io.Writer;

/**
 * Where elements write their Visual Basic text.
 */
public class Output
{
  private final Writer writer;
  public Output(Writer writer)
  {
    this.writer = writer;
  }
  public void writeLine(String indent,String text) throws IOException
  {
    writer.write(indent);
    writer.write(text);
    writer.write("\n");
  }
  public void flush() throws IOException
  {
    writer.flush();
  }
}
