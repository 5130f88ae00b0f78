package ralverio.idl2vb;

import ralverio.util.ObjectList;

/**
 * Every element added, in order, and those of them that were marked loaded.
 */
public class Registry
{
  private final ObjectList added = new ObjectList();
  private final ObjectList loaded = new ObjectList();
  public void add(Base element)
  {
    added.add(element);
  }
  public void markLoaded(Base element)
  {
    loaded.add(element);
  }
  /**
   * The elements added but never marked loaded, in the order they were added.
   */
  public Base[] getUnresolved()
  {
    Object[] done = loaded.toArray();
    ObjectList open = new ObjectList();
    for (Object element : added.toArray())
    {
      boolean found = false;
      for (Object d : done)
        found |= d == element;
      if (!found)
        open.add(element);
    }
    Base[] result = new Base[open.size()];
    open.copyTo(result);
    return result;
  }
}
