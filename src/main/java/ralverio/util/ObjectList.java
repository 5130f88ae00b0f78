/*
 * A growable list of objects backed by an array that starts with sixteen slots, grows on demand
 * and can be trimmed to an exact-size array.
 */
package ralverio.util;

public class ObjectList
{
    public ObjectList()
    {
        _values = new Object[16];
    }

    public int size()
    {
        return _size;
    }

    public void add(Object value)
    {
        if (_size < _values.length)
        {
            _values[_size++] = value;
        }
        else
        {
            Object[] values = _values;

            // Grows to twice the old size plus four, so a full list of 16 gets 36 slots.
            _values = new Object[(_size+2)*2];

            System.arraycopy(values,
                             0,
                             _values,
                             0,
                             _size);

            _values[_size++] = value;
        }
    }

    /**
     * The target must hold at least size() slots, or System.arraycopy throws.
     */
    public void copyTo(Object[] values)
    {
        System.arraycopy(_values,
                         0,
                         values,
                         0,
                         _size);
    }

    /**
     * Returns the backing array itself after trimming it to size; a later add then finds it full
     * and moves to a new array.
     */
    public Object[] toArray()
    {
        if (_size < _values.length)
        {
            Object[] values = _values;

            _values = new Object[_size];

            System.arraycopy(values,
                             0,
                             _values,
                             0,
                             _size);
        }

        return _values;
    }

    private Object[] _values;
    private int      _size;
}
