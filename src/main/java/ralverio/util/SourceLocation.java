package ralverio.util;

public class SourceLocation implements Cloneable
{
    public SourceLocation(String name)
    {
        this(name, 0, -1, null);
    }

    public SourceLocation(String name, SourceLocation parent)
    {
        this(name, 0, -1, parent);
    }

    public SourceLocation(String name, int line)
    {
        this(name, line, -1, null);
    }

    public SourceLocation(String name, int line, SourceLocation parent)
    {
        this(name, line, -1, parent);
    }

    public SourceLocation(String name, int line, int column)
    {
        this(name, line, column, null);
    }

    public SourceLocation(String name, int line, int column, SourceLocation parent)
    {
        _name = name;
        _line = line;
        _column = column;
        _parent = parent;

        // Rejects a location that names itself as parent, which would make the chain loop.
        if (parent == this)
            throw new InternalError();
    }

    public String getName()
    {
        return _name;
    }

    public int getLine()
    {
        return _line;
    }

    public int getColumn()
    {
        return _column;
    }

    /**
     * A null name keeps the current name, so only the line changes.
     */
    public void update(int line, String name)
    {
        _line = line;

        if (name != null)
        {
            _name = name;
        }
    }

    public void setParent(SourceLocation parent)
    {
        _parent = parent;
    }

    /**
     * Attaches parent to the end of the chain rather than replacing this location's direct parent.
     */
    public void appendParent(SourceLocation parent)
    {
        if (parent==this)
            throw new InternalError();

        SourceLocation last = this;

        while (last._parent != null)
            last = last._parent;

        last._parent = parent;
    }

    public SourceLocation getParent()
    {
        return _parent;
    }

    public Object clone()
    {
        try
        {
            SourceLocation location = (SourceLocation)super.clone();

            if (_parent != null)
            {
                // Copies each parent in turn, so the clone shares no chain link with the original.
                location._parent = (SourceLocation)_parent.clone();
            }

            return location;
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError();
        }
    }

    private void appendDescription(StringBuffer buffer)
    {
        buffer.append(_name);

        if (_line != 0)
        {
            buffer.append(":");
            buffer.append(_line);


            if (_column != -1)
            {
                buffer.append("(");
                buffer.append(_column);
                buffer.append(")");
            }
        }
    }

    public void appendChain(StringBuffer buffer, SourceLocation stop)
    {
        // Recursing first makes ancestors print before this link, joined by a comma and newline;
        // the walk stops before reaching stop, and a null stop prints the whole chain.
        if (_parent != null && _parent != stop)
        {
            _parent.appendChain(buffer, stop);
            buffer.append(",\n");
        }

        appendDescription(buffer);
    }

    public String describe()
    {
        StringBuffer buffer = new StringBuffer();
        appendDescription(buffer);
        return buffer.toString();

    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof SourceLocation))
            return false;

        SourceLocation location = (SourceLocation)obj;

        // Parents are compared recursively, so two locations are equal only if every link in both
        // chains matches.
        if (_parent != null)
        {
            if (!_parent.equals(location._parent))
                return false;
        }
        else
        {
            if (location._parent != null)
                return false;
        }

        if (location._line != _line
            || location._column != _column
            || !_name.equals(location._name))
            return false;

        return true;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        appendChain(buffer, null);

        return buffer.toString();
    }

    private String _name;
    private int    _line;
    private int    _column;

    private SourceLocation _parent;
}
