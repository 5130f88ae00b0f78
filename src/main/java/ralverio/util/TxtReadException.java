/*
 * Error that puts its SourceLocation before the message in getMessage, and trims that location
 * against the location chain of a chained TxtReadException.
 */
package ralverio.util;

public class TxtReadException extends ChainException {
    private SourceLocation location;

    // Create an error at given file and line with given error string.
    public TxtReadException(String fname, int line, String s) {
	super(s);
	location = new SourceLocation(fname, line);
    }

    public TxtReadException(String fname, String s) {
	super(s);
	location = new SourceLocation(fname);
    }

    public TxtReadException(SourceLocation loc, String s) {
	super(s);
	location = loc;
    }

    public String getMessage() {
	if(location == null)
	    return super.getMessage();

	if(getNext() != null && getNext() instanceof TxtReadException) {
	    TxtReadException another = (TxtReadException)getNext();
	    SourceLocation myloc, aloc;

	    // Finds the nearest location in this chain, starting from location itself, that equals any
	    // location in the next exception's chain.
	    for(myloc = location;
		myloc != null;
		myloc = myloc.getParent())
	    {
		for(aloc = another.location;
		    aloc != null;
		    aloc = aloc.getParent())
		{
		    if(myloc.equals(aloc)) {
			// If this exception's own location is shared, the message is returned without any
			// location prefix.
			if(location == myloc)
			    return super.getMessage();

			StringBuffer out;

			out = new StringBuffer();
			location.appendChain(out, myloc);
			out.append(": ");
			out.append(super.getMessage());
			return out.toString();
		    }
		}
	    }

	    // No common location found, append the whole chain
	    StringBuffer out = new StringBuffer();
	    // With no shared location, the whole parent chain is written, since appendChain is given
	    // null as the stop point.
	    location.appendChain(out, null);
	    out.append(": ");
	    out.append(super.getMessage());
	    return out.toString();
	}

	return new StringBuffer()
	    .append(location.toString())
	    .append(": ")
	    .append(super.getMessage())
	    .toString();
    }
}
