package ralverio.idl2vb;

import java.io.IOException;

/**
 * What an element does that a wrapper passes on to the element it stands for.
 */
public interface Parent
{
  boolean isReady();
  String mapName(String name);
  String mapFlag(boolean flag);
  boolean checkState();
  void writeHeader(Output out,String indent) throws IOException;
  void writeContent(Output out,String indent) throws IOException;
}
